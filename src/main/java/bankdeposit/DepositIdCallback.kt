package bankdeposit

import androidx.lifecycle.Observer
import app.ui.Event
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.banking.data.model.BankingDepositId
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment

// Keeps a created deposit id (FiatSharedViewModel.depositIdsResult) on the screen; the IBAN dialog
// already reports the creation, so the next click shows the id (showDepositInfo)
class DepositIdCallback(val fragment: BankingDepositFiatFragment) : Observer<Event<ApiResult<BankingDepositId>>> {
    override fun onChanged(value: Event<ApiResult<BankingDepositId>>) {
        val result = value.peekContent()
        if (result is ApiResult.Success) fragment.depositId = result.response.payId.jibitPaymentId.toString()
    }
}
