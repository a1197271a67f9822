/*
 * Holds the state behind the receipt screen: one LiveData per record kind, a message channel and a
 * currency lookup keyed by the symbol the fragment sets. Each load method starts a coroutine in
 * viewModelScope and passes this view model and the id to a loader object, which fills the
 * matching LiveData. The coroutines are cancelled when the view model is cleared.
 */
package io.nordadex.stadroid.wallet.presentation.transactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.model.SwapTransaction
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.DepositDetail
import io.nordadex.stadroid.wallet.data.model.Withdraw
import javax.inject.Inject
import kotlinx.coroutines.launch
import swap.usecase.SwapTransactionUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.DepositUseCase
import app.wallet.usecase.AccountUseCase
import app.wallet.usecase.NotificationUseCase
import app.banking.history.DepositDetailLoader
import app.banking.history.SwapTransactionLoader
import app.banking.history.TransactionLoader
import app.banking.history.WithdrawDetailLoader

@HiltViewModel
class TransactionDetailViewModel @Inject constructor(
    val useCurrencyUseCase: CurrencyCacheUseCase,
    val depositUseCase: DepositUseCase,
    val getSwapTransactionUseCase: SwapTransactionUseCase,
    val getWithdrawUseCase: NotificationUseCase,
    val transactionUseCase: AccountUseCase,
) : ViewModel() {
    /**
     * Must be assigned before currency is read; otherwise the lazy lookup throws.
     */
    lateinit var symbol: String
    /**
     * Computed once on first access; changing symbol afterwards does not refresh currency.
     */
    private val currencyLazy = lazy { findCurrency(symbol) }
    val currency: Currency get() = currencyLazy.value
    /**
     * The fragment reads "done" as success, other text as an error message and null as a generic
     * failure.
     */
    val messageLiveData by lazy { MutableLiveData<String?>() }

    val bankingTransactionResult = MutableLiveData<ApiResult<BankingTransaction>>()
    val depositResult = MutableLiveData<ApiResult<DepositDetail>>()
    val withdrawResult = MutableLiveData<ApiResult<Withdraw>>()
    /**
     * This is the only result field whose value may itself be null.
     */
    val swapResult = MutableLiveData<ApiResult<SwapTransaction>?>()

    /**
     * Delegates to the cache use case; the fragment also calls it with the donation's symbol and
     * with "IRR".
     */
    fun findCurrency(symbol: String) = useCurrencyUseCase.findCurrency(symbol)

    /**
     * Returns the launched Job; the loader runs in viewModelScope, so leaving the screen for good
     * cancels it.
     */
    fun loadBankingTransaction(id: Long) = viewModelScope.launch {
        TransactionLoader(this@TransactionDetailViewModel, id).load()
    }

    fun loadDeposit(id: Long) = viewModelScope.launch {
        DepositDetailLoader(this@TransactionDetailViewModel, id).load()
    }

    fun loadWithdraw(id: Long) = viewModelScope.launch {
        WithdrawDetailLoader(this@TransactionDetailViewModel, id).load()
    }

    fun loadSwapTransactions(id: Long) = viewModelScope.launch {
        SwapTransactionLoader(this@TransactionDetailViewModel, id).load()
    }

}
