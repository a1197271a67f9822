/*
 * Supplies ReceiverBase with the connectivity-change filter and the current network state. On each
 * matching broadcast it publishes the state read from the connectivity manager.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.tasks.TaskExecutor

internal class ConnectivityReceiver(
    context: Context,
    taskExecutor: TaskExecutor
) : ReceiverBase<NetworkState>(context, taskExecutor) {

    private val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Suppress("DEPRECATION")
    override fun getIntentFilter() = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun getNetworkState() = connectivityManager.networkState

    override fun onReceive(intent: Intent) {
        // The action is checked again, so any other intent delivered here publishes nothing.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            publish(connectivityManager.networkState)
        }
    }
}
