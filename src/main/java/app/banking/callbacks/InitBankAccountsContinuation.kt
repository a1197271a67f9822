/*
 * Submits bank accounts to the adapter, keeping only the first spanCount items.
 */
package app.banking.callbacks

import androidx.paging.filter
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment
import androidx.paging.PagingData

suspend fun BankingInfoFragment.initBankAccountsContinuation(bankAccountsFlow: PagingData<BankAccount>) {
    viewModel.bankAccountPage = 0

    accountsAdapter!!.submitData(
        bankAccountsFlow.filter {
            // The shared counter rises once for each item that paging evaluates; with spanCount 3,
            // items one to three pass and every later one is dropped.
            viewModel.bankAccountPage += 1
            viewModel.bankAccountPage <= spanCount
        }
    )
}
