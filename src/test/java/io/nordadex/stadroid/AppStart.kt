package io.nordadex.stadroid

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** The app's start as its host does it: the Application from the manifest, the launcher SplashActivity
 *  against the server's stand-in, then MainActivity; prints what each screen shows. `bash start.sh` runs it. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStart {
    @Suppress("UNCHECKED_CAST")
    private fun activity(name: String) = Class.forName(name) as Class<Activity>

    @Test
    fun splashLoadsTheConfigAndOpensTheMainScreen() {
        println("server's stand-in: ${System.getProperty("exchange.server")}")
        val app = RuntimeEnvironment.getApplication()  // the app wraps getApplicationContext() in its locale context
        Screens.firebase(app)
        // a device has an ANDROID_ID (Robolectric none): the splash reports it with the device data it sends
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val splash = Robolectric.buildActivity(activity(AppStartRunner.SPLASH)).setup().get()
        Screens.show(splash, "splash")
        var next: Intent? = null
        Screens.idleUntil(60) { if (next == null) next = shadowOf(app).nextStartedActivity; next != null }
        assertNotNull("the splash opened no screen", next)
        assertEquals(AppStartRunner.MAIN, next!!.component?.className)
        val main = Robolectric.buildActivity(activity(AppStartRunner.MAIN), next).setup().get()
        Screens.answerDialog("main-dialog")
        // the dashboard's USDT row: the USDT_IRR price the stand-in's order book makes (via the websocket's miniticker)
        val last = Screens.server.st.markets.getValue("USDT_IRR").last().setScale(0, java.math.RoundingMode.DOWN)
        // the header is the first row of the dashboard's list: it attaches once the list has laid out (the first start recreates the screen)
        Screens.idleUntil { Screens.laidOut(main).contains("text '%,d IRR'  #usdtPrice".format(last.toBigInteger())) }
        val shown = Screens.show(main, "main")
        assertTrue(shown, shown.contains("text '%,d IRR'  #usdtPrice".format(last.toBigInteger())))
        assertNotNull((app.getSystemService(android.app.NotificationManager::class.java)).getNotificationChannel("upload"))
        assertNotNull("chat not configured", im.crisp.client.Crisp.getContext())
        val nav = main.findViewById<BottomNavigationView>(com.exbito.app.R.id.bottom_nav)
        assertEquals(5, nav!!.menu.size())
    }
}
