/*
 * Reacts to each user-profile result from the login flow. Unauthorized HTTP errors send the user
 * to authentication, and other HTTP errors show a snackbar on the toolbar. A loaded User with
 * neither email nor phone verified is sent once to the verification screen, guarded by the shared
 * isFirst flag. A phone-verified user gets the critical alert dialog once, guarded by a flag kept
 * in shared preferences.
 */
package app.main.coroutines

import android.content.Intent
import com.google.android.material.appbar.MaterialToolbar
import com.exbito.app.R
import io.nordadex.stadroid.authentication.AuthenticationActivity
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.criticalAlertSharedPreference
import io.nordadex.stadroid.main.presentation.AlertDialogFragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.profile.data.model.User
import app.error.errorResId
import errors.isUnauthorizedError
import app.widget.SnackbarHelper
import app.ext.requireAuthentication
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * isFirst is a mutable flag owned by the caller, so every instance built with the same reference
 * shares the one-time redirect.
 */
class CheckEmailVerificationContinuation(private val mainActivity: MainActivity, private val isFirst: Ref.BooleanRef) : suspend (ApiResult<*>) -> Unit {
    /** As the login observer hands it to collectLatestLifecycleFlow. */
    constructor(mainActivity: MainActivity, isFirst: Ref.BooleanRef, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(mainActivity, isFirst)

    override suspend operator fun invoke(result: ApiResult<*>) {

        if (result is ApiResult.HttpException) {
            if (result.exception.isUnauthorizedError()) {
                errorResId(result.exception)
                mainActivity.requireAuthentication()

            } else {
                val mainToolbar = mainActivity.findViewCached(R.id.toolbar) as MaterialToolbar
                val error = errorResId(result.exception)
                SnackbarHelper.showMessage(mainToolbar, error)
            }
        } else if (result == ApiResult.Loading) {
        } else if (result is ApiResult.NetworkException) {
        } else if (result is ApiResult.Success) {
            // The cast throws if a Success carries anything other than a User.
            val response = result.response as User

            if (!response.isEmailVerified && !response.isPhoneVerified) {
                // The flag is cleared before the activity starts so that repeated emissions do not
                // open the verification screen again.
                if (isFirst.element) {
                    isFirst.element = false

                    mainActivity.startActivity(Intent(mainActivity, AuthenticationActivity::class.java).apply {
                        this.putExtra("target_fragment", "verify_email_fragment")
                        // Phone takes priority: a user whose phone is "123" gets the phone extra,
                        // and one with a null or empty phone gets the email extra.
                        if (response.phone.isNullOrEmpty())
                            putExtra("email", response.email)
                        else
                            putExtra("phone", response.phone)
                    })
                }
            }
            if (response.isPhoneVerified)
            {
                mainActivity.apply {
                    sharedPreferences = criticalAlertSharedPreference(applicationContext)
                    // The flag persists across launches, so the dialog appears at most once until
                    // the preferences are cleared.
                    if(!sharedPreferences.getBoolean("isDialogShown", false))
                    {
                        AlertDialogFragment().show(
                            mainActivity.supportFragmentManager,
                            null
                        )
                        val editor = sharedPreferences.edit()
                        editor.putBoolean("isDialogShown", true)
                        editor.apply()
                    }
                }
            }
        }
    }

}
