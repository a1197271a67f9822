package bankdeposit

import androidx.lifecycle.Observer
import app.ui.Event
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.banking.data.model.BankingDepositId
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment

// Takes a created deposit id (FiatSharedViewModel.depositIdsResult) into the screen and shows it
class DepositIdCallback(val fragment: BankingDepositFiatFragment) : Observer<Event<ApiResult<BankingDepositId>>> {
    override fun onChanged(value: Event<ApiResult<BankingDepositId>>) {
        val result = value.peekContent()
        if (result is ApiResult.Success) {
            fragment.depositId = result.response.payId.jibitPaymentId.toString()
            fragment.showDepositInfo()
        }
    }
}
