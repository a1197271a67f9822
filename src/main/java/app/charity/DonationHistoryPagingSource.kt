/*
 * Loads donation history from the repository as one page sorted newest first, with null prev and
 * next keys so no further pages load, and maps HTTP and network failures to paging errors.
 */
package app.charity

import androidx.paging.PagingSource
import androidx.paging.PagingState
import data.repository.CachedRepositoryAlt
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.charity.data.model.DonationResponse

class DonationHistoryPagingSource(
    private val getDonationsUseCase: CachedRepositoryAlt,
) : PagingSource<Int, DonationResponse>() {
    /**
     * Refresh reuses the prevKey of the page nearest the anchor, and since success pages set
     * prevKey to null this yields null.
     */
    override fun getRefreshKey(state: PagingState<Int, DonationResponse>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DonationResponse> {
        return try {
            // A missing key starts the fetch at 0.
            when (val response =
                getDonationsUseCase.fetchDonations((params.key ?: 0))) {
                is ApiResult.Success -> LoadResult.Page(
                    data = response.response.sortedWith(DonationCreatedAtComparator()),
                    prevKey = null,
                    nextKey = null
                )
                is ApiResult.HttpException -> LoadResult.Error(
                    throwable = response.exception
                )
                is ApiResult.NetworkException -> LoadResult.Error(
                    throwable = response.exception
                )
                else -> {
                    // Any other ApiResult invalidates this source so paging requests a fresh one.
                    LoadResult.Invalid()
                }
            }
        } catch (e: Exception) {
            // Exceptions from the fetch or sorting become an error result instead of leaving load.
            LoadResult.Error(e)
        }
    }
}
