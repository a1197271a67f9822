/*
 * Updates the splash screen for a connectivity state. When it is Available, it refetches the
 * config, clicks retry and hides the retry button and error text. Any other state shows them.
 */
package app.injection

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.status.AvailabilityState
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.splashscreen.presentation.SplashActivity

internal suspend fun CheckConnectionCoroutine(
    splashActivity: SplashActivity,
    status: AvailabilityState
) {
    if (status == AvailabilityState.Available) {
        splashActivity.viewModel.fetchConfig()
        // The retry button is hidden only after the click, so its listener runs first.
        splashActivity.findViewById<MaterialButton>(R.id.retry)?.performClick()
        splashActivity.findViewById<MaterialButton>(R.id.retry)?.visibility = View.GONE
        splashActivity.findViewById<AppCompatTextView>(R.id.errorText)?.visibility = View.GONE
    } else {
        splashActivity.findViewById<MaterialButton>(R.id.retry)?.visibility = View.VISIBLE
        splashActivity.findViewById<AppCompatTextView>(R.id.errorText)?.visibility = View.VISIBLE
    }
}
