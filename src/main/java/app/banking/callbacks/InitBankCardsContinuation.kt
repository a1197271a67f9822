/*
 * Submits bank cards to the adapter, keeping only the first spanCount items.
 */
package app.banking.callbacks

import androidx.paging.filter
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment
import androidx.paging.PagingData

suspend fun BankingInfoFragment.initBankCardsContinuation(bankCardsFlow: PagingData<BankCard>) {
    // The reset must come first, because the filter counts items in this ViewModel field and a
    // leftover value would drop cards.
    viewModel.bankCardPage = 0

    cardsAdapter!!.submitData(
        bankCardsFlow.filter {
            viewModel.bankCardPage += 1
            viewModel.bankCardPage <= spanCount
        }
    )
}
