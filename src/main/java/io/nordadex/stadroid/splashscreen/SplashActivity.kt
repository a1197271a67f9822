/*
 * Shows a splash screen that runs a SplashCheck repeatedly on a java.util.Timer, first after 500
 * ms and then every 3000 ms, until the app moves on. The check gets the application's readyState
 * and a SplashNavigation. openMainActivity stops the task, starts MainActivity and closes the
 * splash.
 */
package io.nordadex.stadroid.splashscreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.MainActivity
import io.nordadex.stadroid.ui.BaseActivity
import navigation.SplashNavigation
import scheduling.SplashTimerTask
import startup.SplashCheck
import java.util.Timer
import java.util.TimerTask

class SplashActivity : BaseActivity() {

    private lateinit var timer: TimerTask
    private lateinit var scheduler: Timer

    private val delayMillis = 500L
    private val periodMillis = 3000L
    var active = true

    fun openMainActivity() {
        // The task is cancelled first so it cannot run again while the main activity starts;
        // finish removes the splash from the back stack.
        timer.cancel()

        startActivity(
            Intent(
                this,
                MainActivity::class.java
            )
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Timer runs its task on its own background thread; this Handler is bound to the main
        // looper instead.
        val handler = Handler(Looper.getMainLooper())

        val readyState = (application as Application).readyState

        val splashNavigation = SplashNavigation(this)

        val splashCheck = SplashCheck(this, readyState, splashNavigation)

        timer = SplashTimerTask(handler, splashCheck)

        scheduler = Timer()
        scheduler.scheduleAtFixedRate(timer, delayMillis, periodMillis)
    }

    override fun onDestroy() {
        // The Timer is cancelled as well as the task, which ends the Timer's background thread.
        timer.cancel()
        scheduler.cancel()
        super.onDestroy()
    }

}
