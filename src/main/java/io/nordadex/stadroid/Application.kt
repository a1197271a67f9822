/*
 * Sets up the process-wide application object. It makes contexts and resources follow a stored
 * language choice through LocaleUtils. In onCreate it publishes itself through a static instance,
 * starts the websocket client and listener on the process lifecycle scope, and then configures
 * analytics, crash reporting, support chat, state-view layouts, theme, logging, notification
 * channels, file uploads and badge queues. The injected fields are first read after
 * super.onCreate(). The class also observes the process lifecycle, locking the app through
 * AppProtection when the process stops, and a nested callback class forwards activity resume and
 * pause to AdTrace.
 */
package io.nordadex.stadroid

import localization.LocaleUtils
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.di3.AppUrls
import app.di3.BaseApplication
import com.exbito.app.R
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks
import com.webengage.sdk.android.WebEngageConfig
import im.crisp.client.Crisp
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceConfig
import io.nordadex.stadroid.data.AppProtection
import io.nordadex.stadroid.data.DeviceSecurityHelper
import io.nordadex.stadroid.data.StemeraldV2ApiClient
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.data.websocket.WebsocketListener
import io.nordadex.stadroid.data.websocket.connect
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.network.HttpRequest
import net.gotev.uploadservice.network.HttpStack
import net.gotev.uploadservice.okhttp.OkHttpStackRequest
import timber.log.Timber
import app.ui4.NewBadgeManager
import app.ui4.ThemeManager
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration as DatadogConfiguration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User

class Application : BaseApplication(), LifecycleObserver {
    companion object {
        /**
         * Static handle for code that has no context to hand; it stays null until onCreate sets
         * it, just before super.onCreate().
         */
        @JvmField
        var instance: Application? = null
    }

    /**
     * Holds the LocaleUtils object itself, so callers can reach it through the application
     * instance.
     */
    val localeManager = LocaleUtils
    /**
     * The upload HTTP stack reads this field each time it builds a request, so the field must be
     * injected before the first upload starts.
     */
    @Inject
    lateinit var okHttpClient: okhttp3.OkHttpClient
    @Inject
    lateinit var userSettings: UserSettings
    @Inject
    lateinit var apiClient: StemeraldV2ApiClient
    @Inject
    lateinit var websocketClient: StemeraldV2WebsocketClient
    @Inject
    lateinit var websocketListener: WebsocketListener
    @Inject
    lateinit var badgeManager: NewBadgeManager
    /**
     * Null until onCreate builds it, which is why later code here reaches it through safe calls.
     */
    @JvmField
    var logger: Logger? = null
    /**
     * Assigned from the process lifecycle owner at the top of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleScope: LifecycleCoroutineScope

    /**
     * Both LiveData fields start idle: loading is false, and the result is a pair of false with no
     * message.
     */
    @JvmField
    val loadingState = MutableLiveData(false)
    val resultState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    /**
     * Every launch overwrites the stored default language with Locale.ENGLISH.toString(), which is
     * "en". apply() updates the in-memory preferences at once and writes to disk later, so the
     * value is already in place when wrapContext runs.
     */
    override fun attachBaseContext(base: Context) {
        // set English as the default language
        base.getSharedPreferences("pref_language", Context.MODE_PRIVATE)
            .edit()
            .putString("key_default_language", Locale.ENGLISH.toString())
            .apply()

        // apply language preference
        super.attachBaseContext(LocaleUtils.wrapContext(base))
    }

    /**
     * Wrapped on each call, so code that asks for the application context still goes through
     * LocaleUtils.
     */
    override fun getApplicationContext(): Context {
        // apply language preference
        return LocaleUtils.wrapContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        // Resources pass through LocaleUtils as well, so lookups follow the same language preference as
        // the wrapped contexts.
        return LocaleUtils.wrapResources(baseContext, super.getResources())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // re-apply language preference when configuration changes
        LocaleUtils.wrapContext(this)
    }

    /**
     * Order matters here: the observer and scope come first, the instance is set before
     * super.onCreate(), and every step that reads an injected field comes after it.
     */
    override fun onCreate() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        lifecycleScope = ProcessLifecycleOwner.get().lifecycleScope

        // make the instance available before super.onCreate() runs
        try {
            instance = this
        } catch (e: Exception) {
        }

        // Every injected field below is read only after this call returns.
        super.onCreate()

        // Sets the instance again only if it is null after super.onCreate(); otherwise it already
        // points here.
        if (instance == null) {
            instance = this
        }

        // Connect and start run as separate coroutines, so neither waits for the other.
        // Each starts in place, so both listen to the websocket's hot streams before the socket can open.
        lifecycleScope.launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { websocketClient.connect() }
        lifecycleScope.launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { websocketListener.start() }

        // Debug mode is off, and the callbacks are registered here in onCreate with this config.
        val webEngageConfig = WebEngageConfig.Builder().setWebEngageKey(AppUrls.WEBENGAGE_KEY)
                .setDebugMode(false).build()
        registerActivityLifecycleCallbacks(WebEngageActivityLifeCycleCallbacks(this, webEngageConfig))

        // The user email comes from the stored JWT payload; with no payload the email is null and
        // the user is set without one.
        SentryAndroid.init(this, AndroidLogger())
        val sentryUser = User()
        sentryUser.email = userSettings.getJwtPayload()?.getEmail()
        Sentry.setUser(sentryUser)

        Crisp.configure(
            this@Application,
            AppUrls.CRISP_WEBSITE_ID
        )

        // The config is a shared singleton, created only if absent, so a config set up earlier is
        // reused and extended rather than replaced.
        if (stateviews.StateViewsConfig.instance == null) {
            stateviews.StateViewsConfig.instance = stateviews.StateViewsConfig()
        }
        val statesConfig = stateviews.StateViewsConfig.instance as stateviews.StateViewsConfig
        // The three negative keys go into the layouts map, and 151 to 153 are added as custom
        // states, each tied to its own layout resource; putting a layouts key again replaces its
        // earlier layout.
        statesConfig.layouts.put(-2431992, R.id.state_view_layout)
        statesConfig.layouts.put(-2731992, R.layout.view_state_loading)
        statesConfig.layouts.put(-2531992, R.layout.empty_state_view)
        statesConfig.addState(151, R.layout.market_facorite_list_empty_state)
        statesConfig.addState(152, R.layout.gift_card_empty_state_view)
        statesConfig.addState(153, R.layout.balance_detail_error_state_view)

        // set up the app theme (the application's context takes the manifest's theme, a MaterialComponents one, which the
        // views it inflates need: the floating window's)
        setTheme(applicationInfo.theme)
        // Runs after setTheme, so it starts from the manifest theme.
        ThemeManager(this).applyTheme()

        // init Talsano
        try {
            // Any exception here is logged and swallowed, so start-up carries on.
            dm.m_2.c(this@Application)
        } catch (ex: Exception) {
            Timber.e("SentryLog: activity.initTalsano", ex.message)
        }

        // Datadog
        val clientToken = AppUrls.DATADOG_CLIENT_TOKEN
        // The credentials use fixed environment and variant strings, so every build reports as
        // release.
        val rumApplicationId = AppUrls.DATADOG_APPLICATION_ID
        // Logs, traces, crash reports and RUM are all on, with activity view tracking and
        // interaction tracking.
        val configuration = DatadogConfiguration.Builder(true, true, true, true)
            .useViewTrackingStrategy(ActivityViewTrackingStrategy(false))
            .trackInteractions()
            .build()
        // A second initialization only logs a warning.
        Datadog.initialize(this, Credentials(clientToken, "release", "coinvale", rumApplicationId), configuration, TrackingConsent.GRANTED)

        // log info
        val newLogger = Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(true)
            .setDatadogLogsEnabled(true)
            .setBundleWithTraceEnabled(true)
            .setLoggerName("stadroid")
            .build()
        // The field is assigned before attributes are added, so anyone reading logger gets the
        // same instance that the following lines fill in.
        logger = newLogger
        newLogger.addTag("build_type", "release")
        // The version code and name are fixed literals here, not read from the installed package.
        logger?.addAttribute("version_code", 1240)
        logger?.addAttribute("version_name", "2.0.5")
        // Computed once at start-up and attached to every later log from this logger.
        logger?.addAttribute("is_vulnerable", DeviceSecurityHelper.isDeviceVulnerable(this))
        // User data is attached only when a JWT is stored. Each value comes from its own
        // getJwtPayload() call, and a null payload leaves that value null.
        if (userSettings.hasJwtToken()) {
            val memberId = userSettings.getJwtPayload()?.getMemberId()
            val email = userSettings.getJwtPayload()?.getEmail()
            Datadog.setUserInfo(memberId, null, email, emptyMap())
            logger?.addAttribute("usr.email", userSettings.getJwtPayload()?.getEmail())
            logger?.addAttribute("usr.id", userSettings.getJwtPayload()?.getMemberId())
            logger?.addAttribute("usr.session", userSettings.getJwtPayload()?.getSessionId())
            logger?.addAttribute("usr.device", userSettings.getJwtPayload()?.getDeviceUid())
        }

        logger?.d("Application opened!")

        // RUM monitor: only the first registration is kept.
        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())

        // Channels exist only from API 26. Creating a channel whose id already exists updates its
        // name and description instead of adding a second one. The "upload" id is the one passed
        // to UploadServiceConfig below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val generalChannel = NotificationChannel("general", "General channel", NotificationManager.IMPORTANCE_DEFAULT)
            generalChannel.description = "General channel"
            val uploadChannel = NotificationChannel("upload", "Upload channel", NotificationManager.IMPORTANCE_LOW)
            uploadChannel.description = "Upload channel"
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(generalChannel)
            notificationManager.createNotificationChannel(uploadChannel)
        }

        // for uploading files
        UploadServiceConfig.initialize(this, "upload", false)
        // okHttpClient is read each time a request is created, not when the stack is registered. A
        // relative upload path is taken from the API base, and every upload goes to the server
        // AppUrls points at.
        UploadServiceConfig.setHttpStack(object : HttpStack {
            @Throws(IOException::class)
            override fun newRequest(uploadId: String, method: String, url: String): HttpRequest {
                return OkHttpStackRequest(uploadId, okHttpClient, method, AppUrls.onServer(url))
            }
        })

        // adTrace sdk
        AdTrace.onCreate(AdTraceConfig(this, AppUrls.ADTRACE_APP_TOKEN, "production"))
        // Registered after AdTrace.onCreate, so the resume and pause calls reach an SDK that is
        // already initialized.
        registerActivityLifecycleCallbacks(AdTraceActivityCallbacks())

        // queue badges for entries that have no stored state yet
        val badgeTitles = arrayOf(
            getString(R.string.more),
            getString(R.string.pnl_management)
        )
        // A title is queued only if its badge key has never been stored; once any state is saved
        // for that key, later launches skip it.
        for (title in badgeTitles) {
            if (!badgeManager.settings.settingsPrefs.contains(badgeManager.badgeKey(title))) {
                badgeManager.newItemTitles.add(title)
            }
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP once for the whole process, shortly after the last
     * activity stops, not on each activity stop, so the lock applies when the app as a whole goes
     * to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun lockApp() {
        AppProtection.lock()
    }

    /**
     * Registered application-wide, so AdTrace gets the resume and pause of every activity; the
     * other callbacks are left empty.
     */
    class AdTraceActivityCallbacks : android.app.Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            AdTrace.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            AdTrace.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
