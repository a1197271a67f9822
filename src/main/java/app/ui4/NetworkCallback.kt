package app.ui4

import android.net.ConnectivityManager
import android.net.Network

/**
 * Follows the device's connectivity for NetworkFailureTracker: FailoverInterceptor sends requests
 * only while a network is available, and a network coming back returns to the first host.
 */
class NetworkCallback(private val tracker: NetworkFailureTracker) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        tracker.enabled = true
        HostSwitchCallback(tracker).invoke(true)
    }

    override fun onLost(network: Network) {
        tracker.enabled = false
    }
}
