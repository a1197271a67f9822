/*
 * Supplies pages of banking deposit ids to Paging, keyed by a zero-based page number. Each load
 * runs the list request on the repository's IO dispatcher. The resulting ApiResult then becomes a
 * page, an error or an invalid result.
 */
package app.deposit.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.banking.data.model.PayId
import kotlinx.coroutines.withContext
import banking.coroutines.getBankingDepositIdListRequest
import banking.usecase.BankingWithdrawUseCase

class PageKeyedBankingDepositIdDataSource(private val getBankingDepositIdListUseCase: BankingWithdrawUseCase) : PagingSource<Int, PayId>( ) {

    /**
     * Every page this source returns has a null prevKey, so this returns null and a refresh
     * restarts at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, PayId>): Int? {
        // Refresh from the previous key of the page closest to the anchor position.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey

        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PayId> {
        return try {
            // A null key marks the initial load, so paging starts at page 0; params.loadSize is
            // not passed to the request.
            val nextPageNumber = params.key ?: 0
            val bankListApiResult = withContext(getBankingDepositIdListUseCase.repository.ioDispatcher) {
                getBankingDepositIdListUseCase.repository.run {
                    getBankingDepositIdListRequest(remoteDataSource, nextPageNumber)
                }
            }

            when (bankListApiResult) {
                is ApiResult.Success -> {
                    val depositIdList = bankListApiResult.response.content
                    // An empty page ends paging; prevKey is null, so loading only
                    // moves forward.
                    return LoadResult.Page(
                        data = depositIdList,
                        prevKey = null,
                        nextKey = if (depositIdList.isEmpty()) null else nextPageNumber + 1
                    )
                }
                is ApiResult.HttpException -> {
                    return LoadResult.Error(bankListApiResult.exception)
                }
                is ApiResult.NetworkException -> {
                    return LoadResult.Error(bankListApiResult.exception)
                }
                else -> {
                    // Any other ApiResult kind returns Invalid, which makes Paging discard this
                    // source and ask for a new one.
                    return LoadResult.Invalid()
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request or the dispatcher switch become an Error result, so the
            // paging collector does not crash.
            return LoadResult.Error(e)
        }
    }


}
