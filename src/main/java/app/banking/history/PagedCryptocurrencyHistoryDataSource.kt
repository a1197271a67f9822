/*
 * Feeds a Paging 3 list with cryptocurrency withdraws and deposits for one wallet and currency,
 * optionally limited to one transaction type. load fetches withdraws and then deposits, one after
 * the other, each on its repository's io dispatcher. Its key is a page number, and a null key
 * fetches page 0. It picks one outcome from the two results, checking withdraws first.
 * mergeTransactions turns the successful lists into one list sorted newest first by
 * LastUpdateComparator. Pages only move forward, since prevKey is always null.
 */
package app.banking.history

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.wallet.repository.DepositsFetch
import app.wallet.repository.GetWithdrawsCoroutine
import app.wallet.usecase.HistoryUseCase
import app.wallet.usecase.NotificationUseCase
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.model.CryptocurrencyTransaction
import io.nordadex.stadroid.more.model.CryptocurrencyTransaction.TransactionType
import io.nordadex.stadroid.wallet.data.model.DepositDetail
import io.nordadex.stadroid.wallet.data.model.Withdraw
import kotlinx.coroutines.withContext

class PagedCryptocurrencyHistoryDataSource(
    private val walletId: String?,
    private val transactionType: TransactionType?,
    private val cryptocurrency: String?,
    private val getDepositListUseCase: HistoryUseCase,
    private val withdrawDetailUseCase: NotificationUseCase
) : PagingSource<Int, CryptocurrencyTransaction>() {
    /**
     * prevKey is null on every page this source builds, so the refresh key is always null and a
     * refresh reloads from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, CryptocurrencyTransaction>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CryptocurrencyTransaction> {
        return try {
            val page = params.key
            // These stay null when the type filter skips that fetch, and the when below treats
            // null as neither success nor error.
            var withdrawResult: ApiResult<ArrayList<Withdraw>>? = null
            var depositResult: ApiResult<ArrayList<DepositDetail>>? = null
            // Without a type filter both withdraws and deposits are fetched.
            if (transactionType == null || transactionType == TransactionType.Withdraw) {
                withdrawResult = withContext(withdrawDetailUseCase.repository.ioDispatcher) {
                    GetWithdrawsCoroutine(
                        withdrawDetailUseCase.repository,
                        walletId ?: "", cryptocurrency ?: "", page ?: 0
                    )()
                }
            }
            if (transactionType == null || transactionType == TransactionType.Deposit) {
                depositResult = withContext(getDepositListUseCase.repository.ioDispatcher) {
                    DepositsFetch(
                        getDepositListUseCase.repository,
                        walletId ?: "", cryptocurrency ?: "", page ?: 0
                    )()
                }
            }
            when {
                // Withdraw outcomes are checked first: when withdraws succeed, a failed deposit
                // fetch is dropped and the page holds withdraws only.
                withdrawResult is ApiResult.Success -> {
                    // A full page of withdraws or of fetched deposits requests another page. With
                    // loadSize 20, 20 withdraws and 3 deposits still request another page.
                    val nextPageNumber = if (withdrawResult.response.size < params.loadSize &&
                        (depositResult !is ApiResult.Success || depositResult.response.size < params.loadSize)
                    ) {
                        null
                    } else {
                        // The key counts pages, not items: the first load fetches page 0 and hands
                        // on 1, and after that each key is the previous one plus one.
                        if (page == null) 1 else page + 1
                    }
                    // The page holds both lists together, so its size is the withdraw count plus
                    // the deposit count.
                    LoadResult.Page(
                        data = mergeTransactions(
                            withdrawResult.response,
                            if (depositResult is ApiResult.Success) depositResult.response else null
                        ),
                        prevKey = null,
                        nextKey = nextPageNumber,
                        itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                        itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                    )
                }
                // A withdraw error fails the whole load, even when the deposit fetch succeeded.
                withdrawResult is ApiResult.HttpException -> {
                    LoadResult.Error(withdrawResult.exception)
                }
                withdrawResult is ApiResult.NetworkException -> {
                    LoadResult.Error(withdrawResult.exception)
                }
                // This branch is reached when withdraws were not fetched or returned some other
                // result, so only the deposit count decides whether another page follows.
                depositResult is ApiResult.Success -> {
                    val nextPageNumber = if (depositResult.response.size < params.loadSize) {
                        null
                    } else {
                        if (page == null) 1 else page + 1
                    }
                    LoadResult.Page(
                        data = mergeTransactions(
                            if (withdrawResult is ApiResult.Success) withdrawResult.response else null,
                            depositResult.response
                        ),
                        prevKey = null,
                        nextKey = nextPageNumber,
                        itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                        itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                    )
                }
                depositResult is ApiResult.HttpException -> {
                    LoadResult.Error(depositResult.exception)
                }
                depositResult is ApiResult.NetworkException -> {
                    LoadResult.Error(depositResult.exception)
                }
                else -> {
                    // This branch is reached when neither result is a success or a known error;
                    // Invalid makes Paging replace this source.
                    LoadResult.Invalid()
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Maps withdraws and deposits into one CryptocurrencyTransaction list, withdraws first, and
     * then sorts it, so transactions are ordered by time only within a single page.
     */
    private fun mergeTransactions(
        withdrawResult: ArrayList<Withdraw>?,
        depositResult: ArrayList<DepositDetail>?
    ): List<CryptocurrencyTransaction> {
        val transactions = mutableListOf<CryptocurrencyTransaction>()
        withdrawResult?.let {
            transactions.addAll(it.map { withdraw ->
                CryptocurrencyTransaction(
                    withdraw.id,
                    TransactionType.Withdraw,
                    withdraw.netAmount,
                    withdraw.status,
                    withdraw.cryptocurrency,
                    withdraw.issuedAt,
                    withdraw.txid,
                    withdraw.error
                )
            })
        }
        // Deposits get no txid, and their time falls back to the invoice's creation when
        // lastUpdate is null.
        depositResult?.let {
            transactions.addAll(it.map { deposit ->
                CryptocurrencyTransaction(
                    deposit.id,
                    TransactionType.Deposit,
                    deposit.netAmount,
                    deposit.status,
                    deposit.cryptocurrency,
                    deposit.lastUpdate ?: deposit.invoice.creation,
                    null,
                    deposit.error
                )
            })
        }
        if (transactions.size > 1) {
            transactions.sortWith(LastUpdateComparator())
        }
        return transactions
    }

    // Orders transactions by last update, newest first.
    class LastUpdateComparator : Comparator<CryptocurrencyTransaction> {
        /**
         * The arguments go to compareValues in swapped order, which reverses the natural order: if
         * transaction1's lastUpdate is the smaller value, the result is positive and transaction1
         * sorts after transaction2.
         */
        override fun compare(
            cryptocurrencyTransaction1: CryptocurrencyTransaction,
            cryptocurrencyTransaction2: CryptocurrencyTransaction
        ): Int {
            return compareValues(
                cryptocurrencyTransaction2.lastUpdate,
                cryptocurrencyTransaction1.lastUpdate
            )
        }
    }
}
