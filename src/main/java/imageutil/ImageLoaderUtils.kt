/*
 * Helpers for image loading: a shared header set with no entries, MIME lookup from a URL's file
 * extension, one request manager per view cached in a view tag, and a mapping from ImageView scale
 * types to fit or fill. dispose relies on requestManager creating and attaching that manager when
 * it is missing.
 */
@file:JvmName("ImageLoaderUtils")

package imageutil

import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import com.exbito.app.R
import imagerequest.ImageRequest
import imagerequest.RequestManager
import imagescale.ContentScale
import imagetarget.ViewTarget
import okhttp3.Headers

@JvmField
val emptyHeaders: Headers = Headers.Builder().build()

fun MimeTypeMap.getMimeType(url: String?): String? {
    if (url == null || url.isBlank()) return null

    val extension = getMimeTypeFromExtension(
        url
            .substringBeforeLast('#')
            .substringBeforeLast('?')
            .substringAfterLast('/')
            .substringAfterLast('.', "")
    )
    return extension
}

val View.requestManager: RequestManager
    get() {
        var manager: RequestManager? = getTag(R.id.coil_request_manager) as? RequestManager
        if (manager == null) {
            // The tag is checked again under the view's lock, so two threads racing here still end
            // up with one manager stored, registered for attach and detach events.
            manager = synchronized(this) {
                (getTag(R.id.coil_request_manager) as? RequestManager) ?: RequestManager()
                    .also {
                        addOnAttachStateChangeListener(it)
                        setTag(R.id.coil_request_manager, it)
                    }
            }
        }
        return manager
    }

/**
 * Scale types that keep the whole image inside the view map to FIT, and all others, such as
 * CENTER_CROP, map to FILL.
 */
fun ImageView.getContentScale(): ContentScale {
    return when (scaleType) {
        ImageView.ScaleType.FIT_START,
        ImageView.ScaleType.FIT_CENTER,
        ImageView.ScaleType.FIT_END,
        ImageView.ScaleType.CENTER_INSIDE -> ContentScale.FIT
        else -> ContentScale.FILL
    }
}

fun Uri.getPath(): String? = pathSegments.firstOrNull()

// Makes sure the target view has its request manager attached.
fun ImageRequest.dispose() {
    (target as? ViewTarget<*>)?.view?.requestManager
}
