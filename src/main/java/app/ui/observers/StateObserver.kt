/*
 * Updates one screen when a LiveData-style source emits a value, choosing the handler by the
 * integer kind fixed at construction. Each branch casts the stored target to one screen, adapter
 * or view model class, and casts the emitted value to the type that branch expects. It then writes
 * views, view-model fields, navigation or tracked events from that value. Most branches react to
 * the ApiResult states Loading, Success, HttpException and NetworkException, and several send
 * unauthorized HTTP errors into a re-authentication path. Any kind outside 0 to 16 falls through
 * to the bank-account bottom sheet handler.
 */
package app.ui.observers

import views.simpleDateFormat
import views.findCachedView
import views.getCachedView
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui4.TrackedEvent
import app.ext.requireAuthentication
import app.ext.requireAuthenticationWithMessage
import app.ext.backPress as showErrorMessage
import app.ext.showNeedVerificationDialog
import app.withdraw.BankAccountSelectAction
import app.deposit.ui.BankListAdapter
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar
import errors.errorCode as errorMessage
import errors.finnotechErrorResId
import errors.isUnauthorizedError
import app.ui3.formatAmount
import app.ui3.getCoinName
import app.ui3.loadCurrencyIcon
import app.ui3.setLoading
import app.util.AppHelpers
import io.nordadex.stadroid.authentication.AuthenticationActivity
import io.nordadex.stadroid.authentication.login.LoginFragment
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.criticalAlertSharedPreference
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicMethodFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicUploadSelfieFragment
import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsConfigureFragment
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.profile.data.model.SecondFactorProvision
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.presentation.LogoutDialogFragment
import io.nordadex.stadroid.profile.presentation.ProfileFragment
import io.nordadex.stadroid.splashscreen.presentation.SplashActivity
import io.nordadex.stadroid.swap.presentation.SwapFragment
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.PaymentMethod
import io.nordadex.stadroid.wallet.presentation.WalletFragment
import io.nordadex.stadroid.wallet.presentation.WalletViewModel
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.BankAccountBottomSheetFragment
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import app.banking.ui.toLatinDigits
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.widget.SnackbarHelper
import ui.loading.LoadingStateAttacher
import app.toast.ToastType
import app.coroutines.TransactionHistoryAdapter
import views.ViewUtils

/**
 * Observer shared by several screens; [kind] selects which screen's handler runs for [target].
 */
class StateObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    /**
     * The target and kind must have been paired when the observer was built. Each branch uses
     * unchecked `as` casts on both target and value, so a mismatched target or payload type throws
     * at runtime rather than being skipped.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            // The login button's enabled state follows the emitted Boolean. If the fragment has no
            // view yet, the safe call skips the update.
            0 -> {
                val model = target as LoginFragment
                val isValid = t as Boolean
                model.view?.findViewById<MaterialButton>(R.id.login)?.isEnabled = isValid
            }

            // Replaces the dashboard header's total-balance text with the emitted string, looked
            // up through the view cache.
            1 -> {
                val model = target as DashboardHeaderFragment
                val title = t as String
                (model.findCachedView(R.id.total_balance_value) as MaterialTextView).text = title
            }
            // Handles the user-profile result for the KYC activity. The branch taken depends on
            // the numeric user state: 5, 7, or anything else.
            2 -> {
                val model = target as KycActivity
                val ex = t as ApiResult<*>
                if (ex is ApiResult.Success) {
                    val user = ex.response as User
                    when (user.state) {
                        // For state 5, every container except the advance navigation host is
                        // hidden along with the step indicators, and the activity moves to the
                        // advance-method completion screen.
                        5 -> {
                            val progressBar = model.getCachedView(R.id.progress_bar)!!
                            ViewUtils.hide(progressBar)
                            (model.getCachedView(R.id.nav_host_advance_container) as FragmentContainerView).visibility =
                                View.VISIBLE
                            (model.getCachedView(R.id.nav_host_onboarding_container) as FragmentContainerView).visibility =
                                View.GONE
                            (model.getCachedView(R.id.nav_host_container) as FragmentContainerView).visibility =
                                View.GONE
                            (model.getCachedView(R.id.layout_steps) as MotionLayout).visibility = View.GONE
                            (model.getCachedView(R.id.stepLayout) as ConstraintLayout).visibility = View.GONE
                            (model.getCachedView(R.id.barrier) as Barrier).visibility = View.GONE
                            // The NavHostFragment inside the advance container supplies the
                            // controller. It is stored on the activity so that later branches,
                            // such as the HTTP error path below, pop the same back stack.
                            val fragment =
                                model.supportFragmentManager.findFragmentById(R.id.nav_host_advance_container)
                            val navController = (fragment as NavHostFragment).navController
                            model.navController = navController as NavHostController
                            // The graph must be set before navigating, because the global action
                            // is resolved against the current graph. Calling navigate first would
                            // fail to find the destination.
                            navController.setGraph(R.navigation.real_kyc)
                            model.navController.navigate(
                                R.id.action_global_advanceMethodCompleteFragment,
                                null,
                                null
                            )
                        }
                        // State 7 only shows the completion dialog and hides the progress bar. It
                        // leaves container visibility as it is.
                        7 -> {
                            model.showCompletionDialog()
                            val progressBar = model.getCachedView(R.id.progress_bar)!!
                            ViewUtils.hide(progressBar)
                        }
                        else -> {
                            // A new verification refresh is requested only when at least one
                            // contact channel is verified. When neither email nor phone is
                            // verified, the user is sent to the authentication flow instead.
                            if (!user.isEmailVerified && !user.isPhoneVerified) {
                                val intent =
                                    Intent(model, AuthenticationActivity::class.java)
                                // The authentication activity receives which fragment to open,
                                // plus one contact value. The phone is passed when present,
                                // otherwise the email.
                                intent.putExtra("target_fragment", "verify_email_fragment")
                                if (user.phone.isNullOrEmpty()) {
                                    intent.putExtra("email", user.email)
                                } else {
                                    intent.putExtra("phone", user.phone)
                                }
                                model.startActivityForResult(intent, 4523)
                                // The KYC activity finishes right after launching authentication,
                                // so it does not stay on the back stack behind it.
                                model.finish()
                                val progressBar = model.getCachedView(R.id.progress_bar)!!
                                ViewUtils.hide(progressBar)
                            } else {
                                model.verificationViewModel.refresh()
                            }
                        }
                    }
                } else if (ex is ApiResult.HttpException) {
                    // On an HTTP error, the activity is always finished at the end, whether the
                    // error was unauthorized or not.
                    val tye = ex.exception

                    // For unauthorized errors, the navigation stack is popped and
                    // re-authentication is requested. For other errors, a snackbar anchored to the
                    // toolbar shows the error's string resource.
                    if (tye.isUnauthorizedError()) {
                        model.navController.popBackStack()
                        tye.finnotechErrorResId()
                        model.requireAuthentication()
                    } else {
                        val toolbar = model.getCachedView(R.id.toolbar) as Toolbar
                        SnackbarHelper.show(toolbar, tye.finnotechErrorResId())
                    }
                    model.finish()
                } else if (ex is ApiResult.NetworkException) {
                    // A network failure shows the generic retry message and then closes the
                    // activity.
                    val toolbar = model.getCachedView(R.id.toolbar) as Toolbar
                    SnackbarHelper.show(toolbar, R.string.problem_occurred_try_again_toast)
                    model.finish()
                }
            }
            // Forwards the emitted step id straight to the classic-method fragment's step display.
            3 -> {
                val model = target as ClassicMethodFragment
                val stepId = t as Int
                model.showStep(stepId)
            }
            // Drives the selfie-upload UI from the upload result. The progress dots, trash icon,
            // upload card and submit button are toggled together for each state.
            4 -> {
                val model = target as ClassicUploadSelfieFragment
                val status = t as ApiResult<*>
                if (status is ApiResult.Success) {
                    val progressBar =
                        model.findCachedView(R.id.uploadingLoading) as DilatingDotsProgressBar
                    progressBar.setLoading(false)
                    // On success, a toast is shown, the view model moves to step 3, and a tracked
                    // event records the timestamp with Status "Success" and KYCMethod "classic".
                    ViewUtils.showToast(
                        model.requireView(),
                        ToastNotificationModel(
                            ToastType.SUCCESS, description = model.getString(
                                R.string.upload_identity_successfully
                            )
                        )
                    )
                    model.viewModel.changeStep(3)
                    // The timestamp uses the month-day-year, 24-hour pattern shown, taken from the
                    // current Calendar time.
                    val simpleDateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
                    val timestamp = simpleDateFormat.format(Calendar.getInstance().time)
                    AppHelpers.trackEvent(
                        TrackedEvent.EnterClassicConfirmAndSendPictureButton,
                        hashMapOf(
                            Pair("TimeStamp", timestamp), Pair("Status", "Success"),
                            Pair("KYCMethod", "classic")
                        )
                    )
                } else if (status is ApiResult.Loading) {
                    // While loading, the trash icon and submit button are disabled and the upload
                    // card is shown. This blocks a second submission or removal mid-upload.
                    val progressBar =
                        model.findCachedView(R.id.uploadingLoading) as DilatingDotsProgressBar
                    progressBar.setLoading(true)
                    (model.findCachedView(R.id.trashIcon) as AppCompatImageView).isEnabled = false
                    (model.findCachedView(R.id.uploadSection) as MaterialCardView).visibility = View.VISIBLE
                    (model.findCachedView(R.id.submitNationalCard) as MaterialButton).isEnabled =
                        false
                } else if (status is ApiResult.NetworkException) {
                    // A network failure restores the pre-upload controls and hides the upload
                    // card. It does not record a tracked event.
                    val progressBar =
                        model.findCachedView(R.id.uploadingLoading) as DilatingDotsProgressBar
                    progressBar.setLoading(false)
                    (model.findCachedView(R.id.uploadSection) as MaterialCardView).visibility = View.GONE
                    (model.findCachedView(R.id.submitNationalCard) as MaterialButton).isEnabled =
                        true
                    (model.findCachedView(R.id.trashIcon) as AppCompatImageView).isEnabled = true
                } else if (status is ApiResult.HttpException) {
                    // An HTTP failure restores the same controls as a network failure and
                    // additionally shows the error text.
                    val progressBar =
                        model.findCachedView(R.id.uploadingLoading) as DilatingDotsProgressBar
                    progressBar.setLoading(false)
                    (model.findCachedView(R.id.trashIcon) as AppCompatImageView).isEnabled = true
                    (model.findCachedView(R.id.uploadSection) as MaterialCardView).visibility = View.GONE
                    (model.findCachedView(R.id.submitNationalCard) as MaterialButton).isEnabled =
                        true
                    val tye = status.exception
                    // For an unauthorized error, the error is shown, the host activity is
                    // finished, and then re-login is requested with the login-again message.
                    if (tye.isUnauthorizedError()) {
                        model.showUploadError(tye.errorMessage)
                        model.requireActivity().finish()
                        model.requireAuthenticationWithMessage(R.string.login_again)
                    } else {
                        model.showUploadError(tye.errorMessage)
                    }
                    val simpleDateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
                    val timestamp = simpleDateFormat.format(Calendar.getInstance().time)
                    // The same tracked event name as on success is logged, with Status "Fail", so
                    // both outcomes share one event.
                    AppHelpers.trackEvent(
                        TrackedEvent.EnterClassicConfirmAndSendPictureButton,
                        hashMapOf(
                            Pair("TimeStamp", timestamp), Pair("Status", "Fail"),
                            Pair("KYCMethod", "classic")
                        )
                    )
                }
            }
            // Rebinds the depth list only when the emitted key differs from the adapter's current
            // amountKey. Emitting the same key twice causes no redraw.
            5 -> {
                val model = target as MarketSingleDepthFragment
                val pair = t as String
                val diff = pair != model.adapter.amountKey
                if (diff) {
                    // Only the first visibleCount() rows are marked changed. RecyclerView rebinds
                    // them on a later layout pass, by which time amountKey below already holds the
                    // new value.
                    model.adapter.notifyItemRangeChanged(
                        0,
                        model.adapter.visibleCount()
                    )
                }
                model.adapter.amountKey = pair
            }

            // Replaces the adapter's currency list wholesale, then redraws every row, because the
            // whole list may have changed.
            6 -> {
                val model = target as TransactionHistoryAdapter
                val currencies = t as List<Currency>
                model.currencies = currencies
                model.notifyDataSetChanged()
            }
            // Shows the authenticator setup data once the second-factor provisioning request
            // succeeds.
            7 -> {
                val fragment = target as SoftwareSecondFactorStepsConfigureFragment
                when (t) {
                    is ApiResult.Success<*> -> {
                        val content = t.response as SecondFactorProvision

                        // The provisioning URI is stored on the fragment before the isAdded check.
                        // It is therefore kept even when the views cannot be updated yet.
                        fragment.secret = content.uri
                        if (fragment.isAdded) {
                            fragment.view?.findViewById<TextView>(R.id.txt_authenticateCode)
                                ?.apply {
                                    // Only the "secret" query parameter is displayed, trimmed. For
                                    // example, a URI ending in "?secret=ABC%20" yields "ABC". If
                                    // the parameter is absent, the text becomes empty.
                                    text =
                                        Uri.parse(fragment.secret ?: "")
                                            .getQueryParameter("secret")
                                            ?.trim() ?: ""

                                }
                            // The full URI, not just the secret, is encoded as a 512 by 512 QR
                            // code bitmap for scanning.
                            val bit = BarcodeEncoder().encodeBitmap(
                                fragment.secret,
                                com.google.zxing.BarcodeFormat.QR_CODE,
                                512, 512
                            )

                            fragment.view?.findViewById<ImageView>(R.id.img_qrcode)
                                ?.apply {
                                    setImageBitmap(bit)
                                }
                        }
                    }
                    is ApiResult.HttpException -> {
                        // Unauthorized errors go to the imported showErrorMessage with the error's
                        // string resource. Status 429 shows the too-many-requests snackbar. Any
                        // other status shows the generic retry snackbar.
                        if (t.exception.isUnauthorizedError()) {
                            fragment.showErrorMessage(t.exception.finnotechErrorResId())
                        } else if (t.exception?.code() == 429) {
                            SnackbarHelper.show(
                                fragment.requireView(),
                                R.string.too_many_requests
                            )
                        } else {
                            SnackbarHelper.show(
                                fragment.requireView(),
                                R.string.problem_occurred_try_again_toast
                            )
                        }
                    }
                    is ApiResult.NetworkException -> {
                    }
                }
            }

            // Handles the logout outcome. Whatever the result, the critical-alert preference
            // "isDialogShown" is reset to false and the dialog is dismissed before anything else.
            8 -> {
                val model = target as LogoutDialogFragment
                val status = t as Boolean
                val context = model.requireContext()
                val sf =
                    criticalAlertSharedPreference(context)
                val editor = sf.edit()
                editor.putBoolean("isDialogShown", false)
                // apply() writes the preference asynchronously, so the dismissal below does not
                // wait on disk.
                editor.apply()
                model.dialog?.dismiss()
                // One timestamp, with digits converted to Latin digits, is shared by both the
                // success and the failure tracked events.
                val timestamp =
                    model.simpleDateFormat.format(Calendar.getInstance().time).toLatinDigits()
                if (status) {
                    AppHelpers.trackEvent(
                        TrackedEvent.ConfirmLogout,
                        hashMapOf(
                            Pair(
                                "TimeStamp",
                                timestamp
                            ),
                            Pair("Status", "Success")
                        )
                    )
                    val ctx = model.requireContext()
                    // On success, all WebView storage and cookies are cleared, so web content does
                    // not keep the old session.
                    WebStorage.getInstance().deleteAllData()
                    // From API 22 on, cookies are removed and flushed directly. Older versions use
                    // the CookieSyncManager start, remove, stop and sync sequence.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        CookieManager.getInstance()
                            .removeAllCookies(null)
                        CookieManager.getInstance().flush()
                    } else {
                        val cookieSyncMngr = CookieSyncManager.createInstance(ctx)
                        cookieSyncMngr.startSync()
                        val cookieManager = CookieManager.getInstance()
                        cookieManager.removeAllCookie()
                        cookieManager.removeSessionCookie()
                        cookieSyncMngr.stopSync()
                        cookieSyncMngr.sync()
                    }
                    ViewUtils.showToast(
                        model.requireView(),
                        ToastNotificationModel(
                            ToastType.SUCCESS,
                            description = model.getString(R.string.logged_out)
                        )
                    )
                    // Popping inclusively to the profile destination removes the profile screen as
                    // well as this dialog.
                    model.findNavController().popBackStack(
                        R.id.profile,
                        true
                    )

                } else {
                    // On failure, the session data is left untouched. Only a Fail event and an
                    // error toast are produced.
                    AppHelpers.trackEvent(
                        TrackedEvent.ConfirmLogout,
                        hashMapOf(
                            Pair("TimeStamp", timestamp),
                            Pair(
                                "Status",
                                "Fail"
                            )
                        )
                    )
                    ViewUtils.showToast(
                        model.requireView(),
                        ToastNotificationModel(
                            ToastType.ERROR,
                            description = model.getString(R.string.problem_occurred_try_again_toast)
                        )
                    )

                }

            }
            // Renders the profile's username area from the user-evidence result.
            9 -> {
                val model = target as ProfileFragment
                val status = t as ApiResult<*>
                when (status) {
                    is ApiResult.Success -> {
                        (model.findCachedView(R.id.userNameStateView) as StateViewComponent).hide()
                        (model.findCachedView(R.id.username) as TextView?)?.let { usernameView ->
                            usernameView.text =
                                StringBuilder((status.response as Evidence).firstName ?: "").append(' ')
                                    .append((status.response as Evidence).lastName ?: "").toString()
                        }
                        // The displayed text is cached in the view model even when the view ends
                        // up hidden. The Loading branch later reuses this cache.
                        model.viewModel.cachedUsername =
                            (model.findCachedView(R.id.username) as TextView).text.toString()
                        (model.findCachedView(R.id.username) as TextView).apply {
                            // The name is joined as first, space, last, with null parts turned
                            // into "". For example, first "Ann" and last null gives "Ann ", but
                            // the view is hidden because one part is empty.
                            visibility =
                                if (
                                    !(status.response as Evidence).firstName.isNullOrEmpty() &&
                                    !(status.response as Evidence).lastName.isNullOrEmpty()
                                )
                                    View.VISIBLE
                                else
                                    View.GONE
                        }
                    }
                    is ApiResult.Loading -> {
                        // During loading, a placeholder is shown only when nothing is cached yet.
                        // Otherwise the cached name is shown at once and both the name and email
                        // state views are hidden.
                        if (model.viewModel.cachedUsername.isNullOrEmpty()) {
                            (model.findCachedView(R.id.username) as TextView).visibility = View.GONE
                            (model.findCachedView(R.id.userNameStateView) as StateViewComponent?)
                                ?.setState(
                                    LoadingStateAttacher(
                                        R.layout.user_name_loading_view
                                    )
                                )
                        } else {
                            (model.findCachedView(R.id.username) as TextView).text =
                                model.viewModel.cachedUsername
                            (model.findCachedView(R.id.username) as TextView).visibility = View.VISIBLE
                            (model.findCachedView(R.id.userNameStateView) as StateViewComponent).hide()
                            (model.findCachedView(R.id.emailStateView) as StateViewComponent).hide()
                        }
                    }
                    is ApiResult.NetworkException -> {
                        (model.findCachedView(R.id.userNameStateView) as StateViewComponent).hide()
                    }
                    is ApiResult.HttpException -> {
                        (model.findCachedView(R.id.userNameStateView) as StateViewComponent).hide()
                        // An unauthorized error goes through the imported showErrorMessage. Other
                        // HTTP errors show an error toast with the same resource's text.
                        if (status.exception.isUnauthorizedError()) {
                            val errorCode = status.exception.finnotechErrorResId()
                            model.showErrorMessage(errorCode)
                        } else {
                            ViewUtils.showToast(
                                model.requireView(),
                                ToastNotificationModel(
                                    type = ToastType.ERROR,
                                    description = model.getString(status.exception.finnotechErrorResId())
                                )
                            )
                        }
                    }
                }
            }
            // Hands the user result to the splash activity inside its lifecycle scope, so
            // handleUserResult may suspend. The coroutine is cancelled if the activity is
            // destroyed.
            10 -> {
                val model = target as SplashActivity
                val status = t as ApiResult<*>
                model.lifecycleScope.launch {
                    model.handleUserResult(status)
                }
            }
            // A null currency is ignored, leaving the destination symbol, icon, sentence and hint
            // as they were.
            11 -> {
                val model = target as SwapFragment
                val currency = t as Currency?
                if (currency != null) {
                    // The symbol is stored on the fragment first, because the text, icon and
                    // sentence below all read it from there.
                    model.cryptoSymbol = currency.symbol
                    (model.requireView().findViewById<MaterialTextView>(R.id.dest_symbol_text)).text =
                        model.cryptoSymbol
                    val imageView =
                        model.requireView().findViewById<AppCompatImageView>(R.id.dest_symbol_icon)
                    imageView.loadCurrencyIcon(model.cryptoSymbol)
                    model.requireView().findViewById<AppCompatTextView>(R.id.text_receive_sentence)
                        .apply {
                            text = model.getString(
                                R.string.swap_receive_content,
                                model.cryptoSymbol.getCoinName(model.requireContext())
                            )
                        }
                    // The minimum-amount hint for the destination input is set from the selected
                    // currency.
                    model.requireView().findViewById<AppCompatEditText>(R.id.input_dest_amount)
                        .apply {
                            model.setMinimumHint(this, currency)
                        }
                }
            }

            // Writes the emitted string into the wallet's primary crypto total label.
            12 -> {
                val fragment = target as WalletFragment
                val status = t as String
                (fragment.getCachedView(R.id.total_balance_primary_crypto) as MaterialTextView).text =
                    status

            }
            13 -> {
                // Computes the wallet total label from currency and amount pairs. All outputs go
                // through postValue, so they reach observers later on the main thread.
                val model = target as WalletViewModel
                val pairs = t as List<Pair<Currency, BigDecimal>>?
                // The total is only shown when no balance is negative.
                val isValidAssets = pairs?.isNotEmpty() == true
                        && pairs.map { it.second }.none { it < BigDecimal.ZERO }
                // A null or empty list, or any negative amount, posts the not-available label and
                // marks the balance invalid. For example, amounts 5 and -1 give not-available.
                if (!isValidAssets) {
                    model.totalBalanceLabel.postValue(io.nordadex.stadroid.Application.instance!!.getString(R.string.show_total_asset_not_available))
                    model.hasValidBalance.postValue(false)
                } else {
                    // The total is a plain sum starting from zero. For example, 1.5 plus 2.25
                    // gives 3.75, which is then formatted in the base currency.
                    val totalAmount = pairs!!.fold(BigDecimal.ZERO) { acc, pair ->
                        acc + pair.second
                    }
                    val baseCurrency = model.getCurrency(model.getBaseCurrency())
                    model.totalBalanceLabel.postValue(totalAmount.formatAmount(baseCurrency))
                    model.hasValidBalance.postValue(true)
                }
            }
            // Checks the user profile before a withdrawal. Loading needs no UI change.
            14 -> {
                val model = target as WithdrawFragment
                val status = t as ApiResult<*>
                when (status) {
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Success -> {
                        val user = status.response as User
                        // States 1 to 3 trigger the need-verification dialog. A null state becomes
                        // a null Int, which is never in the range.
                        if (user.state?.toInt() in 1..3) {
                            model.showNeedVerificationDialog()
                        }
                    }
                    is ApiResult.NetworkException -> {
                        val view = model.requireView()
                        SnackbarHelper.show(view, R.string.problem_occurred_try_again_toast)
                    }
                    is ApiResult.HttpException -> {
                        // Unauthorized errors go through the imported showErrorMessage. Other HTTP
                        // errors show a snackbar on the fragment's view.
                        if (status.exception.isUnauthorizedError()) {
                            val errorCode = status.exception.finnotechErrorResId()

                            model.showErrorMessage(errorCode)
                        } else {
                            val view = model.requireView()
                            SnackbarHelper.show(
                                view,
                                status.exception.finnotechErrorResId()
                            )
                        }

                    }
                }
            }
            // The shown wallet total is available plus frozen, with a missing freeze counted as
            // zero. For example, 100 and 20 give 120, and 100 with no freeze gives 100.
            15 -> {
                val model = target as BankingDepositFiatFragment
                val balanceOverview = t as BalanceOverview?
                if (balanceOverview != null && balanceOverview.available != null) {
                    (model.findCachedView(R.id.text_wallet_total_amount) as AppCompatTextView).text =
                        (balanceOverview.available!! + (balanceOverview.freeze ?: BigDecimal.ZERO))
                            .formatAmount(model.viewModel.currency)
                }
            }
            // Takes the cash-in limits from the first payment method matching both filters: fiat
            // symbol "IRR" and gateway "bank_transfer".
            16 -> {
                val model = target as CardToCardFragment
                val paymentMethods = t as List<PaymentMethod>?
                val tomanPayments = paymentMethods?.filter { it.fiatSymbol == "IRR" }
                val directTransferPayments =
                    tomanPayments?.filter { it.gateway == "bank_transfer" }
                // If no method matches, minAmount and maxAmount keep their previous values.
                if (directTransferPayments?.isNotEmpty() == true) {
                    model.minAmount = directTransferPayments[0].cashinMin
                    model.maxAmount = directTransferPayments[0].cashinMax
                }
            }
            else -> {
                // Fallback for every other kind. It fills the bank-account bottom sheet, and only
                // the Success state changes the UI.
                val model = target as BankAccountBottomSheetFragment
                val status = t as ApiResult<*>
                when (status) {
                    is ApiResult.Success -> {
                        // Unverified accounts are dropped. If none remain, the empty-card message
                        // is shown instead of the list.
                        val verifiedBanks =
                            (status.response as Iterable<BankAccount>).filter { it.isVerified }.toList()

                        // A new adapter is built on each success, replacing any earlier one. Its
                        // click action wraps BankAccountSelectAction over the verified accounts
                        // and this fragment.
                        run {
                            val adapter = BankListAdapter(
                                null, model.viewModel.bankAccount,
                                model.bankIINs, null,
                                { BankAccountSelectAction(
                                    verifiedBanks,
                                    model
                                ).invoke(it) }, 9
                            )
                            // The layout manager is attached before the adapter, so the list can
                            // lay out as soon as it has an adapter.
                            model.findCachedView(R.id.bankCardRecyclerView)
                                .let { it as RecyclerView }.layoutManager =
                                LinearLayoutManager(model.requireContext())


                            model.findCachedView(R.id.bankCardRecyclerView)
                                .let { it as RecyclerView }.adapter = adapter

                            // When verified accounts exist, the list is shown and the empty
                            // message is hidden. Otherwise the reverse happens.
                            if (verifiedBanks.isNotEmpty()) {
                                model.findCachedView(R.id.bankCardRecyclerView)
                                    .apply { let { it as RecyclerView }.visibility = View.VISIBLE }
                                model.findCachedView(R.id.emptyCardNumber)
                                    .apply { let { it as MaterialTextView }.visibility = View.GONE }

                                // Items are added after the adapter is attached, so
                                // notifyDataSetChanged is needed to draw them.
                                adapter.items.addAll(verifiedBanks)
                                adapter.notifyDataSetChanged()
                            } else {
                                model.findCachedView(R.id.bankCardRecyclerView)
                                    .apply { let { it as RecyclerView }.visibility = View.GONE }
                                model.findCachedView(R.id.emptyCardNumber)
                                    .apply { let { it as MaterialTextView }.visibility = View.VISIBLE }
                            }
                        }

                    }
                    is ApiResult.HttpException -> {
                    }
                    is ApiResult.NetworkException -> {
                    }
                    is ApiResult.Loading -> {
                    }
                }
            }
        }
    }
}
