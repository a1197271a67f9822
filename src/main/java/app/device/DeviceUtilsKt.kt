/*
 * Provides a connectivity check and thin wrappers around ImageWriter. isConnected reads network
 * capabilities on API 23 and later and uses NetworkInfo below that. The image helpers keep their
 * API 23 calls behind RequiresApi.
 */
package app.device

import android.content.Context
import android.media.Image
import android.media.ImageWriter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.Surface
import androidx.annotation.RequiresApi

// On API 23+ only a validated network over one of these transports counts as connected.
fun Context.isConnected(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Null when there is no active network, which falls through to false.
        if (capabilities != null) {
            if ((capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) {
                return true
            }
        }
    } else {
        // Older releases give no capability data, so any connected active network counts, with no
        // validation check.
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }
    return false
}

@RequiresApi(Build.VERSION_CODES.M)
fun dequeueInputImage(writer: ImageWriter): Image = writer.dequeueInputImage()

/**
 * maxImages bounds how many images can be dequeued from the writer at once.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun newImageWriter(surface: Surface, maxImages: Int) = ImageWriter.newInstance(surface, maxImages)

@RequiresApi(Build.VERSION_CODES.M)
fun queueInputImage(writer: ImageWriter, image: Image) = writer.queueInputImage(image)

/**
 * Call last; images must not be dequeued or queued after the writer is closed.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun closeWriter(writer: ImageWriter) = writer.close()
