package io.nordadex.stadroid.more.security.presentation.secondfactor

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.banking.ui.StringUtilsKt
import app.di3.AppUrls
import androidx.fragment.app.Fragment
import app.util.AppHelpers
import com.exbito.app.R
import com.google.android.material.snackbar.Snackbar
import io.nordadex.stadroid.data.ApiResult

/**
 * The response of a finished call, or null: a failure is shown in a snackbar (with a retry action
 * that does nothing but close it when showRetry is set) and loading shows nothing.
 */
fun <T> showErrorOrSuccess(view: View, result: ApiResult<T>?, showRetry: Boolean, retryText: String): T? {
    val message = when (result) {
        is ApiResult.Success -> return result.response
        is ApiResult.HttpException -> AppHelpers.errorMessageResId(result.exception)
        is ApiResult.NetworkException -> R.string.connection_error_please_check_your_connection
        else -> return null
    }
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    if (showRetry) snackbar.setAction(retryText) { snackbar.dismiss() }
    snackbar.show()
    return null
}

fun <T> Fragment.showErrorOrSuccess(result: ApiResult<T>?, showRetry: Boolean, retryText: String): T? =
    showErrorOrSuccess(requireView(), result, showRetry, retryText)

/** How many of the flags are not (yet) true: 0 once every field is filled. */
fun mergeLiveData(vararg flags: LiveData<Boolean>): LiveData<Int> = MediatorLiveData<Int>().apply {
    flags.forEach { f -> addSource(f) { value = flags.count { it.value != true } } }
}

/** Opens the 2FA guide on the landing site in the browser. */
fun Fragment.showMoreAboutTwoFactor() = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppUrls.twoFaBlogPath)))

fun EditText.addDigitNormalizer() = StringUtilsKt.addDigitNormalizer(this)

fun android.content.Context.hideSoftKeyboard(view: View?) = AppHelpers.hideSoftKeyboard(this, view)

/** Whether the account has the TOTP second factor on, as the status row names it. */
enum class TwoFactorActivation { ACTIVE, INACTIVE }

fun io.nordadex.stadroid.profile.data.model.User.getTwoFactorActivation(): TwoFactorActivation? =
    if (hasSecondFactor) TwoFactorActivation.ACTIVE else TwoFactorActivation.INACTIVE
