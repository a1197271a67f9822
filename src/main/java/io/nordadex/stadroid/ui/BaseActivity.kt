/*
 * Base activity that applies a saved or default locale to contexts and resources, caps font
 * scaling at 1, asks for the PIN on resume and offers a double-press exit on the dashboard.
 * onCreate prepares font and locale state before super.onCreate, and onStart applies the locale
 * held in userSettings. onResume posts a locale-change check and then runs checkPinLock.
 * Subclasses can override hasBackExitGuard and checkPinLock.
 */
package io.nordadex.stadroid.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Outline
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.Toast
import androidx.navigation.findNavController
import com.exbito.app.R
import io.nordadex.stadroid.data.AppProtection
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlin.system.exitProcess
import localization.LocaleAwareActivity
import localization.LocaleDelegate
import localization.LocaleStorage
import localization.LocaleUtils
import app.ui3.FragmentLogCallbacks
import tracking.ScreenTracker
import views.ViewInflater
import windowing.EdgeToEdge

abstract class BaseActivity : Hilt_BaseActivity(), LocaleAwareActivity {

    /**
     * Injected through Hilt_BaseActivity and read only in onStart and checkPinLock, both of which
     * run after onCreate.
     */
    @Inject
    lateinit var userSettings: UserSettings

    private val localeDelegate = LocaleDelegate(this)
    /**
     * Time in milliseconds of the last back press on the dashboard; the starting value 0 means the
     * first press can never count as a second press.
     */
    private var lastBackPressTime = 0L

    override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.resources.configuration
        // Applies the configuration from the second element of the pair returned by
        // LocaleUtils.applyLocale, before super.attachBaseContext runs.
        applyOverrideConfiguration(LocaleUtils.applyLocale(newBase, configuration).second)
        super.attachBaseContext(newBase)
    }

    override fun restartApp() {
        // Removes the task, asks the system to start MainActivity in a new task, then ends the
        // process with code 0, so the app comes back in a fresh process.
        finishAndRemoveTask()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        exitProcess(0)
    }

    fun curveCornerOfContainerLayout(containerLayout: View) {
        val cornerRadius = 24
        val pixels = ViewInflater.dp(this, cornerRadius.toFloat())
        containerLayout.outlineProvider = RoundOutlineProvider(pixels)
        containerLayout.clipToOutline = true
    }

    class RoundOutlineProvider(private val r: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The rectangle reaches r pixels below the view, so its bottom corners fall outside
            // the clip and only the top two corners look rounded; for example, height 400 with r
            // 48 gives a 448-pixel-tall rectangle.
            outline?.setRoundRect(0, 0, view!!.width, (view.height + r).toInt(), r)
        }
    }

    override fun getApplicationContext(): Context {
        return LocaleUtils.wrapContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        return LocaleUtils.wrapResources(localeDelegate.activity, super.getResources())
    }

    open fun hasBackExitGuard(): Boolean {
        return false
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // The guard applies only when the subclass opts in and the runtime class is exactly
        // MainActivity, not a subclass of it.
        if (hasBackExitGuard() && this::class == MainActivity::class) {
            val navHostFragment = findNavController(R.id.nav_host_container)

            // Check the current destination and perform your 2-second rule logic
            if (navHostFragment.currentDestination?.id == R.id.dashboard_fragment) {
                // A second press within 2000 ms finishes this activity and those below it with the
                // same affinity; presses at 10000 and 11500 ms exit, while presses at 10000 and
                // 12500 ms only reset the timer and show the toast again.
                if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                    finishAffinity()
                    return
                } else {
                    lastBackPressTime = System.currentTimeMillis()
                    Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show()
                    return
                }
            }
        }

        // Any other destination, or any other activity, gets the default back handling.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLogCallbacks(), true)

        val configuration = resources.configuration
        // Scales above 1 are clamped to 1, and scaledDensity is set equal to density, so fontScale
        // 1.3 at density 3 gives scaledDensity 3; scales of 1 or less are left unchanged.
        if (configuration.fontScale > 1.0f) {
            // Set font scale to 1 to ignore font size
            configuration.fontScale = 1f

            // Obtain display metrics and apply the font scale
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            // Adjust scaledDensity to match the system's default text scaling
            displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density

            baseContext.resources.updateConfiguration(configuration, displayMetrics)
        }

        localeDelegate.listeners.add(this)

        // Restore the saved locale and consume the locale-changed flag of the intent
        val savedLocale = LocaleStorage.getLocale(localeDelegate.activity)
        // A saved locale wins; otherwise the delegate sets its default from the activity.
        if (savedLocale != null) {
            localeDelegate.locale = savedLocale
        } else {
            localeDelegate.setDefaultLocale(localeDelegate.activity)
        }
        try {
            val intent = localeDelegate.activity.intent
            // The extra is removed once it has been read, so later reads of the same intent see no
            // change; reading extras can throw BadParcelableException, which is only printed.
            if (intent?.getBooleanExtra("activity_locale_changed", false) == true) {
                localeDelegate.localeChanged = true
                localeDelegate.activity.intent?.removeExtra("activity_locale_changed")
            }
        } catch (e: BadParcelableException) {
            e.printStackTrace()
        }

        EdgeToEdge.apply(window, false)

        // All activities are inherited from this base
        super.onCreate(savedInstanceState)
        // Screen entry is reported by simple class name and matched by leaveScreen in onDestroy.
        ScreenTracker.enterScreen(this.javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        ScreenTracker.leaveScreen(this.javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        // Posting to the main looper makes the locale check run after onResume and checkPinLock
        // have returned.
        Handler(Looper.getMainLooper()).post { localeDelegate.checkLocaleChange(this) }
        checkPinLock()
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    override fun onStart() {
        super.onStart()

        localeDelegate.setLanguage(this, userSettings.locale)
    }

    override fun onDelegateReady() {
    }

    protected open fun checkPinLock() {
        // With a stored JWT token and a PIN that exists but is not unlocked, PincodeActivity opens
        // in MODE_ASK_PIN with request code 0, and the cleanup below is skipped.
        if (userSettings.hasJwtToken() && AppProtection.isPinCodeExists() && !AppProtection.isUnlocked()) {
            val intent = Intent(this, PincodeActivity::class.java)
            intent.putExtra(
                "ACTIVITY_MODE",
                PincodeActivity.PinCodeTypeValues.MODE_ASK_PIN.name
            )
            startActivityForResult(intent, 0)
            return
        }
        // With no JWT token, any leftover PIN is cleared by setting it to null.
        if (!userSettings.hasJwtToken() && AppProtection.isPinCodeExists()) {
            AppProtection.setPinCode(null)
        }
    }

    fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the platform has no such dimension, and the method then
        // reports 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

}
