/*
 * Turns the default-network callbacks into a Flow of AvailabilityState. Each collection registers
 * its own callback and unregisters it when the collector stops, so no callback stays registered
 * between collections.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.status.AvailabilityState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Reports the default network's availability as it changes. */
class NetworkConnectivityObserver(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun observe(): Flow<AvailabilityState> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            // trySend does not suspend on the callback thread, and a send to an already closed
            // channel is dropped.
            override fun onAvailable(network: Network) { trySend(AvailabilityState.Available) }
            override fun onLosing(network: Network, maxMsToLive: Int) { trySend(AvailabilityState.Losing) }
            override fun onLost(network: Network) { trySend(AvailabilityState.Lost) }
            override fun onUnavailable() { trySend(AvailabilityState.UnAvailable) }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Keeps the flow open until the collector cancels; callbackFlow fails if its block returns
        // without awaitClose.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
}
