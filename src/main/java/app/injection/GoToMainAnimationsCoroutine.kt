/*
 * Plays the splash exit animation and then opens MainActivity. The white circle zooms in. After a
 * 310 ms pause, the circle, background and Lottie view are hidden if the device is connected.
 * Otherwise they stay visible for a further 1250 ms. A lock on the activity, together with its
 * isNavigating flag, lets only the first caller start MainActivity.
 */
package app.injection

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import app.device.isConnected
import com.airbnb.lottie.LottieAnimationView
import com.exbito.app.R
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.splashscreen.presentation.SplashActivity
import kotlinx.coroutines.delay

internal suspend fun GoToMainAnimationsCoroutine(splashActivity: SplashActivity) {
    val animation = AnimationUtils.loadAnimation(
        splashActivity.applicationContext,
        R.anim.splash_second_zoom_in
    )

    splashActivity
        .findViewById<AppCompatImageView>(R.id.whiteCircle)
        .startAnimation(animation)

    // Lets the zoom run for 310 ms before the views are changed.
    delay(310)

    splashActivity.findViewById<AppCompatImageView>(R.id.whiteCircle).visibility =
        if (splashActivity.isConnected()) View.GONE else View.VISIBLE
    splashActivity.findViewById<ConstraintLayout>(R.id.splashBackground).visibility =
        if (splashActivity.isConnected()) View.GONE else View.VISIBLE
    splashActivity.findViewById<LottieAnimationView>(R.id.animation).visibility =
        if (splashActivity.isConnected()) View.GONE else View.VISIBLE

    if (!splashActivity.isConnected()) delay(1250)
    // Guards against opening the main screen more than once
    synchronized(splashActivity) {
        if (!splashActivity.isNavigating) {
            val nextScreenIntent = Intent(splashActivity, MainActivity::class.java)
            // Carries the splash intent's data URI, if it has one, over to MainActivity.
            splashActivity.intent.data?.let { nextScreenIntent.data = it }
            splashActivity.startActivity(
                nextScreenIntent,
                ActivityOptionsCompat.makeCustomAnimation(
                    splashActivity,
                    R.anim.fast_fade_in,
                    R.anim.fast_fade_out
                ).toBundle()
            )
            splashActivity.finish()
            // Set inside the lock, so a later caller that waited on it sees true and skips
            // navigation.
            splashActivity.isNavigating = true
        }
    }
}
