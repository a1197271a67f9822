/*
 * Counts request failures per host and keeps a timer running while the active host differs from
 * the first entry in hostExtensions. shouldTrack filters requests by method name and by the last
 * path segment. recordFailure grows failureCount only for failures that arrive close together on
 * currentHost and otherwise drops it to 0. recordFailure and resetFailures lock on the instance,
 * and their fields are exposed with @JvmField so other classes can read them. A connectivity
 * callback is registered at construction.
 */
package app.ui4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import okhttp3.HttpUrl
import okhttp3.Request
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

class NetworkFailureTracker(
    context: Context,
    private val maxFailures: Int,
    @JvmField val failureThreshold: Int,
    private val resetIntervalMs: Long,
    private val timerPeriodMs: Long,
    private val excludedPaths: List<String>,
    @JvmField val hostExtensions: ArrayList<String>,
    private var currentRequest: Request,
    private val hostChangeListener: (() -> Unit)?
) {
    private val pendingRequests = hashSetOf<Request>()
    @JvmField var failureCount = 0
    private var lastFailureTime = 0L
    /**
     * hostExtensions must be non-empty, or construction throws here.
     */
    @JvmField var currentHost: String = hostExtensions[0]
    @JvmField var timer: Timer? = null
    private val trackedMethods = listOf("get", "list", "depth", "book", "overview", "metadata", "summary", "last")

    private var eventSink: CompletableJob = Job()

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var networkCallback: NetworkCallback

    private var scope: CompletableJob = Job()

    @JvmField var enabled: Boolean = true

    /** Failures on the current host after which FailoverInterceptor moves to the next host extension. */
    @JvmField val switchThreshold = maxFailures

    /** After FailoverInterceptor switched the host: restarts the timer back to the first host and tells the listener. */
    fun onHostChanged() {
        checkHostChange()
        hostChangeListener?.invoke()
    }

    fun checkHostChange(){
        // Any earlier timer is cancelled first so only one runs. With delay 0 it resets at once,
        // then every timerPeriodMs, setting the count to the number of host extensions.
        if (currentHost != hostExtensions[0]){
            timer?.cancel()
            timer = Timer()
            timer!!.scheduleAtFixedRate(HandlerTimerTask(Handler(Looper.getMainLooper())) {
                resetFailures(hostExtensions.size)
            }, 0, timerPeriodMs)

        } else {
            timer?.cancel()
            timer = null
        }
    }

    fun shouldTrack(httUrl: HttpUrl, method: String): Boolean {
        if (!trackedMethods.contains(method.lowercase()))
            return false
        // With OkHttp a root URL has one empty segment, so last() yields "".
        val lastSegment = httUrl.pathSegments.last()
        return !excludedPaths.contains(lastSegment)
    }

    // Posts the runnable to the handler's thread on every timer tick
    class HandlerTimerTask(private val handler: Handler, private val runnable: Runnable) : TimerTask() {
        override fun run() {
            handler.post(runnable)
        }
    }


    fun recordFailure(url: HttpUrl){
        synchronized(this) {
            val currentTime = System.currentTimeMillis()
            // Drops everything up to the first dot, so "a.b.c" compares as "b.c"; a host with no
            // dot is kept whole.
            val subdomainHost = url.host.substring(url.host.indexOf(".") + 1)
            // The very first failure counts 1. With resetIntervalMs 5000, failures 3000 ms apart
            // on currentHost go 1, 2; a gap over 5000 ms resets to 0, and the next close failure
            // counts 1.
            if ((currentTime - lastFailureTime <= resetIntervalMs && subdomainHost == currentHost) || lastFailureTime == 0L) resetFailures(
                failureCount + 1
            ) else resetFailures(
                0
            )
            Timber.d("request($url) Failure Count: $failureCount")
        }
    }


    fun resetFailures(count: Int) {
        synchronized(this) {
            failureCount = count
            lastFailureTime = System.currentTimeMillis()
        }
    }

    init {
        // The init block sits after the property initializers, so connectivityManager is already
        // set when the callback is registered.
        networkCallback = NetworkCallback(this)
        val networkRequest = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

}
