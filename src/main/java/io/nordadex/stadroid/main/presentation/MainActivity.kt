/*
 * Hosts the app's main screen: a toolbar, a bottom navigation bar bound to a NavHostController, a
 * floating support button and a progress bar. onCreate wires navigation with five top-level
 * destinations, then observes application and view-model LiveData to drive the loading bar, a
 * toolbar badge, a maintenance snackbar and bottom-bar "new" badges. The toolbar runs through
 * updateToolbarState, then updateToolbarNavigation, then updateBadgeCount, which share
 * notificationMode and one lazily built badge. Launch and later intents go through onNewIntent,
 * which opens in-app deep links or the KYC and authentication activities. onResume and onPause
 * send analytics events, and onResume also refreshes the notification count and theme.
 */
package io.nordadex.stadroid.main.presentation

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.exbito.app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.messaging.FirebaseMessaging
import colors.ColorResolver
import dagger.hilt.android.AndroidEntryPoint
import views.ViewInflater
import app.ui3.styleDialogButtons
import app.util3.AppHelpers
import helpers.sendAnalytics
import io.nordadex.stadroid.authentication.AuthenticationActivity
import io.nordadex.stadroid.data.DeviceSecurityHelper
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.market.presentation.MarketFragment
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity
import io.nordadex.stadroid.ui.BaseActivity
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import app.ui4.TrackedEvent
import app.ui4.GoogleSignInHelper
import app.ui4.NewBadgeManager
import app.ui4.ThemeManager
import app.ui4.VersionNumber
import app.main.coroutines.CheckForUpdateContinuation
import flows.collectLatestLifecycleFlow
import app.main.coroutines.MainMenuProvider
import app.observer.CallbackObserver
import app.observer.ObserverDispatcher
import app.ui.observers.ObserverDispatcher as LoginStateObserver
import app.observer.ResultObserver

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var googleAuthenticator: GoogleSignInHelper

    @Inject
    lateinit var preferences: SharedPreferences
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var badgeManager: NewBadgeManager

    lateinit var navController: NavHostController
    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var bottomNavigation: BottomNavigationView
    /**
     * Filled only by findViewCached, keyed by view id; it stores only lookups that found a view,
     * and entries are never removed for the activity's lifetime.
     */
    private val viewCache = mutableMapOf<Int, View>()
    val viewModel by viewModels<MainViewModel>()
    override fun hasBackExitGuard(): Boolean = true
    /**
     * Set by updateToolbarNavigation to its hasBack value; updateBadgeCount attaches the badge
     * only while this is true. It starts true, so a count that arrives before the first toolbar
     * update can still show.
     */
    @JvmField var notificationMode = true

    /**
     * Built on first use in updateBadgeCount; the same drawable is attached and detached every
     * time. The 18 and 20 dp offsets are truncated to whole pixels by toInt.
     */
    private val badgeDrawable: Lazy<BadgeDrawable> = lazy {
        BadgeDrawable.create(this@MainActivity).apply {
            backgroundColor = ColorResolver.getColor(resources, R.color.yellow)
            badgeGravity = BadgeDrawable.TOP_END
            horizontalOffset = ViewInflater.dp(this@MainActivity, 18f).toInt()
            verticalOffset = ViewInflater.dp(this@MainActivity, 20f).toInt()
            badgeTextColor = Color.WHITE
        }
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; the grant result is ignored.
     */
    internal val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Example: on a top-level destination with backButtonVisible true this calls
     * updateToolbarNavigation(true, true), which shows the notification icon. With the flag false
     * or null it calls (true, false), which shows no navigation icon. Elsewhere it calls (false,
     * false), which shows a back arrow. It needs navController and appBarConfiguration assigned,
     * or lateinit access throws.
     */
    fun updateToolbarState() {
        val isTopLevelDestination =
            appBarConfiguration.topLevelDestinations.contains(navController.currentDestination?.id)
        val hasBackButton = viewModel.backButtonVisible.value ?: false
        this.updateToolbarNavigation(isTopLevelDestination, isTopLevelDestination && hasBackButton)
    }

    /**
     * A null page starts AuthenticationActivity without the target_fragment extra.
     */
    fun openAuthentication(page: String?) {
        val intent = Intent(this, AuthenticationActivity::class.java)
        page?.let {
            intent.putExtra("target_fragment", it)
        }
        startActivity(intent)
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun updateBadgeCount(count: Int) {
        // Finds the toolbar's navigation button by the content description that
        // updateToolbarNavigation set: first the notification title, then the back label as a
        // fallback.
        val views = ArrayList<View>()
        (findViewCached(R.id.toolbar) as MaterialToolbar).findViewsWithText(
            views,
            getText(R.string.title_notification),
            View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION
        )
        if (views.isEmpty()) {
            (findViewCached(R.id.toolbar) as MaterialToolbar).findViewsWithText(
                views,
                getText(R.string.back),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION
            )
        }
        // If neither description matches, the badge is left as it was.
        val toolbarElement: View? = views.getOrNull(0)
        if (toolbarElement != null) {
            // A count of 3 with notificationMode on shows a "3" badge. A count of 0, or
            // notificationMode off, detaches it.
            if (count != 0 && notificationMode) {
                badgeDrawable.value.number = count
                BadgeUtils.attachBadgeDrawable(badgeDrawable.value, toolbarElement)
            } else {
                BadgeUtils.detachBadgeDrawable(badgeDrawable.value, toolbarElement)
            }
        }
    }

    fun updateDeviceInfo() {
        // Opens MarketFragment for a market named in the widget_market extra. Removing the extra
        // afterwards stops the onResume call that follows onCreate from navigating a second time.
        intent?.extras?.getString("widget_market")?.let { market ->
            val uri = MarketFragment::class.java.requestForScreen(bundleOf("market" to market))
            navController.navigate(NavDeepLinkRequest.Builder.fromUri(uri).build(), null)
            intent?.removeExtra("widget_market")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Also receives the results of the 6574 requests started in onNewIntent.
        googleAuthenticator.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint(
        "RestrictedApi",
        "UnsafeExperimentalUsageError",
        "UnsafeOptInUsageError"
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseMessaging.getInstance().isAutoInitEnabled = true

        AppHelpers.analytics(this).setAnalyticsCollectionEnabled(true)

        setContentView(R.layout.activity_main)

        // The toolbar becomes the action bar, so the items from MainMenuProvider appear on it.
        setSupportActionBar(findViewCached(R.id.toolbar) as MaterialToolbar)
        supportActionBar?.show()

        curveCornerOfContainerLayout(findViewCached(R.id.container_holder) as MaterialCardView)

        // The layout must hold a NavHostFragment at nav_host_container, or this cast throws.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .navController as NavHostController

        bottomNavigation = findViewCached(R.id.bottom_nav) as BottomNavigationView
        bottomNavigation.setupWithNavController(navController)

        // updateToolbarState uses this set to tell top-level destinations from others.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.dashboard_fragment,
                R.id.marketTabFragment,
                R.id.swap_fragment,
                R.id.wallet_fragment,
                R.id.more_fragment
            )
        )

        // Must come after navController and appBarConfiguration are assigned above.
        updateToolbarState()

        // A 200 ms automatic transition limited to the toolbar and the content card, handed to the
        // destination listener.
        val transition = androidx.transition.AutoTransition()
        transition.addTarget(R.id.toolbar)
        transition.addTarget(R.id.container_holder)
        transition.setDuration(200L)
        navController.addOnDestinationChangedListener(app.main.coroutines.DestinationChangedListener(this, transition))

        addMenuProvider(MainMenuProvider(this), this)

        // Grows the support icon from nothing to full size around its centre over 500 ms.
        val animation = ScaleAnimation(
            0f, 1f, // From scale 0 to 1 on x axis
            0f, 1f, // From scale 0 to 1 on y axis
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.setDuration(500)
        (findViewCached(R.id.supportIcon) as MaterialCardView).startAnimation(animation)
        (findViewCached(R.id.supportIcon) as MaterialCardView).setOnClickListener {
            openSupport(null, null)
        }

        // Load the change log when the stored version is newer than this build
        val versionNumber = viewModel.versionStore.getVersion() ?: ""
        // appVersion is read again here and can still be null when passed on.
        if (VersionNumber("2.0.5") < VersionNumber(versionNumber)) {
            val appVersion = viewModel.versionStore.getVersion()
            viewModel.viewModelScope.launch {
                viewModel.getUpdateChangeLog(appVersion)
            }
        }

        collectLatestLifecycleFlow(viewModel.configEvents) { event ->
            // The change log decides between the optional and the forced update sheet.
            CheckForUpdateContinuation(this)(event)
        }

        updateDeviceInfo()

        val app = application as io.nordadex.stadroid.Application

        // Bind LoadingState to our Progress bar
        app.loadingState.observe(this) { loading ->
            setLoadingState(loading)
        }

        viewModel.maintenanceCode.observe(this) { code ->
            updateBadgeCount(code)
        }

        // Gives every bottom-bar item whose title is in newItemTitles a "new" badge, hidden once
        // that title's setting is true.
        val bottomNavigationView = bottomNavigation
        for (title in badgeManager.newItemTitles) {
            val key = badgeManager.badgeKey(title)
            val context = bottomNavigationView.context
            // Example: a title in newItemTitles whose badgeKey setting is false is shown; once
            // that setting becomes true it is hidden.
            val showBadge = badgeManager.newItemTitles.contains(title) && !badgeManager.settings.getBooleanSetting(key)
            var itemId = 0
            // If several items share the title the last one wins; if none matches, itemId stays 0.
            bottomNavigationView.menu.forEach { item ->
                if (item.title == title) {
                    itemId = item.itemId
                }
            }
            bottomNavigationView.getOrCreateBadge(itemId).apply {
                backgroundColor = ColorResolver.getColor(context.resources, R.color.new_badge_background)
                badgeGravity = BadgeDrawable.TOP_START
                isVisible = showBadge
            }
        }

        // Tapping the already selected tab pops back to that tab's own destination, keeping it on
        // the stack.
        bottomNavigation.setOnItemReselectedListener { item ->
            navController.popBackStack(item.itemId, false)
        }

        try {
            // The login state starts the user checks (verify prompt, critical alert); the user
            // and status observers fill the verification steps, whose observer sends the user traits. A failure is logged and not rethrown.
            viewModel.backButtonVisible.observe(this, CallbackObserver(this, 7))
            viewModel.userInfo.observe(this, ResultObserver(viewModel, 7))
            viewModel.verificationStatus.observe(this, ObserverDispatcher(viewModel, 6))
            viewModel.verificationSteps.observe(this, ResultObserver(this, 6))
        } catch (e: Exception) {
            Timber.e(e, "SentryLog: MainActivity.sendUserInfoToAnalyticsTools")
        }

        // On first creation, the launch intent goes through the same routing as intents delivered later.
        if (savedInstanceState == null) intent?.let {
            onNewIntent(it)
        }

        // The exit button finishes this activity; continue only closes the dialog. Either way the
        // event below is logged once per check.
        if (DeviceSecurityHelper.isDeviceVulnerable(this)) {
            val builder = MaterialAlertDialogBuilder(this)
            builder
                .setTitle(R.string.device_is_vulnerable_title)
                .setMessage(R.string.device_is_vulnerable_message)
                .setPositiveButton(R.string.device_is_vulnerable_exit) { _, _ ->
                    finish()
                }
                .setNegativeButton(R.string.device_is_vulnerable_continue) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
                .styleDialogButtons()

            // The model field joins brand and model with a space.
            AppHelpers.analytics(this).logEvent(
                "rootDialogShowed",
                bundleOf("Device model" to "${Build.BRAND} ${Build.MODEL}")
            )
        }

        // Toolbar state depends on this flag, so it is recomputed whenever the flag changes.
        // One observer handles every emission, so its once-only guard holds.
        val loginStateObserver = LoginStateObserver(this, 7)
        viewModel.backButtonVisible.observe(this) {
            loginStateObserver.onChanged(it)
        }

        // A false value shows nothing and does not dismiss a snackbar already showing.
        viewModel.maintenanceMode.observe(this) { maintenanceInfo ->
            if (maintenanceInfo) Snackbar.make(
                findViewCached(R.id.container_holder) as View,
                getString(R.string.maintenance_mode_message),
                Snackbar.LENGTH_LONG
            ).show()
        }

        // Two taps on the logo within 500 ms go to the dashboard. Example: taps at 10,000 and
        // 10,400 ms differ by 400, so the second tap navigates. Because lastClickTime starts at 0,
        // a first tap practically never does.
        var lastClickTime = 0L
        (findViewCached(R.id.brand_logo) as ImageView?)?.setOnClickListener {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime <= 500) {
                navController.navigate(R.id.dashboard_fragment)
            }
            lastClickTime = currentTime
        }
    }


    /**
     * Stores the new intent as the activity's intent, so later updateDeviceInfo calls read its
     * extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        setIntent(intent)
        // This navigation happens in addition to any deep-link routing below.
        if (intent.getBooleanExtra(FiatDepositFragment::class.java.simpleName, false) == true) {
            val uri = FiatDepositFragment::class.java.requestForScreen()
            navController.navigate(NavDeepLinkRequest.Builder.fromUri(uri).build(), null)
        }
        // When the navigation graph owns the link, it handles it and nothing below runs.
        if (navController.handleDeepLink(intent)) return
        // Falls back to a link string in the "link" extra when the intent has no data URI.
        val uri = intent.data ?: intent.extras?.getString("link")?.toUri()

        // Only the first path segment picks the target; unknown or missing segments do nothing.
        when (uri?.pathSegments?.getOrNull(0)) {
            "verification" -> {
                startActivity(
                    Intent(
                        this,
                        KycActivity::class.java
                    )
                )
            }
            "register" -> {
                Intent(
                    this,
                    AuthenticationActivity::class.java
                ).apply {
                    data = uri
                    putExtra("target_fragment", "register_fragment")
                }.let {
                    // The result reaches onActivityResult and is forwarded to googleAuthenticator.
                    startActivityForResult(it, 6574)
                }
            }
            "r" -> {
                Intent(
                    this,
                    AuthenticationActivity::class.java
                ).apply {
                    data = uri
                    putExtra("target_fragment", "register_fragment")
                    // Example: a URI whose path is /r/ABC123 passes "ABC123" as referral_code, or
                    // null when there is no second segment.
                    putExtra("referral_code", uri.pathSegments.getOrNull(1))
                }.let {
                    startActivityForResult(it, 6574)
                }
            }
            "reset_password" -> {
                Intent(
                    this,
                    AuthenticationActivity::class.java
                ).apply {
                    data = uri
                    putExtra("target_fragment", "reset_password_fragment")
                    // The token comes from the second path segment, else from the token query
                    // parameter.
                    putExtra("reset_password_token", uri.pathSegments.getOrNull(1) ?: uri.getQueryParameter("token"))
                }.let {
                    startActivity(it)
                }
            }
        }
    }

    /**
     * Sends the AppOnPause event with the same fields that onResume sends for AppReOpen.
     */
    override fun onPause() {
        super.onPause()
        // Formats the current time month first, in 24-hour style, using the default locale.
        val timeStampAnalytics = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(
            Calendar.getInstance().getTime())

        val netType = getNetworkType()

        val deviceModel = Build.MODEL

        TrackedEvent.AppOnPause.sendAnalytics(
            mapOf(
                "TimeStamp" to timeStampAnalytics,
                "Device_model" to deviceModel,
                "App_Version_Name" to "2.0.5",
                "Android_Version" to Build.VERSION.SDK_INT.toString(),
                "Network_Type" to netType
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // Runs in the view model's scope, so it is not cancelled when the activity pauses.
        viewModel.viewModelScope.launch {
            viewModel.fetchNotificationCount()
        }

        // Handles a widget_market extra that arrived through onNewIntent while the activity was
        // already running.
        updateDeviceInfo()

        val netType = getNetworkType()

        // Re-applies the stored theme mode on every resume, so a change made elsewhere takes
        // effect on return.
        val newTheme = themeManager.getThemeMode()
        themeManager.applyThemeMode(newTheme)

        val timeStampAnalytics = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(
            Calendar.getInstance().getTime())

        val deviceModel = Build.MODEL
        TrackedEvent.AppReOpen.sendAnalytics(
            mapOf(
                "TimeStamp" to timeStampAnalytics,
                "Device_model" to deviceModel,
                "App_Version_Name" to "2.0.5",
                "Android_Version" to Build.VERSION.SDK_INT.toString(),
                "Network_Type" to netType
            )
        )
    }

    /**
     * Returns a label for analytics only: "No active network", "Wi-Fi", a cellular label or "other
     * network type".
     */
    fun getNetworkType(): String {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())
                ?: return "No active network"
            return when {
                // Wi-Fi is checked first, so a network reporting both transports counts as Wi-Fi.
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular data"
                else -> "other network type"
            }
        } else {
            // Before API 23 the deprecated activeNetworkInfo is used, and a network that is
            // present but not connected reports "No active network".
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isConnected) {
                return "No active network"
            }
            return when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> "Wi-Fi"
                ConnectivityManager.TYPE_MOBILE -> "Cellular data"
                else -> "other network type"
            }
        }
    }

    /**
     * The flags only choose the toolbar's look: the brand logo shows on top-level screens, and the
     * title shows elsewhere.
     */
    fun updateToolbarNavigation(hasNotification: Boolean, hasBack: Boolean) {
        (findViewCached(R.id.toolbar) as MaterialToolbar).findViewById<ImageView>(R.id.brand_logo).isVisible = hasNotification
        (findViewCached(R.id.toolbar) as MaterialToolbar).findViewById<MaterialTextView>(R.id.toolbar_title).isVisible = !hasNotification
        // (false, true) matches no branch, so the navigation icon stays as it was.
        when {
            hasNotification && hasBack -> {
                (findViewCached(R.id.toolbar) as MaterialToolbar).navigationIcon =
                    ContextCompat.getDrawable(this, R.drawable.ic_notification)
                (findViewCached(R.id.toolbar) as MaterialToolbar).setNavigationContentDescription(getString(R.string.title_notification))
            }
            hasNotification.not() && hasBack.not() -> {
                (findViewCached(R.id.toolbar) as MaterialToolbar).navigationIcon =
                    ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp)
                (findViewCached(R.id.toolbar) as MaterialToolbar).setNavigationContentDescription(getString(R.string.back))
            }
            hasNotification && hasBack.not() -> {
                (findViewCached(R.id.toolbar) as MaterialToolbar).navigationIcon = null
            }
        }
        (findViewCached(R.id.toolbar) as MaterialToolbar).setNavigationOnClickListener {
            if (hasBack) {
                openNotification()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        notificationMode = hasBack
        // The badge is refreshed with the last maintenanceCode while in notification mode;
        // otherwise 0 detaches it.
        updateBadgeCount(
            if (hasBack) viewModel.maintenanceCode.value ?: 0
            else 0
        )
        // Invalidating the menu makes MainMenuProvider rebuild its items for the new toolbar
        // state.
        invalidateMenu()
    }

    /**
     * Sends toolbar up through the back dispatcher, so registered back callbacks also apply to it.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Writes into the custom toolbar_title view, which updateToolbarNavigation hides on top-level
     * destinations.
     */
    override fun setTitle(title: CharSequence?) {
        (findViewCached(R.id.toolbar) as MaterialToolbar).findViewById<MaterialTextView>(R.id.toolbar_title).setText(title)
    }

    /**
     * Lookups that return null are not cached, so a missing view is searched for again on every
     * call.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun openNotification() = navController.navigate(R.id.notification)

    /** The support chat (the floating support icon). */
    fun openSupport(message: String?, subject: String?) = startActivity(Intent(this, LiveChatActivity::class.java))

    /** Shows the app-wide loading state (Application.loadingState) on the progress bar. */
    private fun setLoadingState(loading: Boolean) {
        // If the layout has no progress_bar, the safe call makes this do nothing.
        findViewCached(R.id.progress_bar)?.isVisible = loading
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

}
