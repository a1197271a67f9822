package kyc.video

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.OutputResults
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import java.util.WeakHashMap
import java.util.concurrent.Executor

/** The saved/error callback of CameraX 1.1's VideoCapture, for the recordings below (camera-video's Recorder). */
interface OnVideoSavedCallback {
    fun onVideoSaved(outputFileResults: OutputResults)
    fun onError(videoCaptureError: Int, message: String, cause: Throwable?)
}

private val recordings = WeakHashMap<VideoCapture<Recorder>, Recording>()

/** Records to the file of [options], with sound when RECORD_AUDIO is granted (as the old use case did); [callback] hears the end on [executor]. */
@SuppressLint("MissingPermission")
fun VideoCapture<Recorder>.startRecording(context: Context, options: FileOutputOptions, executor: Executor, callback: OnVideoSavedCallback) {
    val pending = output.prepareRecording(context, options)
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) pending.withAudioEnabled()
    recordings[this] = pending.start(executor) {
        if (it is VideoRecordEvent.Finalize) {
            if (it.hasError()) callback.onError(it.error, it.cause?.message.orEmpty(), it.cause) else callback.onVideoSaved(it.outputResults)
        }
    }
}

fun VideoCapture<Recorder>.stopRecording() {
    recordings.remove(this)?.stop()
}
