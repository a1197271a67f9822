/*
 * Reacts to each state of the gift-card quote request by updating the step fragment's views.
 * Loading shows the placeholder, and every other handled state hides it. On success the quote
 * token is stored as the view model's verificationCode, a countdown starts, GetUserCoroutine is
 * launched, and watchers are attached to the two-factor and email code fields. Both watchers share
 * the same two boolean holders, so a flag written by one is seen by the other. HTTP errors either
 * go back or show a snackbar.
 */
package app.giftcard.coroutines

import androidx.lifecycle.viewModelScope
import com.auth0.android.jwt.JWT
import com.exbito.app.R
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardQuote
import io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import app.ext.backPress
import views.hide
import views.show
import app.util.AppHelpers
import kotlin.jvm.internal.Ref.BooleanRef as CodeEntryState
import app.widget.SnackbarHelper
import kotlinx.coroutines.launch

import java.util.Date

class IssueGiftCardQuoteObserver(private val fragment: IssueGiftCardStepFragment) {
    suspend operator fun invoke(result: ApiResult<*>) {
        with(fragment.viewDataBinding) {
            when (result) {
                ApiResult.Loading -> show(loadingPlaceholder)

                is ApiResult.Success -> {
                    hide(loadingPlaceholder)
                    // A null response leaves quoteToken null. That null still overwrites
                    // verificationCode, and the timer is skipped.
                    val quoteToken = (result.response as GiftCardQuote?)?.quoteToken
                    fragment.viewModel.verificationCode = quoteToken
                    if (quoteToken != null) {
                        // Count down until the quote token expires, or five minutes if it has no expiry
                        val duration = JWT(quoteToken).expiresAt?.let {
                            // This is the time left from now until the token's exp claim. For
                            // example, exp 90 s ahead gives 90000 ms, and an already expired token
                            // gives a negative duration.
                            it.time - Date().time
                        } ?: (5 * 60_000L)

                        // The started timer is kept on fragment.otpTimer, replacing any earlier
                        // reference.
                        fragment.otpTimer = OtpCountdownTimer(duration, fragment).start()
                    }

                    // Fresh holders are made on each success. They are passed to the two watchers
                    // in opposite order, so each watcher's own flag is the other's partner flag.
                    val mobileCodeCountdownLiveData = CodeEntryState()
                    val emailCodeCountdownLiveData = CodeEntryState()

                    val model = fragment.viewModel
                    // Launched without being awaited, so the watcher setup below doesn't wait for
                    // it.
                    model.viewModelScope.launch { model.GetUserCoroutine() }

                    (fragment.twoFactorCodeView.findViewById<TextInputLayout>(R.id.confirmation_code)
                        ?.editText as? OtpTextInputEditText)?.addTextChangedListener(
                        TwoFactorCodeWatcher(
                            fragment,
                            mobileCodeCountdownLiveData,
                            emailCodeCountdownLiveData
                        )
                    )

                    // Only the email field's code input is relabelled; the two-factor field keeps
                    // its hint.
                    fragment.emailCodeView.findViewById<TextInputLayout>(R.id.confirmation_code)?.hint =
                        fragment.getString(R.string.email_confirmation_code)

                    fragment.showOtpView(fragment.emailCodeView, "email", true)

                    (fragment.emailCodeView.findViewById<TextInputLayout>(R.id.confirmation_code)
                        ?.editText as? OtpTextInputEditText)?.addTextChangedListener(
                        EmailCodeWatcher(
                            fragment,
                            emailCodeCountdownLiveData,
                            mobileCodeCountdownLiveData
                        )
                    )
                }

                is ApiResult.HttpException -> {
                    hide(loadingPlaceholder)
                    fragment.run {
                        // An unauthorized error leaves the screen through backPress with the
                        // mapped message. Other HTTP errors stay here and show it in a snackbar on
                        // the binding root.
                        if (AppHelpers.isUnauthorizedError((result.exception))) {
                            backPress(AppHelpers.finnotechErrorResId(result.exception))
                        } else {
                            SnackbarHelper.show(AppHelpers.finnotechErrorResId(result.exception), root)
                        }
                    }
                }

                is ApiResult.NetworkException -> {
                    // A network failure only hides the placeholder and shows no message.
                    hide(loadingPlaceholder)
                }

                else -> {}
            }
        }
    }
}
