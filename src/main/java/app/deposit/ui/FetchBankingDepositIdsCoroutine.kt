/*
 * Hands a stream of pages to the fragment's deposit-id adapter after removing each PayId without a
 * jibitPaymentId.
 */
package app.deposit.ui

import androidx.paging.PagingData
import androidx.paging.filter
import io.nordadex.stadroid.profile.banking.data.model.PayId
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment

suspend fun BankingDepositFiatFragment.FetchBankingDepositIdsCoroutine(it: PagingData<PayId>) {
    depositIdsAdapter.submitData(it.filter(::test))
}
