package app.banking.callbacks

import app.util.takeWhileFlow
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment
import androidx.paging.PagingData

suspend fun BankingInfoFragment.initBankCardsContinuation(bankCardsFlow: PagingData) {
    viewModel.bankCardPage = 0

    cardsAdapter!!.i(
        bankCardsFlow.takeWhileFlow {
            // The count is raised before the test, so with spanCount 3 this holds three times.
            viewModel.bankCardPage += 1
            viewModel.bankCardPage <= spanCount
        }
    )
}
