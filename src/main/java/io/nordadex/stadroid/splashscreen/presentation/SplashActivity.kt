/*
 * Runs the launch screen: it installs the system splash, starts the view model's coin-name load
 * and config fetch, plays the intro animation and labels the current network. It then builds a
 * device description, sends it through the view model, and logs a session-start event that reuses
 * the same network label. Config results arrive through the view model's result LiveData and are
 * handed to ApiResultHandlerCoroutine, one coroutine per result. The connectivity flow and the
 * retry button can start further fetches, and those results arrive through the same LiveData.
 */
package io.nordadex.stadroid.splashscreen.presentation

import app.ui4.TrackedEvent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import connectivity.NetworkConnectivityObserver
import dagger.hilt.android.AndroidEntryPoint
import app.util.AppHelpers
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.splashscreen.data.model.BooshvegModel
import io.nordadex.stadroid.util.UserSettings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.injection.ApiResultHandlerCoroutine
import app.injection.CheckConnectionCoroutine
import app.injection.CoinNameCoroutine
import app.injection.SendAppDataCoroutine
import io.nordadex.stadroid.data.ApiResult
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    /**
     * Hilt fills this in during super.onCreate, so it can only be read after that call; onCreate
     * reads it for both the device body and the session event.
     */
    @Inject
    lateinit var userSettings: UserSettings

    var isNavigating = false

    /**
     * Created through Hilt's factory and scoped to this activity, so the same instance and its
     * LiveData survive a configuration change.
     */
    val viewModel: SplashViewModel by viewModels()
    private var networkType = "Unknown"

    /**
    Overrides the default onCreate method in order to apply the Splash Screen feature
     **/
    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate and before the layout is inflated.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)

        // The view model itself is passed to CoinNameCoroutine, and the job runs in
        // viewModelScope, so it is cancelled when the view model is cleared, not when the activity
        // is.
        viewModel.run {
            viewModelScope.launch {
                CoinNameCoroutine(this@run)
            }
        }

        viewModel.fetchConfig()

        val display_mode_height = 335f

        try {
            val resources = Resources.getSystem()
            // Converts 335 dp to pixels with rounding: at density 2.0 this is 335 × 2.0 + 0.5 =
            // 670.5, truncated to 670. It uses the system display metrics, not this activity's.
            val px =
                (display_mode_height * resources.displayMetrics.density + 0.5f).toInt()

            val animAlpha = AnimationUtils.loadAnimation(applicationContext, R.anim.splash_first_zoom_in)
            findViewById<AppCompatImageView>(R.id.whiteCircle)?.startAnimation(animAlpha)
            findViewById<LottieAnimationView>(R.id.animation)?.playAnimation()

            findViewById<AppCompatImageView>(R.id.whiteCircle)?.layoutParams?.height = px
            findViewById<AppCompatImageView>(R.id.whiteCircle)?.layoutParams?.width = px

            findViewById<AppCompatImageView>(R.id.whiteCircle)?.animation?.cancel()

        } catch (e: Exception) {

            Timber.e("SentryLog: SplashActivity.startAnimations", e)
        }

        // distinctUntilChanged drops repeated statuses, so CheckConnectionCoroutine runs only when
        // the status actually changes.
        val networkCheck = NetworkConnectivityObserver(this).observe().distinctUntilChanged()
            .onEach { CheckConnectionCoroutine(this, it) }

        // lifecycleScope cancels this collection when the activity is destroyed. Each change of
        // availability shows or hides the retry views, and a regained network fetches the config again.
        lifecycleScope.launch {
            networkCheck.collect()
        }
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // On API 23 and up the code reads the capabilities of the active network, and older
        // versions fall back to activeNetworkInfo. Both paths set networkType before the device
        // body and the session event read it, and both show the retry button and error text when
        // there is no active network. This branch spells the label "cellular", while the older
        // branch spells it "Cellular".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkType = when {
                // Null capabilities means there is no active network; this branch changes view
                // visibility as a side effect and still yields a label.
                networkCapabilities == null -> {
                    findViewById<MaterialButton>(R.id.retry)?.visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.errorText)?.visibility =
                        View.VISIBLE
                    "NoActive"
                }
                networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) -> "Wi-Fi"
                networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) -> "cellular"
                else -> "other"
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                networkType = when (activeNetworkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> "Cellular"
                    ConnectivityManager.TYPE_WIFI -> "Wi-Fi"
                    else -> "other"
                }
            } else {
                networkType = "NoActive"
                findViewById<MaterialButton>(R.id.retry)?.visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.errorText)?.visibility = View.VISIBLE
            }
        }
        try {
            val id = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )

            val current = when (baseContext.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> "Dark"
                Configuration.UI_MODE_NIGHT_NO -> "Light"
                else -> "Unknown"
            }

            val brand = Build.BRAND

            val lang = userSettings.getLocale()

            // Formats the current instant in UTC with a literal Z suffix and English formatting,
            // so the text does not depend on the device's locale or time zone.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            val datetime = simpleDateFormat.format(calendar.time)
            val system = Build.VERSION.SDK_INT.toString()

            // Keeps the text before the first hyphen; "2.0.5" has none, so the whole string is
            // kept. The !! never throws, because split always returns at least one element.
            val appHash = "2.0.5".split("-").getOrNull(0)!!

            val body = BooshvegModel(
                androidId = id,
                dateTime = datetime,
                language = lang,
                buildType = "release",
                theme = current,
                networkType = networkType,
                version = system,
                brand = brand,
                appVersion = appHash
            )

            // Like the coin-name job, this send is launched in viewModelScope, with the view model
            // passed in.
            viewModel.run {
                viewModelScope.launch {
                    SendAppDataCoroutine(this@run, body)
                }
            }
        } catch (e: Exception) {
        }


        // Null values are skipped. Each non-null result, which can include the Loading state that
        // fetchConfig sets first, gets its own coroutine in lifecycleScope, so handling stops when
        // the activity is destroyed.
        viewModel.result.observe(this) {
            it?.let { result -> lifecycleScope.launch { handleUserResult(result) } }
        }

        // Lets content draw behind the system bars; with the controller below, the bars stay
        // hidden and reappear only briefly after a swipe.
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )

        // Picks the insets controller implementation matching the running API level
        val whiteCircle = findViewById<AppCompatImageView>(R.id.whiteCircle)
        val sdkInt = Build.VERSION.SDK_INT
        val compatController = WindowInsetsControllerCompat(window, whiteCircle)
        compatController.hide(7)
        compatController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        Application.instance?.loadingState?.observe(this@SplashActivity) {
        }

        // Retrying only fetches the config again; the new result reaches the handler through the
        // same result observer.
        findViewById<MaterialButton>(R.id.retry)?.setOnClickListener {
            viewModel.fetchConfig()
        }


        // Unlike the UTC body timestamp, this one uses the device's default locale and time zone,
        // and the theme labels below carry a "_Mode" suffix that the body's labels lack.
        val mdformat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
        val mCurrentTimestamp = mdformat.format(Calendar.getInstance().time)
        val current = when (baseContext.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> "Dark_Mode"
            Configuration.UI_MODE_NIGHT_NO -> "Light_Mode"
            else -> "Unknown"
        }
        // Log Session start
        AppHelpers.trackEvent(
            TrackedEvent.SessionStart,
            listOf(
                "TimeStamp" to mCurrentTimestamp,
                "Device_model" to Build.MODEL,
                "App_Version_Name" to "2.0.5",
                "Android_Version" to Build.VERSION.SDK_INT.toString(),
                "Network_Type" to networkType,
                "Theme" to current.toString(),
                "Build_Type" to "release",
                "App_Language" to userSettings.locale
            )
        )
    }


    suspend fun handleUserResult(result: ApiResult<*>) = ApiResultHandlerCoroutine(result, this)

    companion object {

        const val initialValue = 0
    }
}
