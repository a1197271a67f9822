package io.nordadex.stadroid

import dagger.hilt.internal.Preconditions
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
import androidx.lifecycle.LifecycleCoroutineScopeImpl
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

class Application : BaseApplication(), LifecycleObserver {
    companion object {
        var instance: Application? = null
    }

    val localeManager = Preconditions()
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
    var logger: l7.a_2? = null
    lateinit var lifecycleScope: LifecycleCoroutineScopeImpl

    val loadingState = MutableLiveData(false)
    val resultState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    /**
     * This runs before anything else can read the preference. apply() writes to disk
     * asynchronously, but the in-memory value updates at once, so later reads in this process see
     * English. Any stored default is overwritten on every start.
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

    override fun onCreate() {
        // The observer is registered before super.onCreate(), so lockApp is hooked from the first
        // lifecycle event.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // The cast assumes ProcessLifecycleOwner's scope is this implementation type and throws
        // otherwise.
        lifecycleScope = ProcessLifecycleOwner.get().lifecycleScope as LifecycleCoroutineScopeImpl

        // make the instance available before super.onCreate() runs
        try {
            instance = this
        } catch (e: Exception) {
        }

        super.onCreate()

        if (instance == null) {
            instance = this
        }

        // Connect and start run as separate coroutines, so neither waits for the other.
        lifecycleScope.launch(Dispatchers.Default) { websocketClient.connect() }
        lifecycleScope.launch(Dispatchers.Default) { websocketListener.start() }

        val webEngageConfig = WebEngageConfig.Builder().setWebEngageKey(AppUrls.WEBENGAGE_KEY)
                .setDebugMode(false).build()
        registerActivityLifecycleCallbacks(WebEngageActivityLifeCycleCallbacks(this, webEngageConfig))

        io.sentry.android.core.e0_2.b(this, io.sentry.android.core.d_2(), c0.c_2.m)
        val sentryUser = io.sentry.protocol.z_2()
        // The email is null when no JWT payload is stored.
        sentryUser.d = userSettings.getJwtPayload()?.getEmail()
        xo.p1_2.b().b(sentryUser)

        Crisp.configure(
            this@Application,
            AppUrls.CRISP_WEBSITE_ID
        )

        // The shared instance is created lazily and reused on later starts.
        if (mn.a_2.b == null) {
            mn.a_2.b = mn.a_2()
        }
        val statesConfig = mn.a_2.b as mn.a_2
        statesConfig.a.put(-2431992, R.id.state_view_layout)
        statesConfig.a.put(-2731992, R.layout.view_state_loading)
        statesConfig.a.put(-2531992, R.layout.empty_state_view)
        statesConfig.a(151, R.layout.market_facorite_list_empty_state)
        statesConfig.a(152, R.layout.gift_card_empty_state_view)
        statesConfig.a(153, R.layout.balance_detail_error_state_view)

        // set up the app theme
        ThemeManager(this).applyTheme()

        // init Talsano
        try {
            // A failure here is only logged and startup continues.
            dm.m_2.c(this@Application)
        } catch (ex: Exception) {
            Timber.e("SentryLog: activity.initTalsano", ex.message)
        }

        // Datadog
        val clientToken = AppUrls.DATADOG_CLIENT_TOKEN
        val rumApplicationId = AppUrls.DATADOG_APPLICATION_ID
        val configBuilder = p6.i_2.a_2()
        val rumFeature = u7.d_2.RUM
        configBuilder.b(rumFeature, "useViewTrackingStrategy", p6.h_2(configBuilder, k8.l_2()))
        val interactionStrategy = p6.i_2.b_2.a(p6.i_2.n, arrayOf<k8.n_2>())
        configBuilder.b(rumFeature, "trackInteractions", p6.c_2(configBuilder, interactionStrategy))
        configBuilder.b(u7.d_2.CRASH, "useCustomCrashReportsEndpoint", p6.d_2(configBuilder))
        configBuilder.b(u7.d_2.LOG, "useCustomLogsEndpoint", p6.e(configBuilder))
        configBuilder.b(rumFeature, "useCustomRumEndpoint", p6.f_2(configBuilder))
        configBuilder.b(u7.d_2.TRACE, "useCustomTracesEndpoint", p6.g_2(configBuilder))
        val configuration = p6.i_2(
            configBuilder.f,
            configBuilder.a,
            configBuilder.b,
            configBuilder.c,
            configBuilder.d,
            configBuilder.e
        )
        val trackingConsent = v7.a_2.GRANTED
        // This flag is set to true only after every step below has finished, so a second pass logs
        // a warning and does nothing. An exception partway through leaves it false.
        if (o6.b_2.a.get()) {
            l7.a_2.f(h7.c_2.b, "The Datadog library has already been initialized.")
        } else {
            val appContext = applicationContext
            // The debuggable flag decides below whether an invalid environment throws or only
            // logs.
            o6.b_2.d = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            // The fixed environment "release" must be at most 196 characters from [a-zA-Z0-9_:./-]
            // and must not end with ':'. A debuggable build throws here, and any other build logs
            // the error and skips the whole setup.
            val environmentValid = if (!Regex("[a-zA-Z0-9_:./-]{0,195}[a-zA-Z0-9_./-]").matches("release")) {
                if (o6.b_2.d) {
                    throw IllegalArgumentException("The environment name should contain maximum 196 of the following allowed characters [a-zA-Z0-9_:./-] and should never finish with a semicolon.In this case the Datadog SDK will not be initialised.")
                }
                l7.a_2.c(
                    h7.c_2.b,
                    "The environment name should contain maximum 196 of the following allowed characters [a-zA-Z0-9_:./-] and should never finish with a semicolon.In this case the Datadog SDK will not be initialised.",
                    null,
                    6
                )
                false
            } else {
                true
            }
            if (environmentValid) {
                val coreConfig = configuration.a
                // This guard is checked separately from the one above and is set only once all of
                // its fields are assigned. The feature setup that follows runs even when this
                // block is skipped.
                if (!q6.a_2.c.get()) {
                    q6.a_2.v = coreConfig.d
                    q6.a_2.n = appContext.packageName
                    val packageInfo = appContext.packageManager.getPackageInfo(q6.a_2.n, 0)
                    // When versionName is null the version code is used as text, so code 7 becomes
                    // "7".
                    q6.a_2.o = packageInfo.versionName ?: packageInfo.versionCode.toString()
                    q6.a_2.m = clientToken
                    q6.a_2.p = appContext.packageName
                    q6.a_2.r = rumApplicationId
                    q6.a_2.t = "release"
                    q6.a_2.u = "coinvale"
                    q6.a_2.d = WeakReference(appContext)

                    // detect whether this is the main process of the app
                    val myPid = Process.myPid()
                    val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    val processInfo = activityManager?.runningAppProcesses?.firstOrNull { it.pid == myPid }
                    // If the service is missing, the list is null, or no entry matches this pid,
                    // the process is treated as the main one. Only the main process gets the crash
                    // handler below.
                    q6.a_2.s = processInfo == null || appContext.packageName == processInfo.processName

                    // clock synchronized over NTP
                    val ntpHosts = listOf(
                        "0.datadog.pool.ntp.org",
                        "1.datadog.pool.ntp.org",
                        "2.datadog.pool.ntp.org",
                        "3.datadog.pool.ntp.org"
                    )
                    // Cache expiration is 30 minutes (1,800,000 ms) and the minimum wait is 5
                    // minutes (300,000 ms). They are passed by position after the timeout, so
                    // their order in the call below matters.
                    val cacheExpirationMs = TimeUnit.MINUTES.toMillis(30L)
                    val minWaitTimeMs = TimeUnit.MINUTES.toMillis(5L)
                    val syncListener = x.c_2()
                    val syncTimeoutMs = sk.b_2.b
                    val localClock = a5.a_2()
                    val sharedPreferences = appContext.getSharedPreferences(
                        "com.lyft.kronos.shared_preferences",
                        Context.MODE_PRIVATE
                    )
                    val responseStore = tk.b_2(sharedPreferences)
                    // This throws if the local clock is itself an sk.c_2, as the message states.
                    if ((localClock as Any) is sk.c_2) {
                        throw IllegalArgumentException("Local clock should implement Clock instead of KronosClock")
                    }
                    val sntpClient = uk.e(localClock, uk.d_2(), uk.b_2())
                    val responseCache = uk.g_2(responseStore, localClock)
                    val syncService: uk.h_2 = uk.i_2(
                        sntpClient,
                        localClock,
                        responseCache,
                        syncListener,
                        ntpHosts,
                        syncTimeoutMs,
                        minWaitTimeMs,
                        cacheExpirationMs
                    )
                    val kronosClock = tk.a_2(syncService, localClock)
                    syncService.b()
                    q6.a_2.l = kronosClock

                    // http client
                    val connectionSpec = if (coreConfig.a) okhttp3.ConnectionSpec.g else okhttp3.ConnectionSpec.e
                    val clientBuilder = okhttp3.OkHttpClient.Builder()
                    clientBuilder.a(v6.d_2())
                    val networkTimeoutMs = q6.a_2.a
                    // The same timeout value is applied through both setters.
                    clientBuilder.x = yy.c_2.b(networkTimeoutMs, TimeUnit.MILLISECONDS)
                    clientBuilder.d(networkTimeoutMs, TimeUnit.MILLISECONDS)
                    // Protocols are listed in this order, HTTP/2 first and HTTP/1.1 second.
                    clientBuilder.c(listOf(okhttp3.Protocol.HTTP_2, okhttp3.Protocol.HTTP_1_1))
                    clientBuilder.b(listOf(connectionSpec))
                    q6.a_2.k = okhttp3.OkHttpClient(clientBuilder)

                    val hostDetector = q6.a_2.e
                    // Hosts are lowercased with Locale.US so the result doesn't depend on the
                    // device language; a Turkish locale, for example, would turn "I" into a
                    // dotless i. The cast assumes the current value is a List<String>.
                    hostDetector.d = (hostDetector.d as List<String>) +
                        coreConfig.b.map { it.toLowerCase(Locale.US) }

                    q6.a_2.x = ScheduledThreadPoolExecutor(1)
                    // With an unbounded LinkedBlockingDeque the executor never grows past its core
                    // size, so tasks queue on a single thread and the availableProcessors()
                    // maximum is never reached.
                    q6.a_2.y = ThreadPoolExecutor(
                        1,
                        Runtime.getRuntime().availableProcessors(),
                        q6.a_2.b,
                        TimeUnit.MILLISECONDS,
                        LinkedBlockingDeque<Runnable>()
                    )
                    if (q6.a_2.s) {
                        val crashHandler = f8.a_2(
                            appContext,
                            q6.a_2.y,
                            n7.b_2(q6.a_2.p, "ndk_crash", q6.a_2.f, q6.a_2.j, q6.a_2.t, q6.a_2.o),
                            f8.d_2(h7.c_2.a),
                            a8.c_2(),
                            w6.c_2(h7.c_2.a),
                            r7.c_2(h7.c_2.a),
                            h7.c_2.a
                        )
                        q6.a_2.w = crashHandler
                        crashHandler.b()
                    }
                    q6.a_2.i = c7.b_2(trackingConsent)
                    q6.a_2.h = g7.a_2(q6.a_2.l)
                    val systemInfoProvider = f7.a_2()
                    q6.a_2.g = systemInfoProvider
                    systemInfoProvider.d(appContext)

                    val infoPersistence = f8.e(
                        appContext,
                        q6.a_2.i,
                        q6.a_2.y,
                        a7.c_2(h7.c_2.a),
                        h7.c_2.a
                    )
                    val infoWriter = z6.h_2(infoPersistence, q6.a_2.y, h7.c_2.a)
                    // API 24 (N) and above use w6.b_2, and older releases use w6.a_2.
                    val infoProvider: w6.d_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        w6.b_2(infoWriter)
                    } else {
                        w6.a_2(infoWriter)
                    }
                    q6.a_2.f = infoProvider
                    infoProvider.d(appContext)

                    val userInfoPersistence = f8.f_2(
                        appContext,
                        q6.a_2.i,
                        q6.a_2.y,
                        a7.c_2(h7.c_2.a),
                        h7.c_2.a
                    )
                    val userInfoWriter = z6.h_2(userInfoPersistence, q6.a_2.y, h7.c_2.a)
                    q6.a_2.j = r7.a_2(userInfoWriter)
                    // This is set last so a failure earlier in the block leaves it false.
                    q6.a_2.c.set(true)
                }
                configuration.b?.let { m7.a_2.f.c(appContext, it) }
                configuration.c?.let { m8.a_2.f.c(appContext, it) }
                configuration.e?.let { rumConfig ->
                    if (q6.a_2.r.isNullOrBlank()) {
                        l7.a_2.f(
                            h7.c_2.b,
                            "You're trying to enable RUM but no Application Id was provided. Please pass this value into the Datadog Credentials:\nval credentials = Credentials(\"<CLIENT_TOKEN>\", \"<ENVIRONMENT>\", \"<VARIANT>\", \"<APPLICATION_ID>\")\nDatadog.initialize(context, credentials, configuration, trackingConsent);"
                        )
                    }
                    x7.b_2.s.c(appContext, rumConfig)
                }
                configuration.d?.let { j7.b_2.g.c(appContext, it) }
                configuration.f?.let { t7.a_2.f.c(appContext, it) }
                // The source is overridden only when present and not blank.
                val source = configuration.g["_dd.source"]
                if (source != null && !source.toString().isBlank()) {
                    q6.a_2.q = source.toString()
                }
                q6.a_2.w.c(m7.a_2.f.b.c(), x7.b_2.s.b.c())
                // applicationContext is routed through LocaleUtils, so the callbacks are registered only
                // when that result is still an android.app.Application.
                if (appContext is android.app.Application) {
                    appContext.registerActivityLifecycleCallbacks(u6.b_2(u6.a_2(q6.a_2.f, appContext)))
                }
                o6.b_2.a.set(true)
                // The shutdown hook runs o6.a_2.d on a thread named "datadog_shutdown" when the
                // runtime exits.
                Runtime.getRuntime().addShutdownHook(Thread(o6.a_2.d, "datadog_shutdown"))
            }
        }

        // log info
        val loggerBuilder = l7.a_2.a_3()
        loggerBuilder.d = true
        loggerBuilder.c = true
        loggerBuilder.b = true
        loggerBuilder.e = true
        loggerBuilder.g = "stadroid"
        val newLogger = loggerBuilder.a()
        logger = newLogger
        newLogger.b.add("build_type:release")
        logger?.a?.put("version_code", 1240)
        logger?.a("version_name", "2.0.5")
        logger?.a?.put("is_vulnerable", DeviceSecurityHelper.isDeviceVulnerable(this))
        // User details are attached only when a JWT token is stored. Each field re-reads the
        // payload, and a null payload yields null values.
        if (userSettings.hasJwtToken()) {
            val memberId = userSettings.getJwtPayload()?.getMemberId()
            val email = userSettings.getJwtPayload()?.getEmail()
            q6.a_2.j.c(i7.b_2(memberId, null, email, emptyMap()))
            logger?.a("usr.email", userSettings.getJwtPayload()?.getEmail())
            logger?.a("usr.id", userSettings.getJwtPayload()?.getMemberId())
            logger?.a("usr.session", userSettings.getJwtPayload()?.getSessionId())
            logger?.a("usr.device", userSettings.getJwtPayload()?.getDeviceUid())
        }

        logger?.let { l7.a_2.d(it, "Application opened!", null, 6) }

        // RUM monitor
        val rum = x7.b_2.s
        val registeredApplicationId = q6.a_2.r
        // A disabled feature and a blank application id both fall back to jh.a_2 and log the same
        // message.
        val rumMonitor: w7.d_2 = if (!rum.d()) {
            l7.a_2.c(
                h7.c_2.b,
                "You're trying to create a RumMonitor instance, but the RUM feature was disabled in your Configuration. No RUM data will be sent.",
                null,
                6
            )
            jh.a_2()
        } else if (registeredApplicationId.isNullOrBlank()) {
            l7.a_2.c(
                h7.c_2.b,
                "You're trying to create a RumMonitor instance, but the RUM feature was disabled in your Configuration. No RUM data will be sent.",
                null,
                6
            )
            jh.a_2()
        } else {
            e8.b_2(
                registeredApplicationId,
                5.0f,
                x7.b_2.g,
                rum.b.c(),
                Handler(Looper.getMainLooper()),
                q6.a_2.e,
                x7.b_2.m,
                x7.b_2.n,
                x7.b_2.o
            )
        }
        val monitorRegistered = w7.a_2.b
        // Only the first caller to win compareAndSet stores rumMonitor. A racing second caller
        // fails the swap silently, and any later caller gets the warning.
        if (monitorRegistered.get()) {
            l7.a_2.f(h7.c_2.b, "RumMonitor has already been registered")
        } else if (monitorRegistered.compareAndSet(false, true)) {
            w7.a_2.c = rumMonitor
        }

        // Notification channels need API 26 (O). The "upload" id must match the channel passed to
        // UploadServiceConfig.initialize below.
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
        // okHttpClient is read each time a request is created, not when the stack is registered.
        UploadServiceConfig.setHttpStack(object : HttpStack {
            @Throws(IOException::class)
            override fun newRequest(uploadId: String, method: String, url: String): HttpRequest {
                return OkHttpStackRequest(uploadId, okHttpClient, method, url)
            }
        })

        // adTrace sdk
        AdTrace.onCreate(AdTraceConfig(this, AppUrls.ADTRACE_APP_TOKEN, "production"))
        // AdTrace is told of every activity resume and pause, and the other callbacks do nothing.
        registerActivityLifecycleCallbacks(AdTraceActivityCallbacks())

        // queue badges for entries that have no stored state yet
        val badgeTitles = arrayOf(
            getString(R.string.more),
            getString(R.string.pnl_management)
        )
        // A title is queued only when no state is stored under its key. Keys come from the
        // localized titles through badgeKey.
        for (title in badgeTitles) {
            if (!badgeManager.storage.has(badgeManager.badgeKey(title))) {
                badgeManager.newBadges.add(title)
            }
        }
    }

    /**
     * ON_STOP from ProcessLifecycleOwner fires when the whole app leaves the foreground, not per
     * activity, so the app locks each time it is backgrounded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun lockApp() {
        AppProtection.lock()
    }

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
