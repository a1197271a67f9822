/*
 * Pages cards or bank accounts, picked by the account type, into Paging. Each load asks the fetch
 * use case for loadSize rows from the key offset; the next key is the offset plus the rows
 * returned, and no page has a previous key.
 */
package app.banking.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model.Favoritable as BankId
import banking.usecase.FetchBankAccountsUseCase
import io.nordadex.stadroid.data.ApiResult

class PageKeyedBankIdDataSource(
    private val type: AccountType,
    private val fetchBankAccountsUseCase: FetchBankAccountsUseCase
) : PagingSource<Int, BankId>() {

    override fun getRefreshKey(state: PagingState<Int, BankId>): Int? {
        // Without an anchor, null makes load start at offset 0.
        val anchorPosition = state.anchorPosition ?: return null
        val currentPage = state.closestPageToPosition(anchorPosition.toInt())
        // Every page sets prevKey to null, so this always returns null and a refresh restarts at
        // offset 0.
        return currentPage?.prevKey
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BankId> = try {
        // For example, key 40 with loadSize 20 loads rows 40 to 59.
        val pageSize = params.loadSize
        // Keys are row offsets, so a page starts at key
        val offset = params.key ?: 0

        val bankAccounts = when (type) {

            AccountType.CARD -> {
                fetchBankAccountsUseCase.fetchCards(offset, pageSize)
            }
            AccountType.ACCOUNT -> {
                fetchBankAccountsUseCase.fetchBankAccounts(offset, pageSize)
            }
        }
        if (bankAccounts is ApiResult.Success) {
            val items = bankAccounts.response

            // A full page implies more rows: offset 40 with 20 items gives key 60, while 12 items
            // ends paging.
            val nextPageNumber = if (items.size >= pageSize) {
                offset + items.size
            } else {
                null
            }
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = nextPageNumber
            )
        } else {
            // HTTP and network failures become load errors; other results invalidate the source.
            when (bankAccounts) {
                is ApiResult.HttpException -> LoadResult.Error<Int, BankId>(bankAccounts.exception)
                is ApiResult.NetworkException -> LoadResult.Error<Int, BankId>(bankAccounts.exception)
                else -> LoadResult.Invalid<Int, BankId>()
            }
        }
    } catch (exception: Exception) {
            LoadResult.Error(exception)
    }
}
