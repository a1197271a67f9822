package app.banking.callbacks

import app.util.takeWhileFlow
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment
import l2.l1_2

suspend fun BankingInfoFragment.initBankCardsContinuation(bankCardsFlow: l1_2) {
    viewModel.bankCardPage = 0

    cardsAdapter!!.i(
        bankCardsFlow.takeWhileFlow {
            // The count is raised before the test, so with spanCount 3 this holds three times.
            viewModel.bankCardPage += 1
            viewModel.bankCardPage <= spanCount
        }
    )
}
