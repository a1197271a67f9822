/*
 * Supplies the two paged transaction lists for WithdrawDepositTransactionsFragment, each built
 * from filter state inherited from TransactionFilterViewModel. Both flows are driven by
 * selectedDate: every new timestamp snapshots the current transaction type, date range and, for
 * cryptocurrency, the currency, and flatMapLatest then swaps in a new Pager and cancels the
 * previous one. The results are cached in viewModelScope, so collecting again after the view is
 * recreated reuses the loaded pages instead of reloading them.
 */
package io.nordadex.stadroid.more.history.transactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.coroutines.CryptocurrencyQueryFactory
import app.coroutines.TransactionQueryFactory
import io.nordadex.stadroid.more.UserHistoryLoadConfig
import androidx.paging.cachedIn
import com.exbito.app.R
import dagger.hilt.android.lifecycle.HiltViewModel
import history.filter.TransactionFilterViewModel
import io.nordadex.stadroid.more.model.CryptocurrencyTransaction
import io.nordadex.stadroid.wallet.data.model.Currency
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import utils.formatIso
import utils.setEndOfDay
import utils.setStartOfDay
import app.wallet.usecase.AccountUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.CurrencyListUseCase
import app.wallet.usecase.HistoryUseCase
import app.wallet.usecase.NotificationUseCase

@HiltViewModel
class WithdrawDepositTransactionsViewModel @Inject constructor(
    val currencyListUseCase: CurrencyListUseCase,
    val useCurrencyUseCase: CurrencyCacheUseCase,
    @JvmField val cryptocurrencyRepository: HistoryUseCase,
    @JvmField val currencyRepository: NotificationUseCase,
    @JvmField val bankingRepository: AccountUseCase
) : TransactionFilterViewModel() {

    // Currency Fragment
    val currencies = MutableLiveData<List<Currency>>()
    /**
     * Acts as the reload trigger rather than as a filter; StateFlow skips a value equal to the
     * current one, so only a different timestamp causes a rebuild.
     */
    val selectedDate = MutableStateFlow(System.currentTimeMillis())

    var cryptocurrencyTransactions: Flow<PagingData<CryptocurrencyTransaction>> = run {
            selectedDate
                .flatMapLatest {
                    // Filters are read once per selectedDate emission, so changing a filter alone
                    // reloads nothing until a new timestamp is written.
                    val currency = selectedCryptocurrency.value
                    // The two radio ids map to the enum; any other id, or no selection, passes
                    // null to the query factory.
                    val transactionType = when (selectedTransactionType.value) {
                        R.id.trans_type_deposit -> CryptocurrencyTransaction.TransactionType.Deposit
                        R.id.trans_type_withdraw -> CryptocurrencyTransaction.TransactionType.Withdraw
                        else -> null
                    }
                    val dateRange = formatDateRange(selectedDateRange.value)
                    // The source factory runs again on each invalidation or retry and reuses the
                    // values captured above, so a retried load keeps the same filters.
                    Pager(
                        config = PagingConfig(pageSize = UserHistoryLoadConfig.PAGE_SIZE),
                        pagingSourceFactory = {
                            CryptocurrencyQueryFactory(
                                currency,
                                transactionType,
                                dateRange,
                                this@WithdrawDepositTransactionsViewModel
                            ).invoke() as PagingSource<Int, CryptocurrencyTransaction>
                        }
                    ).flow
                }
        }.cachedIn(viewModelScope)

    // Banking Fragment
    var bankingTransactions = run {
            selectedDate.flatMapLatest {
                val transactionType = when (selectedTransactionType.value) {
                    // Deposit and withdrawal are sent as the "cashin" and "cashout" strings, and
                    // any other id gives null; unlike the cryptocurrency flow, no currency is
                    // captured.
                    R.id.trans_type_deposit -> "cashin"
                    R.id.trans_type_withdraw -> "cashout"
                    else -> null
                }
                val dateRange = formatDateRange(selectedDateRange.value)
                Pager(
                    config = PagingConfig(pageSize = UserHistoryLoadConfig.PAGE_SIZE),
                    pagingSourceFactory = {
                        TransactionQueryFactory(
                            transactionType,
                            dateRange,
                            this@WithdrawDepositTransactionsViewModel
                        ).invoke() as PagingSource<Int, Any>
                    }
                ).flow
            }
        }.cachedIn(viewModelScope)

    /**
     * Returns null when no range is chosen; otherwise it returns a BETWEEN(from,to) string whose
     * bounds are the first value after setStartOfDay and the second after setEndOfDay, each
     * formatted by formatIso.
     */
    private fun formatDateRange(range: Pair<Long, Long>?): String? {
        val datesBetween = "BETWEEN(%s,%s)"
        val from = (range?.first ?: 0L).let {
            // Calendar.getInstance uses the default time zone, so the day boundaries follow the
            // device's zone.
            Calendar.getInstance().apply {
                timeInMillis = it
                setStartOfDay()
            }
        }
        val to = (range?.second ?: 0L).let {
            Calendar.getInstance().apply {
                timeInMillis = it
                setEndOfDay()
            }
        }

        // For example, a pair holding 14:00 on one day and 09:00 on a later day yields BETWEEN
        // with both bounds moved by setStartOfDay and setEndOfDay before formatting.
        return range?.let {
            datesBetween.format(
                from.time.formatIso(),
                to.time.formatIso()
            )
        }
    }
}
