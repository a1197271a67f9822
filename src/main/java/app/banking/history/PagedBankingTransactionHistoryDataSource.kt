/*
 * Feeds a Paging 3 list with banking transactions for one wallet and account, loading each page
 * through the repository on its io dispatcher. load turns the offset key into a skip and requests
 * params.loadSize items. It derives the next offset from how many items came back. API failures
 * and thrown exceptions become LoadResult.Error, and any other result invalidates the source.
 * Every page has a null prevKey, so paging only moves forward.
 */
package app.banking.history

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.wallet.repository.BankingTransactionsFetch
import app.wallet.usecase.AccountUseCase
import io.nordadex.stadroid.data.ApiResult
import kotlinx.coroutines.withContext

/**
 * Pages banking transactions in a fixed currency. The key is an item offset, and a null key means
 * the first page.
 */
class PagedBankingTransactionHistoryDataSource(
    private val walletId: String?,
    private val accountId: String?,
    private val bankingTransactionUseCase: AccountUseCase
) : PagingSource<Int, Any>() {
    private val currency = "IRR"

    /**
     * Every page built by load has a null prevKey, so this always returns null and a refresh
     * restarts from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key
            // The key is an item offset, passed as the request's skip.
            val skip = page ?: 0
            val bankingTransactionResult =
                withContext(bankingTransactionUseCase.repository.ioDispatcher) {
                    BankingTransactionsFetch(
                        bankingTransactionUseCase.repository,
                        walletId ?: "", currency, accountId ?: "", skip, params.loadSize
                    )()
                }
            when (bankingTransactionResult) {
                is ApiResult.Success -> {
                    // A short page ends paging; otherwise the next offset is the old skip plus the
                    // number of items received. With skip 40 and loadSize 20, 20 items give key
                    // 60, while 12 items give null.
                    val nextPageNumber = if (bankingTransactionResult.response.size < params.loadSize) {
                        null
                    } else {
                        skip + bankingTransactionResult.response.size
                    }
                    LoadResult.Page(
                        data = bankingTransactionResult.response,
                        prevKey = null,
                        nextKey = nextPageNumber,
                        itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                        itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                    )
                }
                is ApiResult.HttpException -> {
                    LoadResult.Error(bankingTransactionResult.exception)
                }
                is ApiResult.NetworkException -> {
                    LoadResult.Error(bankingTransactionResult.exception)
                }
                else -> {
                    // Any other ApiResult returns Invalid, which makes Paging drop this source and
                    // request a new one.
                    LoadResult.Invalid()
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
