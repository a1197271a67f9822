/*
 * Backs the fiat (rial) deposit, withdraw, card-to-card and receipt screens with one shared state.
 * It holds the user's choices (payment method, card, account, typed amount) and turns use-case
 * calls into LiveData and StateFlow results that the screens observe. Most calls launch on
 * viewModelScope and publish `ApiResult.Loading` before the final result. Deposit and withdraw
 * read the current selections, so those must be set before they are called. The USDT value of the
 * rial balance comes from a long-running collector that joins `balanceState` with the price list.
 */
package io.nordadex.stadroid.wallet.presentation.fiat

import app.profile.repository.fetchVerificationStatus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.deposit.ui.PageKeyedBankingDepositIdDataSource
import wallet.fiat.coroutines.createDepositIdCoroutine
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.ui.Event
import androidx.lifecycle.viewModelScope
import banking.usecase.BankingCashInUseCase
import banking.usecase.FetchBankAccountsUseCase
import banking.usecase.BankingTransactionUseCase
import banking.usecase.BankingWithdrawUseCase
import commission.DepositCommissionUseCase
import app.ui3.convertBalance
import deposit.BankDepositDisabledReasonUseCase
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import io.nordadex.stadroid.profile.banking.data.model.BankingDepositId
import io.nordadex.stadroid.profile.banking.data.model.BankingDepositIsDisabledReasonModel
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.DepositCommission
import io.nordadex.stadroid.wallet.data.model.PaymentMethod
import java.math.BigDecimal
import kotlinx.coroutines.withContext
import banking.coroutines.getBankingTransactionIdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.ui4.SingleEventLiveData
import flows.toStateFlow
import app.wallet.usecase.BalanceUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.ExchangeUseCase
import app.wallet.usecase.FinancialModelUseCase
import app.wallet.usecase.OrderUseCase
import app.wallet.usecase.SyncUseCase
import app.usecase.UserFetcher
import app.profile.repository.UserRepository
import app.verification.VerificationStatusFetcher

/**
 * Several dependencies are public vals because `createDepositId` passes this whole object to
 * `createDepositIdCoroutine`, and through that object it can reach any public member.
 */
class FiatSharedViewModel(
    private val meUseCase: UserFetcher,
    useCurrencyUseCase: CurrencyCacheUseCase,
    balanceOverViewUseCase: BalanceUseCase,
    val paymentMethodUseCase: SyncUseCase,
    val fetchVerificationStatusUseCase: VerificationStatusFetcher,
    private val fetchBankAccountsUseCase: FetchBankAccountsUseCase,
    val fiatSharedUseCase: BankingTransactionUseCase,
    @JvmField val getBankingDepositIdListUseCase: BankingWithdrawUseCase,
    private val cashOutUseCase: BankingCashInUseCase,
    private val depositCommissionUseCase: DepositCommissionUseCase,
    private val bankDepositDisabledReasonUseCase: BankDepositDisabledReasonUseCase,
    val sendManualTransactionUseCase: UserRepository,
    val getRemainBalanceUseCase: FinancialModelUseCase,
    private val getAccountDailyLimitUseCase: ExchangeUseCase,
    val getUseCurrencyUseCase: CurrencyCacheUseCase,
    val priceListUseCase: OrderUseCase,
    @JvmField val userSettings: UserSettings,
) : ViewModel() {
    var bankCardsResult = MutableLiveData<ApiResult<List<BankCard>>>()
    @JvmField
    val bankAccountsResult = MutableLiveData<ApiResult<List<BankAccount>>>()

    /**
     * Resolved once, at construction. `currency` returns this same instance rather than looking
     * the currency up again.
     */
    val rialCurrency: Currency = useCurrencyUseCase.findCurrency("IRR")
    val currency get() = rialCurrency

    var selectedId: Long = 0L
    @JvmField var transactionId = 0L                                  // the last withdraw transaction (WithdrawResultHandler)
    @JvmField
    var bankCard: BankCard? = null
    var bankAccount: BankAccount? = null
    /**
     * Refreshed by the init block and by `refresh()`. `depositAvailability` exposes this same
     * LiveData under another name.
     */
    val paymentMethods: LiveData<List<PaymentMethod>> = paymentMethodUseCase.observeSyncStatus()
    val balanceOverview: LiveData<BalanceOverview> = balanceOverViewUseCase.observeBalanceOverview("IRR")

    @JvmField
    var selectedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)
    var depositResult = MutableLiveData<Event<ApiResult<BankingTransaction>>>()
    var withdrawResult = MutableLiveData<ApiResult<BankingTransaction>>()
    val verificationStatus = MutableLiveData<ApiResult<UserVerificationStatus>>()

    // What is left of today's cash-in limit of the selected payment method
    val remain24hDepositAmount =
        selectedPaymentMethod.mapLatest { paymentMethod ->
            paymentMethod?.cashinDailyMax?.let { it - paymentMethod.cashinDailyConsumption }
        }.toStateFlow(scope = this)
    /**
     * Written in two ways: from the IO launch in init with postValue, and from `getUser()` on the
     * main thread with setValue.
     */
    @JvmField
    var userState = SingleEventLiveData<ApiResult<User>>()

    val cryptoFinancialResult = MutableLiveData<ApiResult<CryptoFinancialModel>>()

    var usdtEquivalent: BigDecimal = BigDecimal.ZERO
    /**
     * Keeps the running collector so that each new `getUsdtEquivalent` call cancels the previous
     * one before starting its own.
     */
    private var usdtEquivalentJob: Job? = null

    val remain24hDepositAmountEvent = SingleEventLiveData<Long>()

    /**
     * The three launches run independently, so the user, the verification status and the payment
     * methods can arrive in any order.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed here because this coroutine runs on Dispatchers.IO, off the main
            // thread.
            userState.postValue(meUseCase.fetchUser())
        }

        viewModelScope.launch {
            verificationStatus.postValue(fetchVerificationStatusUseCase.repository.fetchVerificationStatus())
        }

        viewModelScope.launch {
            paymentMethodUseCase.refreshPaymentMethods()
        }
    }

    /**
     * `getCashoutCommission` fills this: first Loading, then the commission call's result.
     */
    val cashoutResult = MutableLiveData<ApiResult<BankingTransaction>>()
    val depositIdsResult = MutableLiveData<Event<ApiResult<BankingDepositId>>>()
    val ibanResult: MutableLiveData<ApiResult<String>> = MutableLiveData()
    // The account a successful gateway deposit is shown against (OnlineDepositFiatFragment)
    val bankAccountResult = MutableLiveData<ApiResult<BankAccount>>()

    val depositCommissionResult = MutableLiveData<ApiResult<DepositCommission>>()
    val depositDisabledReasonResult =
        MutableLiveData<ApiResult<BankingDepositIsDisabledReasonModel>>()

    val manualTransactionState = SingleEventLiveData<ApiResult<BankingTransaction>>()

    @JvmField
    val selectedBankCard: MutableLiveData<BankCard> = MutableLiveData()
    @JvmField
    val selectedBankAccount: MutableLiveData<BankAccount> = MutableLiveData()
    // The same selections under the names the Java selectors write (VerifiedCardSelector,
    // BankAccountSelectAction)
    @JvmField val selectedBankCardLiveData = selectedBankCard
    @JvmField val selectedBankAccountLiveData = selectedBankAccount
    val accountDailyLimitResult: MutableLiveData<ApiResult<BigDecimal>> =
        MutableLiveData()

    /**
     * Input side of the combine in `getUsdtEquivalent`. It is nullable because `receiveCurrencies`
     * passes the overview's available balance, which is null before the overview loads.
     */
    val balanceState = MutableStateFlow<BigDecimal?>(BigDecimal.ZERO)
    val cashoutCommissionResult = MutableLiveData<String>()

    val usdtBalanceState = MutableStateFlow(BigDecimal.ZERO)
    val usdtEquivalentResult = MutableLiveData<BigDecimal>()
    val tomanBalanceState = MutableLiveData<BigDecimal>()

    // The id of the transaction last created, set by the deposit result handlers
    @JvmField
    var depositCount: Long = 0L

    /**
     * Posts Loading and then the cash-in result, each wrapped in an Event, so every result is
     * handled once. `bankCard` must be set first, because `!!` throws inside the coroutine
     * otherwise. The card id is sent as the gateway id.
     */
    fun doDepositTransaction(amount: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            (selectedPaymentMethod.value?.id ?: -1L).let { selectedPaymentMethodId ->
                bankCard?.id!!.let { bankCardId ->
                    depositResult.postValue(Event(ApiResult.Loading))
                    depositResult.postValue(
                        Event(
                            fiatSharedUseCase.createCashIn(
                                amount = amount,
                                bankGatewayId = bankCardId,
                                paymentMethodId = selectedPaymentMethodId
                            )
                        )
                    )
                }
            }
        }
    }

    var userInputAmount: String? = null
    /**
     * The property `userInputAmount` already generates a JVM setter `setUserInputAmount(String)`.
     * Renaming this function for the JVM avoids a clash, so Java callers use
     * `setUserInputAmountValue`.
     */
    @JvmName("setUserInputAmountValue")
    fun setUserInputAmount(amount: String) {
        userInputAmount = amount
    }

    // The gateway deposit of the amount last typed, with the selected card and payment method
    fun createOnlineDeposit() = doDepositTransaction(userInputAmount)

    // Read by OnlineDepositFiatFragment: the commission of the typed amount, today's remaining
    // cash-in limit, the user, the gateway deposit's result, and the reloads
    fun getOnlineDepositSession(amount: String) = getDepositCommission(amount, selectedPaymentMethod.value?.id ?: -1L)
    /**
     * A missing method or a missing daily max becomes zero here. For example, a max of 50000000
     * with 12000000 already consumed gives 38000000.
     */
    val maxDeposit24hToman = remain24hDepositAmount.map { it ?: BigDecimal.ZERO }
    val userFlow = userState.asFlow()
    val onlineDepositResult: LiveData<Event<ApiResult<BankingTransaction>>> = depositResult  // a one-time event: each result is handled once
    /**
     * Reloads only the user and the payment methods. Cards, accounts and commissions keep their
     * last results.
     */
    fun refresh() {
        getUser()
        viewModelScope.launch { paymentMethodUseCase.refreshPaymentMethods() }
    }
    fun loadData() = getBankCards()
    fun loadBankCards() = getBankCards()

    // Read by BankingDepositFiatFragment: deposit ids (paged), a new id for an IBAN, the accounts,
    // the disabled reason, and the hide-balance toggle
    fun getDepositIds() = Pager(PagingConfig(pageSize = 20)) {
        // Pager invokes this factory again each time the paging source is invalidated, so each
        // refresh gets a new data source. Pages hold 20 items, and `cachedIn` keeps loaded pages
        // for as long as viewModelScope lives.
        PageKeyedBankingDepositIdDataSource(getBankingDepositIdListUseCase)
    }.flow.cachedIn(viewModelScope)
    suspend fun createDepositId(ibanId: Long) = createDepositIdCoroutine(this, ibanId)
    fun fetchBankAccounts() = getBankAccounts()
    /**
     * Both calls start at once. The disabled reason is set to Loading synchronously, while the
     * accounts are posted from IO.
     */
    fun loadInitialData() {
        getBankDepositIsDisabledReason()
        getBankAccounts()
    }
    fun toggleIsHidden() = userSettings.toggleShowAssets()
    fun toggleTotalBalanceVisibility() = toggleIsHidden()
    // Card to card: the user's cards and the user
    fun initialize() {
        // Both results arrive independently, on `bankCardsResult` and `userState`.
        getBankCards()
        getUser()
    }
    // Fiat withdraw: the accounts and the remaining withdraw limit, then the USDT value of the
    // rial balance
    fun prepare() {
        getBankAccounts()
        // viewModelScope launches on the main dispatcher, which is why setting `.value` directly
        // is allowed here.
        viewModelScope.launch { cryptoFinancialResult.value = getRemainBalanceUseCase.fetchFinancialModel() }
    }
    /**
     * Takes the overview's current value at the moment of the call. Before the overview has
     * loaded, this passes null.
     */
    fun receiveCurrencies() = getUsdtEquivalent(balanceOverview.value?.available)
    // Pay info: confirm the deposit or withdraw with the selected payment method
    fun deposit(amount: String?, paymentMethodId: Long) = doDepositTransaction(amount)
    fun withdraw(amount: String?, paymentMethodId: Long) = doWithdrawTransaction(amount)

    /**
     * Follows the same pattern as `doDepositTransaction`, except that `bankAccount` must be set,
     * and its id goes out as `bankAccountId`.
     */
    fun doWithdrawTransaction(amount: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            (selectedPaymentMethod.value?.id ?: -1L).let { selectedPaymentMethodId ->
                bankAccount?.id!!.let { id ->
                    depositResult.postValue(Event(ApiResult.Loading))
                    depositResult.postValue(
                        Event(
                            cashOutUseCase.createCashOut(
                                amount = amount,
                                paymentMethodId = selectedPaymentMethodId,
                                bankAccountId = id
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * The result is posted from IO, so an observer can see Loading and then the result one
     * main-loop pass later.
     */
    fun getBankAccounts() {
        viewModelScope.launch(Dispatchers.IO) {
            bankAccountsResult.postValue(ApiResult.Loading)
            val result = fetchBankAccountsUseCase.fetchBankAccounts()
            bankAccountsResult.postValue(result)
        }
    }

    // The state of one fiat transaction (GET apiv2/transactions/{id}), read by the receipt screen
    fun getTransactionState(id: Long) = viewModelScope.launch {
        withdrawResult.value = ApiResult.Loading  // a re-created receipt's observer skips the last result
        // The request runs on the repository's own dispatcher. postValue then delivers the result
        // to the observer of `withdrawResult`.
        val repository = cashOutUseCase.repository
        withdrawResult.postValue(withContext(repository.ioDispatcher) { getBankingTransactionIdRequest(repository.remoteDataSource, id) })
    }

    /**
     * Uses the same account use case as `getBankAccounts`, but fetches cards into
     * `bankCardsResult`.
     */
    fun getBankCards() {
        viewModelScope.launch(Dispatchers.IO) {
            bankCardsResult.postValue(ApiResult.Loading)
            val result = fetchBankAccountsUseCase.fetchCards()
            bankCardsResult.postValue(result)
        }
    }

    fun getBankDepositIsDisabledReason() {
        // setValue throws when called off the main thread. That is why this method, and the
        // commission methods that use setValue the same way, need a main-thread caller.
        depositDisabledReasonResult.setValue(ApiResult.Loading)
        viewModelScope.launch {
            val result = bankDepositDisabledReasonUseCase.getBankDepositIsDisabledReason()
            depositDisabledReasonResult.setValue(result)
        }
    }

    /**
     * Same threading rule as the disabled-reason call: call only from the main thread.
     */
    // The commission of the typed amount with the selected payment method (the gateway screen)
    fun getDepositCommission(amount: BigDecimal?) =
        selectedPaymentMethod.value?.let { getDepositCommission(amount?.toPlainString(), it.id) }

    /**
     * A second call before the first finishes sets Loading again. Both coroutines still run, and
     * the one that finishes last decides the final value.
     */
    fun getDepositCommission(amount: String?, paymentMethodId: Long) {
        depositCommissionResult.setValue(ApiResult.Loading)
        viewModelScope.launch {
            val result =
                depositCommissionUseCase.fetchDepositCommission(amount, paymentMethodId)
            depositCommissionResult.setValue(result)
        }
    }

    /**
     * No Loading is published here, so observers see only the finished result.
     */
    fun getAccountDailyLimit(iban: String) {
        viewModelScope.launch {
            val result = getAccountDailyLimitUseCase.getAccountDailyLimit(iban)
            accountDailyLimitResult.setValue(result)
        }
    }

    /**
     * Returns the Job, so a caller can cancel the request.
     */
    fun getCashoutCommission(amount: String?, paymentMethodId: Long) = viewModelScope.launch {
        cashoutResult.postValue(ApiResult.Loading)
        val result = cashOutUseCase.fetchCashOutCommission(amount, paymentMethodId)
        cashoutResult.postValue(result)
    }

    fun resetUserSettings() {
        userSettings.toggleShowAssets()
    }

    /**
     * Returns the Job. Unlike the IO launch in init, this one runs on the main dispatcher and uses
     * setValue.
     */
    fun getUser() = viewModelScope.launch {
        userState.setValue(meUseCase.fetchUser())
    }

    /**
     * For example, a call with 1000000 cancels any earlier collector and then emits 1000000 into
     * `balanceState`. Each later price list emission converts that balance again, and the new USDT
     * value goes to `usdtEquivalentResult`. The collect never completes by itself; it ends only
     * when the next call cancels it or the ViewModel is cleared.
     */
    fun getUsdtEquivalent(balance: BigDecimal?) {
        usdtEquivalentJob?.cancel()
        usdtEquivalentJob = viewModelScope.launch {
            // A StateFlow ignores a value equal to its current one, so repeating the same balance
            // does not by itself start a new conversion.
            balanceState.emit(balance)
            val rialCurrency = getUseCurrencyUseCase.findCurrency("IRR")
            val usdtCurrency = getUseCurrencyUseCase.findCurrency("USDT")
            val usdtEquivalentValue = combine(
                balanceState,
                priceListUseCase.getPriceListFlow()
            ) { inputValue, priceList ->
                inputValue.convertBalance(rialCurrency, usdtCurrency, priceList)
            }

            usdtEquivalentValue.collect {
                usdtEquivalentResult.setValue(it)
            }
        }
    }
    @JvmField val depositAvailability = paymentMethods   // the online deposit screen's options, as its dispatcher observes them
}
