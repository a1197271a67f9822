/*
 * Prepares the SMS code entry once the user profile loads, choosing the code field's hint and the
 * showOtpView flag by the user's second factor, and routes HTTP errors to a back navigation or a
 * snackbar.
 */
package app.giftcard.coroutines

import app.ext.backPress
import app.widget.SnackbarHelper as SnackbarDisplay
import app.util.AppHelpers
import com.exbito.app.R
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.ui.widget.TextInputLayout

class IssueGiftCardUserObserver(private val fragment: IssueGiftCardStepFragment) {
    operator fun invoke(result: ApiResult<Any?>) {
        when (result) {
            is ApiResult.Success -> {
                val user = result.response
                // The cast throws if the success payload is not a User.
                user as User
                // With a second factor, the field asks for the two-factor password and showOtpView
                // gets false; otherwise it asks for an SMS code and gets true.
                if (user.hasSecondFactor) {
                    // If the view has no confirmation_code layout, the hint is skipped but
                    // showOtpView still runs.
                    fragment.twoFactorCodeView
                        .findViewById<TextInputLayout>(R.id.confirmation_code)?.hint =
                        fragment.getString(R.string.two_factor_password)
                    fragment.showOtpView(fragment.twoFactorCodeView, "sms", false)

                } else {
                    fragment.twoFactorCodeView
                        .findViewById<TextInputLayout>(R.id.confirmation_code)?.hint =
                        fragment.getString(R.string.sms_confirmation_code)
                    fragment.showOtpView(fragment.twoFactorCodeView, "sms", true)
                }
            }
            is ApiResult.HttpException -> {
                if (AppHelpers.isUnauthorizedError(result.exception)) {
                    fragment.backPress(AppHelpers.finnotechErrorResId(result.exception))
                } else
                    SnackbarDisplay.show(
                        AppHelpers.finnotechErrorResId(result.exception),
                        fragment.requireView()
                    )
            }
            is ApiResult.NetworkException -> {

            }
            is ApiResult.Loading -> {}
        }
    }
}
