package io.nordadex.stadroid

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.nordadex.stadroid.main.presentation.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.junit.runners.model.FrameworkMethod
import org.junit.runner.notification.RunNotifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.shadows.ShadowDialog
import stubs.server.ExchangeServer

/** Starts the server's stand-in once per JVM, outside Robolectric's sandbox and before the app's classes load
 *  (so app.di3.AppUrls reads exchange.server; tests reach it as ExchangeServer.running), resets its state before each
 *  test, and gives the JVM the
 *  "AndroidKeyStore" that a device has. */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        const val SPLASH = "io.nordadex.stadroid.splashscreen.presentation.SplashActivity"
        const val MAIN = "io.nordadex.stadroid.main.presentation.MainActivity"
        val server: String by lazy {
            Security.addProvider(TestKeyStore())
            ExchangeServer().start().also { System.setProperty("exchange.server", it) }
        }
    }

    override fun run(notifier: RunNotifier) {
        server
        super.run(notifier)
    }

    override fun runChild(method: FrameworkMethod, notifier: RunNotifier) {
        ExchangeServer.running?.reset()
        super.runChild(method, notifier)
    }

    /** The class named as well: Robolectric keys its sandbox cache on classes, not packages, left out, so a plain
     *  Robolectric test run before would otherwise lend its sandbox (with its own copy of the stand-in). */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("stubs.server")
            .doNotAcquireClass(ExchangeServer::class.java.name).build()
}

/** The device's key store, in memory: AES keys made through KeyGenerator("AES", "AndroidKeyStore") with a
 *  KeyGenParameterSpec (read by reflection: this class lives outside the sandbox), kept under its alias. */
class TestKeyStore : Provider("AndroidKeyStore", 1.0, "Android key store stand-in for Robolectric") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    companion object { val keys = ConcurrentHashMap<String, SecretKey>() }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        private var size = 256
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            size = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
        }
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(size / 8).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key as SecretKey }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) { keys[alias] = SecretKeySpec(key, "AES") }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }
}

/** What the start and the job tests share: the looper run on its clock, and what a screen shows, printed. */
object Screens {
    /** Runs the main looper until `done` holds or the time is up; network answers arrive on other threads. */
    fun idleUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))  // the screen's delays run on the looper's clock
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    fun describe(v: View, out: StringBuilder, depth: Int = 0) {
        if (v.visibility != View.VISIBLE) return
        val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        val text = when (v) {
            is EditText -> "field '${v.text}' hint='${v.hint ?: ""}'"
            is Button -> "button '${v.text}'"
            is TextView -> if (v.text.isNullOrBlank()) null else "text '${v.text}'"
            else -> null
        }
        if (text != null) out.append("  ".repeat(depth)).append(text).append(if (name.isEmpty()) "" else "  #$name").append('\n')
        if (v is BottomNavigationView) for (i in 0 until v.menu.size()) out.append("  ".repeat(depth)).append("tab '${v.menu.getItem(i).title}'\n")
        if (v is ViewGroup) for (i in 0 until v.childCount) describe(v.getChildAt(i), out, depth + 1)
    }

    fun show(root: View, title: String, what: String): String {
        layOut(root)
        val out = StringBuilder("=== $title ($what)\n")
        describe(root, out)
        print(out)
        try {
            val bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$title.png").apply { parentFile?.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.path}")
        } catch (e: Throwable) {
            println("no screenshot: $e")
        }
        return out.toString()
    }

    fun show(activity: Activity, title: String) = show(activity.window.decorView, title, activity.javaClass.simpleName)

    /** Prints a dialog the screen shows and answers it with its negative button, as a user going on would. */
    fun answerDialog(title: String) {
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return
        if (!dialog.isShowing) return
        show(dialog.window!!.decorView, title, "dialog")
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    val server: ExchangeServer get() = ExchangeServer.running!!

    /** The default FirebaseApp that google-services' values would give (MainActivity asks for FirebaseMessaging):
     *  placeholder ids; messaging's auto-init starts off, and its sync stops where Play services are absent. Notifications
     *  are allowed, as a user who did so before: a signed-in main screen asks for none (the ask would sit among the started activities). The phone is online. */
    fun firebase(app: android.app.Application) {
        online(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        app.getSharedPreferences("com.google.firebase.messaging", 0).edit().putBoolean("auto_init", false).commit()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setProjectId("stand-in").setApiKey("A" + "0".repeat(38)).build())
    }

    /** A phone online: its active network is Wi-Fi, validated (Robolectric's default is not validated, and the app's
     *  isConnected counts only a validated network). */
    fun online(app: android.app.Application) {
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The app's settings (UserSettings), where a logged-in user's token is kept. */
    val settings get() = (RuntimeEnvironment.getApplication() as Application).userSettings

    /** What an activity's screen shows now, as `show` prints it. */
    private fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2340)
    }

    /** The screen's text once laid out at a phone's size (lists lay out their rows only then). */
    fun laidOut(activity: Activity) = layOut(activity.window.decorView).let { text(activity) }

    fun text(activity: Activity) = StringBuilder().also { describe(activity.window.decorView, it) }.toString()

    /** [v]'s id name, or for a view with none its class and text. */
    private fun name(v: View) = if (v.id != View.NO_ID) v.resources.getResourceEntryName(v.id)
        else "${v.javaClass.simpleName} \"${(v as? android.widget.TextView)?.text ?: ""}\""

    /** A user's tap on [v] where the laid-out screen of [activity] shows it: a touch at its middle, handed to the window
     *  (so whatever is drawn there takes it); fails where the view has no size or is not shown. */
    fun tapOn(activity: Activity, v: View) {
        layOut(activity.window.decorView)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        if (!(v.isShown && v.width > 0 && v.height > 0)) org.junit.Assert.fail("not on the screen: ${name(v)} ${v.width}x${v.height}")
        touchAt(activity, at[0] + v.width / 2f, at[1] + v.height / 2f)
    }

    /** A tap on [v] in a dialog's or sheet's window whose decor view is [root], laid out at the screen's size. */
    fun tapIn(root: View, v: View) {
        layOut(root); val at = IntArray(2).also { v.getLocationInWindow(it) }
        touchAt(root, at[0] + v.width / 2f, at[1] + v.height / 2f)
    }

    /** A slow swipe on [activity]'s laid-out window from ([x], [fromY]) to ([x], [toY]): the page scrolls by it and stops. */
    fun swipe(activity: Activity, x: Float, fromY: Float, toY: Float) {
        layOut(activity.window.decorView); val t = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, y: Float, dt: Long) = activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + dt, action, x, y, 0))
        send(android.view.MotionEvent.ACTION_DOWN, fromY, 0)
        for (i in 1..10) send(android.view.MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / 10, i * 30L)
        send(android.view.MotionEvent.ACTION_MOVE, toY, 1000); send(android.view.MotionEvent.ACTION_UP, toY, 1000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger down and up at ([x], [y]) of [activity]'s window, handed to whatever is drawn there. */
    fun touchAt(activity: Activity, x: Float, y: Float) = touchAt(activity.window.decorView, x, y)

    /** A finger down and up at ([x], [y]) of the window whose root view is [root] (an activity's, a dialog's, a popup's). */
    fun touchAt(root: View, x: Float, y: Float) {
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user taps [button] and picks the Google account [email] in the chooser, whose answer the system hands back
     *  to the activity under the request code it was opened with; its ID token carries the e-mail. */
    fun pickGoogleAccount(activity: Activity, button: View, email: String) {
        val claims = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("{\"email\":\"$email\"}".toByteArray())
        com.google.android.gms.auth.api.identity.Identity.account = com.google.android.gms.auth.api.identity.SignInCredential(email, "Google User", "h.$claims.s")
        button.performClick()
        org.junit.Assert.assertTrue(idleUntil { shadowOf(activity).lastIntentSenderRequest != null })
        shadowOf(activity).internalCallDispatchActivityResult(null, shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, android.content.Intent())
    }

    /** A user signed in as the login screen leaves them: the stand-in's session token kept in the app's settings. */
    fun signIn(email: String, password: String = "Passw0rd!1") = settings.saveJwtToken(server.signedIn(email, password))

    /** The main screen as the splash opens it (its start dialog answered), then the destination [id] of its graph. */
    fun openMain(id: Int? = null, args: android.os.Bundle? = null): MainActivity {
        firebase(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        answerDialog("main-dialog")
        if (id != null) main.navController.navigate(id, args)
        idleUntil(2) { false }
        return main
    }

    /** The row of [market] (quoted in USDT) in the market list [main] shows, once its last (USDT) tab is tapped. */
    fun marketRow(main: MainActivity, market: String): View {
        fun pages() = current(main)?.childFragmentManager?.fragments?.filterIsInstance<io.nordadex.stadroid.market.presentation.marketlist.MarketListFragment>().orEmpty()
        fun row(): View? {
            // the tab tapped (again, where the pager was rebuilt on the login state and went back to its first tab)
            current(main)?.view?.findViewById<com.google.android.material.tabs.TabLayout>(R.id.market_category_tab)?.run { getTabAt(tabCount - 1)?.takeIf { !it.isSelected }?.view?.performClick() }
            return pages().firstOrNull { it.filter == "USDT" && it.view != null }?.let { page -> layOut(main.window.decorView)
                val l = page.adapter.marketSortedList
                (0 until l.size()).firstOrNull { l[it].market.name == market }?.let { page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_markets).findViewHolderForAdapterPosition(it)?.itemView } }
        }
        var row: View? = null
        org.junit.Assert.assertTrue("no $market row: ${current(main)} ${current(main)?.view?.findViewById<com.google.android.material.tabs.TabLayout>(R.id.market_category_tab)?.tabCount} " +
            "${pages().map { it.filter to runCatching { it.adapter.marketSortedList.size() }.getOrNull() }}", idleUntil { row = row(); row != null })
        return row!!
    }

    /** The market page of [market] (quoted in USDT) as a user opens it: the Markets bottom tab, its USDT tab, the row. */
    fun openMarket(market: String): MainActivity = openMain().also { main ->
        idleUntil { current(main) is io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment || main.findViewById<View>(R.id.marketTabFragment).performClick().let { false } }
        marketRow(main, market).findViewById<View>(R.id.root_view).performClick()
        idleUntil { (current(main) as? io.nordadex.stadroid.market.presentation.MarketFragment)?.view != null }
    }

    /** The app as its launcher starts it (AppStart): the splash loads its config (coin names, networks) from the
     *  stand-in and opens the main screen, whose start dialog is answered; then the bottom tab [tab] is tapped. */
    fun openFromSplash(tab: Int? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        firebase(app)
        Robolectric.buildActivity(Class.forName(AppStartRunner.SPLASH) as Class<Activity>).setup()
        var next: android.content.Intent? = null
        idleUntil(60) { next = next ?: shadowOf(app).nextStartedActivity; next != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        answerDialog("main-dialog")
        if (tab != null) main.findViewById<View>(tab).performClick()
        idleUntil(2) { false }
        return main
    }

    /** The fragment the main screen's navigation shows now. */
    fun current(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_container)?.childFragmentManager?.primaryNavigationFragment
}
