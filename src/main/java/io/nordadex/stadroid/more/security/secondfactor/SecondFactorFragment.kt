/*
 * Shows the two-factor authentication settings screen: it hides the second-factor container, then
 * fetches the current user on a background coroutine. Results go back to the main thread as
 * runnables: UserLoadedAction on success, or an error message plus LoadFailedAction on failure,
 * then ShowContentAction with the root view in every case. isSemiTrustedClient defers to the
 * session manager.
 */
package io.nordadex.stadroid.more.security.secondfactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import callbacks.LoadFailedAction
import callbacks.ShowContentAction
import callbacks.UserLoadedAction
import snackbar.showError
import errors.unjustifiedSilence
import views.hide
import feedback.errorHandler
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.sessionManager
import io.nordadex.stadroid.data.stemeraldApiClient
import io.nordadex.stadroid.profile.BaseSettingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SecondFactorFragment : BaseSettingFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_second_factor, container, false)
        setTitle(getString(R.string.two_factor_authentication))

        val secondFactorContainer = v.findViewById<FrameLayout>(R.id.second_factor_container)
        // Stays hidden until the request ends; only ShowContentAction, posted from the finally
        // block, receives the root view after this.
        secondFactorContainer.hide()

        // GlobalScope is not bound to the fragment, so the request keeps running after the view is
        // gone; requireActivity throws once the fragment is detached, and each UI hand-off below
        // goes through unjustifiedSilence.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val user = stemeraldApiClient.me().await()
                unjustifiedSilence {
                    requireActivity().runOnUiThread(UserLoadedAction(this@SecondFactorFragment, user))
                }
            } catch (e: java.lang.Exception) {
                Timber.e(e)
                showError(e, errorHandler(this@SecondFactorFragment, null))
                unjustifiedSilence {
                    requireActivity().runOnUiThread(LoadFailedAction(this@SecondFactorFragment))
                }
            } finally {
                unjustifiedSilence {
                    requireActivity().runOnUiThread(ShowContentAction(v))
                }
            }
        }

        return v
    }

    override fun isSemiTrustedClient(): Boolean {
        return sessionManager.isSemiTrustedClient()
    }
}
