// Stand-in for net.gotev uploadservice 4.x (not served): a multipart file upload, run on a worker thread
// through the configured HTTP stack (OkHttp), reporting progress, success or failure, then completion,
// on the main thread to an observer that lives as long as the given lifecycle.
package net.gotev.uploadservice.protocols.multipart

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.exceptions.UploadError
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.util.UUID

class MultipartUploadRequest(private val context: Context, private val serverUrl: String) {
    private var method = "POST"
    private var uploadId = UUID.randomUUID().toString()
    private val headers = ArrayList<Pair<String, String>>()
    private val files = ArrayList<Pair<String, File>>()
    private val parameters = ArrayList<Pair<String, String>>()

    fun setMethod(method: String) = apply { this.method = method }
    fun setUploadID(uploadID: String) = apply { uploadId = uploadID }
    fun addHeader(headerName: String, headerValue: String) = apply { headers += headerName to headerValue }
    fun addParameter(paramName: String, paramValue: String) = apply { parameters += paramName to paramValue }
    /**
     * fileName and contentType are ignored here: each part takes the name of the file on disk and
     * is sent as application/octet-stream, whereas the library uses the given name and type when
     * they are set.
     */
    fun addFileToUpload(filePath: String, parameterName: String, fileName: String? = null, contentType: String? = null) =
        apply { files += parameterName to File(filePath) }

    /** Starts the upload and returns its id. */
    fun subscribe(context: Context, lifecycleOwner: LifecycleOwner, delegate: RequestObserverDelegate): String {
        val main = Handler(Looper.getMainLooper())
        val id = uploadId
        val total = files.sumOf { it.second.length() }
        fun post(block: (observing: Boolean) -> Unit) = main.post {
            block(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED) &&
                lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED)
        }
        // Uploads run on a plain thread here, with no Android service and no notification; the
        // library runs them in its own service.
        Thread({
            var sent = 0L
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                parameters.forEach { (name, value) -> addFormDataPart(name, value) }
                files.forEach { (name, file) ->
                    addFormDataPart(name, file.name, ProgressBody(file) { n ->
                        sent += n
                        val info = UploadInfo(id, sent, total)
                        post { if (it) delegate.onProgress(context, info) }
                    })
                }
            }.build()
            val request = UploadServiceConfig.httpStack.newRequest(id, method, serverUrl)
            UploadService.running[id] = request
            var done = 0
            try {
                val response = request.getResponse(headers, body)
                if (response.isSuccessful) {
                    done = files.size
                    val info = UploadInfo(id, total, total, done)
                    post { if (it) delegate.onSuccess(context, info, response) }
                } else {
                    val info = UploadInfo(id, sent, total)
                    post { if (it) delegate.onError(context, info, UploadError(response)) }
                }
            } catch (e: Exception) {
                val info = UploadInfo(id, sent, total)
                post { if (it) delegate.onError(context, info, e) }
            } finally {
                UploadService.running.remove(id)
                request.close()
            }
            val info = UploadInfo(id, sent, total, done)
            post { if (it) delegate.onCompleted(context, info) else delegate.onCompletedWhileNotObserving() }
        }, "upload-$id").start()
        return id
    }

    private class ProgressBody(private val file: File, private val onSent: (Long) -> Unit) : RequestBody() {
        override fun contentType(): MediaType? = "application/octet-stream".toMediaTypeOrNull()
        override fun contentLength() = file.length()
        override fun writeTo(sink: BufferedSink) {
            file.source().use { source ->
                val buffer = okio.Buffer()
                while (true) {
                    val n = source.read(buffer, 8192)
                    if (n == -1L) break
                    sink.write(buffer, n)
                    onSent(n)
                }
            }
        }
    }
}
