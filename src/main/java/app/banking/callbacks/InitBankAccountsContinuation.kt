package app.banking.callbacks

import app.util.takeWhileFlow
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment
import androidx.paging.PagingData

suspend fun BankingInfoFragment.initBankAccountsContinuation(bankAccountsFlow: PagingData) {
    viewModel.bankAccountPage = 0

    accountsAdapter!!.i(
        bankAccountsFlow.takeWhileFlow {
            // The count is raised before the test, so with spanCount 3 this holds three times.
            viewModel.bankAccountPage += 1
            viewModel.bankAccountPage <= spanCount
        }
    )
}
