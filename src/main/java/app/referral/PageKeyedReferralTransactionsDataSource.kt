package app.referral

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.ReferralTransaction
import repository.ReferralRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageKeyedReferralTransactionsDataSource(
    private val referralRepository: ReferralRepository
) : PagingSource<Int, ReferralTransaction>( ) {

    /**
     * prevKey is always null here, so this always yields null and a refresh restarts from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ReferralTransaction>): Int? {
        // Refresh from the previous key of the page closest to the anchor position.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey

        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReferralTransaction> {
        try {
            // A null key means the initial load, which starts at item offset 0.
            val nextPageNumber = params.key ?: 0
            val limit = params.loadSize
            // The key is the item offset of the first item to load, so pages of different
            // load sizes follow on without overlap.
            val offset = nextPageNumber

            // Runs the network call off the main thread.
            val transactionLsitApiResult = withContext(Dispatchers.IO) {
                referralRepository.getReferralTransactions(limit, offset)
            }
            when (transactionLsitApiResult) {
                is ApiResult.Success -> {
                    val transactions = transactionLsitApiResult.response
                    val prevPageNumber = null
                    // A page shorter than the limit is the last one; a full page always asks for
                    // one more, so an exact multiple ends with an empty page.
                    val nextPageNumber = if (transactions.size < limit) null else offset + transactions.size
                    return LoadResult.Page(
                        data = transactions,
                        prevKey = prevPageNumber,
                        nextKey = nextPageNumber
                    )
                }
                is ApiResult.HttpException -> {
                    return LoadResult.Error(transactionLsitApiResult.exception)
                }
                is ApiResult.NetworkException -> {
                    return LoadResult.Error(transactionLsitApiResult.exception)
                }
                else -> {
                    // Any other result invalidates this source, so Paging creates a new one.
                    return LoadResult.Invalid()
                }
            }

        } catch (e: Exception) {
            // Exceptions thrown by the request become an error state instead of propagating.
            return LoadResult.Error(e)
        }
    }

}
