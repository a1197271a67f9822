/*
 * Runs the floating price overlay. On API 23+ with overlay permission, onCreate adds a ticker
 * window with a touch listener and a hidden close area to the window manager, loads the selected
 * pairs and launches two collectors on one websocket client. marketsData and marketStatusData are
 * merged through combinedData, whose observer passes them on to the window. The "pairs_updated"
 * and "display_mode_updated" extras trigger a pair reload or applyDisplayMode, which moves
 * carouselAdapter between the list and a timed vertical carousel. onDestroy removes both windows
 * and cancels the carousel timer.
 */
package io.nordadex.stadroid.more.ticker.floatingwindow

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.exbito.app.R
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import floating.ticker.FloatingWindowTouchListener
import floating.ticker.HiltFloatingWindowService
import floating.ticker.LayoutParamsUpdater
import floating.ticker.MarketTickerAdapter
import floating.ticker.PairsDataCollector
import floating.ticker.PostRunnableTask
import floating.ticker.ReceiveEventsCollector
import floating.ticker.SetPairsDataCollector
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.data.websocket.WebSocketFactory
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.util.UserSettings
import kotlinx.android.synthetic.main.market_floating_window.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import app.market.repository.MarketRepository
import views.ViewInflater
import kotlin.jvm.internal.Ref
import java.util.Timer
import javax.inject.Inject

@AndroidEntryPoint
class FloatingWindowService : HiltFloatingWindowService() {

    /**
     * LocalBinder declares no members, so a bound client gets no methods through it; binding only
     * tells the client that the service is up.
     */
    private var binder = LocalBinder()
    lateinit var windowManager: WindowManager
    lateinit var floatingWindow: View
    lateinit var closeAreaView: View
    @JvmField var stateStore: MarketRepository? = null

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var websocketFactory: WebSocketFactory

    @Inject
    lateinit var okHttpClient: OkHttpClient

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return binder
    }

    /**
     * Both sources feed combinedData, which carries a pair only after each of them has a value.
     */
    var marketsData = MutableLiveData<List<Market>>()
    val marketStatusData = MutableLiveData<List<MarketStatus>>()
    private val combinedData = MediatorLiveData<Pair<List<Market>, List<MarketStatus>>>()
    var carouselAdapter: MarketTickerAdapter? = null
    private var carouselTimer: Timer? = null

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Below API 23, or without overlay permission, nothing is set up, leaving floatingWindow
        // and closeAreaView uninitialized; onDestroy checks for that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Initialize drawable window manager if allowed by user
            if (!Settings.canDrawOverlays(this)) return

            floatingWindow = LayoutInflater.from(applicationContext).inflate(R.layout.market_floating_window, null, false)
            floatingWindow.logo.imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.icon_primary_tint, null))

            // Use the appropriare LAYOUT flag based in the sdk version
            val layoutFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
            // NOT_FOCUSABLE leaves key input to the app underneath, and NOT_TOUCH_MODAL lets
            // touches outside the small window pass through. x and y are offsets from the gravity
            // anchor, so 0 and 0 place the window at the left edge, centred vertically.
            windowManager.addView(floatingWindow, WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                layoutFlag,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT).also {
                    // Decide stating window y position
                    it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    it.y = 0
                    it.x = 0
            })

            // Initialize close area view and keep it on main window center bottom
            closeAreaView = LayoutInflater.from(this).inflate(R.layout.floating_window_close_area, null, false).also {
                it.isVisible = false
            }
            // The close area spans the full width and is 150 dp tall, anchored at the bottom
            // centre; it starts hidden.
            windowManager.addView(closeAreaView, WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                ViewInflater.dp(this, 150f).toInt(),
                // Use the appropriare LAYOUT flag based in the sdk version
                layoutFlag,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT).also {
                it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                it.x = 0
            })

            // This reads back the same params object passed to addView, so the touch listener
            // changes the live window params.
            val params = floatingWindow.layoutParams as WindowManager.LayoutParams
            val screenSize :Size = windowManager.defaultDisplay.let { display ->
                DisplayMetrics().let { metrics ->
                    display.getMetrics(metrics)
                    Size(metrics.widthPixels, metrics.heightPixels)
                }
            }
            // A shared mutable Boolean box handed to the touch listener, which can keep it across
            // events.
            val touchTracker = Ref.BooleanRef()

            // touch listener attached to main floating window
            floatingWindow.setOnTouchListener(
                FloatingWindowTouchListener(
                    params,
                    this,
                    screenSize.height,
                    screenSize.width,
                    touchTracker,
                )
            )

            // Loads the saved pairs when the window first appears; onStartCommand runs the same
            // call on "pairs_updated".
            lifecycleScope.launch { SetPairsDataCollector(this@FloatingWindowService).setPairsData() }

            // Initialize websocket client
            val stemeralWebsocketClient: StemeraldV2WebsocketClient = websocketFactory.create(this, okHttpClient)
            // One websocket client is shared by both collectors on the IO dispatcher;
            // lifecycleScope cancels them when the service is destroyed.
            val scope = lifecycleScope
            val dispatcher = Dispatchers.IO
            scope.launch(dispatcher) { PairsDataCollector(stemeralWebsocketClient).collect() }

            lifecycleScope.launch(dispatcher) { ReceiveEventsCollector(stemeralWebsocketClient, this@FloatingWindowService).collect() }

            // addSource of a LiveData already added with another observer throws, so any earlier
            // registration is removed first; on a fresh service both calls do nothing.
            combinedData.removeSource(marketsData)
            combinedData.removeSource(marketStatusData)
            // Observing with the service as owner ties the observer to the service lifecycle.
            // The markets and their statuses go to the window's list (ObserverDispatcher 12 makes its adapter once and
            // applies the display mode)
            combinedData.observe(this, observers.ObserverDispatcher(this, 12))

            // Added after observe, so the mediator is already active; a source that already holds
            // a value triggers publishCombined at once.
            combinedData.addSource(marketsData) { publishCombined() }
            combinedData.addSource(marketStatusData) { publishCombined() }
        }
    }

    override fun onDestroy() {
        // Both windows are added in the same block, so checking one covers both.
        if (::floatingWindow.isInitialized) {
            windowManager.removeView(floatingWindow)
            windowManager.removeView(closeAreaView)
        }
        carouselTimer?.cancel()
        carouselTimer = null
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Both extras may come in one intent, in which case both actions run.
        if (intent?.getBooleanExtra("pairs_updated", false) == true) {
            // Notify collector the pairs were updated
            lifecycleScope.launch { SetPairsDataCollector(this@FloatingWindowService).setPairsData() }
        }

        if (intent?.getBooleanExtra("display_mode_updated", false) == true) {
            applyDisplayMode()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    inner class LocalBinder : Binder()

    // Slides the floating window horizontally to the given x position
    fun animateWindowX(view: View, params: WindowManager.LayoutParams, targetX: Int) {
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        /**
         * Produces integers from the current params.x to targetX over 250 ms, for example 300 down
         * to 0, and hands each update to LayoutParamsUpdater with the params, manager and view.
         * ValueAnimator needs a Looper thread to start.
         */
        val animator = ValueAnimator.ofInt(params.x, targetX)
        animator.duration = 250L
        animator.addUpdateListener(LayoutParamsUpdater(params, manager, view))
        animator.start()
    }

    fun applyDisplayMode() {
        // Mode 0 shows the collapsed adapter in the plain list and stops the timer; any other
        // value shows it expanded in the carousel.
        if (userSettings.getFloatingWindowDisplayMode() == 0) {
            carouselAdapter?.expanded = false
            floatingWindow.list_pairs.adapter = carouselAdapter
            floatingWindow.list_pairs.visibility = View.VISIBLE
            floatingWindow.carousel_view.adapter = null
            floatingWindow.carousel_view.visibility = View.GONE
            setListLayoutSuppressed(suppressed = false)
            carouselTimer?.cancel()
            carouselTimer = null
        } else {
            // The vertical pager takes no swipes, so it moves only when the timer advances it.
            floatingWindow.carousel_view.orientation = ViewPager2.ORIENTATION_VERTICAL
            floatingWindow.carousel_view.isUserInputEnabled = false
            carouselAdapter?.expanded = true
            floatingWindow.carousel_view.adapter = carouselAdapter
            floatingWindow.carousel_view.visibility = View.VISIBLE
            floatingWindow.list_pairs.adapter = null
            floatingWindow.list_pairs.visibility = View.GONE
            val handler = Handler(Looper.getMainLooper())
            val advanceCarousel = Runnable {
                try {
                    val itemsCount = carouselAdapter?.itemCount ?: return@Runnable
                    if (itemsCount <= 1) return@Runnable
                    val currentPosition = floatingWindow.carousel_view?.currentItem ?: return@Runnable
                    // Wraps to the start: with 3 items and current 2, (2 + 1) % 3 gives 0. With 0
                    // or 1 items the pager does not move.
                    val nextPosition = (currentPosition + 1) % itemsCount
                    floatingWindow.carousel_view.setCurrentItem(nextPosition, true)
                } catch (e: IllegalStateException) {
                    // viewpage not attached to a window
                }
            }
            // Only one timer runs at a time, so applying the mode again does not add more timers.
            // The first tick comes after 4 s and then every 4 s. A main-looper handler is passed
            // so the view work is posted to the main thread rather than the timer thread.
            if (carouselTimer == null) {
                carouselTimer = Timer().also {
                    it.scheduleAtFixedRate(PostRunnableTask(handler, advanceCarousel), 4000L, 4000L)
                }
            }
        }
    }

    fun setListLayoutSuppressed(suppressed: Boolean) {
        // While suppressed, the RecyclerView defers layout passes until it is called again with
        // false; mode 0 always clears it.
        floatingWindow.list_pairs.suppressLayout(suppressed)
    }

    fun publishCombined() {
        // Posts only when both values are non-null. If markets are set while statuses are still
        // null, nothing is sent until statuses arrive. postValue is safe from any thread, but
        // several posts before the main thread runs deliver only the last one.
        marketsData.value?.let { markets ->
            marketStatusData.value?.let { statuses ->
                combinedData.postValue(Pair(markets, statuses))
            }
        }
    }

}
