package deeplink

import android.net.Uri
import android.os.Bundle

/** Puts the destination class in the android-app link and returns the argument keys to add as query parameters. */
fun appendDestination(destination: Class<*>, builder: Uri.Builder, bundle: Bundle): Set<String>? {
    builder.authority(destination.name)
    return bundle.keySet()
}
