/*
 * Runs a camera-based liveness check with consent recording. The front camera feeds a keep-latest
 * ImageAnalysis stream, and a 4.5-second LivenessTimer countdown attaches LivenessAnalyzer to that
 * stream only when it ends, so no frames are analysed before then. Permission results chain from
 * request code 10 to the camera request and then the audio request, and an audio grant starts a
 * VideoCapture recording into a fresh cache file. Outcomes go to resultListener, which must be set
 * before any callback or timer fires. frameFlags, frameData and frames are exposed as public
 * fields, and resetState clears the first two on every resume.
 */
package com.alpha.livenesssdk

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.CountDownTimer
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.Type
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.OutputResults
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import kyc.video.OnVideoSavedCallback
import kyc.video.startRecording
import kyc.video.stopRecording
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.dispatch.LivenessAnalyzer
import app.dispatch.LivenessCameraBinding
import app.liveness.DispatchingClickListener
import app.detection.FaceDetector
import app.detection.FaceDetectorOptions
import org.tensorflow.lite.support.image.ImageProcessor as FrameProcessor
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp
import org.tensorflow.lite.support.image.ops.TensorOperatorWrapper
import app.liveness.GifEncoder
import app.liveness.YuvToRgbConverter
import app.ml.CastOp
import app.ml.NormalizeOp

import com.exbito.app.R

import org.tensorflow.lite.DataType

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Executors

/**
 * Listens to a sensor registered in onCreateView and unregistered in onDestroyView, so sensor
 * callbacks stop once the view is torn down.
 */
class LivenessFragment : Fragment(), SensorEventListener {
    /**
     * Frames arriving while the analyzer is still busy are dropped and only the newest is kept, so
     * analysis never queues up behind a slow frame.
     */
    @JvmField
    val imageAnalysis = ImageAnalysis.Builder()
        .setTargetResolution(Size(360, 480))
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()

    /**
     * Built on first access by FrameProcessorFactory, then reused for every later access.
     */
    val poseDetector by lazy(FrameProcessorFactory)
    private val executor = Executors.newSingleThreadExecutor()
    lateinit var resultListener: ResultListener
    @JvmField
    var frameData: ByteArray? = null
    /**
     * Thirty slots, all reset to false by resetState.
     */
    @JvmField
    var frameFlags: BooleanArray = BooleanArray(30) { false }
    /**
     * Thirty slots; resetState does not clear this array.
     */
    @JvmField
    var frames: Array<Bitmap?> = Array(30) { null }
    private var bitmapBuffer: Bitmap? = null
    private lateinit var yuvToRgbConverter: YuvToRgbConverter
    private var rotationMatrix: Matrix? = null

    enum class LivenessError {
        NO_FACE, FACE_TOO_FAR, FACE_OUT, FACE_TOO_CLOSE, LOW_LIGHT,
        TOO_FAST_CONSENT, TOO_SLOW_CONSENT, CAMERA_PERMISSION_DENIED,
        AUDIO_PERMISSION_DENIED, CONSENT_FILE_STORE_ERROR
    }

    /**
     * A camera grant moves on to the audio request through activityLauncher. activityLauncher is
     * declared below this line, but it is only read when the callback runs, so the declaration
     * order is harmless.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) activityLauncher.launch(Manifest.permission.RECORD_AUDIO)
            else resultListener.onFailure(LivenessError.CAMERA_PERMISSION_DENIED)
        }

    /**
     * An audio grant starts a recording right away, ending the permission chain.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) startRecording()
            else resultListener.onFailure(LivenessError.AUDIO_PERMISSION_DENIED)
        }

    /**
     * Every callback goes through the lateinit resultListener, so it must be assigned before
     * permissions, timers or recordings can report.
     */
    interface ResultListener {
        fun onTimeout()
        fun onFailure(error: LivenessError)
        fun onCompleted()
        fun onFramesSaved(frontImageFile: File, videoFile: File)
        fun onVideoSaved(videoFile: File)
        fun onCancelled()
    }

    private var livenessTimer: LivenessTimer? = null
    internal var isRecording = false
    internal var startTime = 0L
    /**
     * Length of the last take in whole seconds, measured from startTime when the saved callback
     * fires.
     */
    private var recordDuration = 0L
    @JvmField
    var cameraProvider: ProcessCameraProvider? = null
    @JvmField
    var preview: Preview? = null
    private val displayMetrics = DisplayMetrics()
    /**
     * Starts at 5.1f and is overwritten by the first sensor event; a null event stores 0.
     */
    @JvmField
    var tiltX: Float = 5.1f
    private lateinit var sensorManager: SensorManager
    /**
     * Read when countdownTimer is constructed below, giving a 15_000 ms timer; later changes to
     * this field do not change the timer's length.
     */
    private var countdownSeconds = 15
    private var countdownLabel: TextView? = null
    private var statusLabel: TextView? = null
    private lateinit var recordFile: File
    private var hintView: TextView? = null

    var readingText: String = "Please read below paragraph loud and steady while holding the red record button"
    var consentText: String = "I agree to the terms and conditions"
    var hintText: String = "Liveness Hint Placeholder Text, Change this with sdk.livenessHint = 'Your desired text'"
    val cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Fetches the default light sensor despite the variable name. On a device without one this
        // is null and no listener is registered.
        val gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        gyroscopeSensor?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_FASTEST)
        }
        // faceDetector is lateinit and only exists from this point, so code must not touch it
        // before the view is created.
        faceDetector = FaceDetector(requireContext(), FaceDetectorOptions(FaceDetectorOptions.Builder()))
        yuvToRgbConverter = YuvToRgbConverter(requireContext())


        return inflater.inflate(com.exbito.app.R.layout.fragment_liveness, container, false)
    }


    /**
     * Ticks once per second and shows the whole seconds left, e.g. 14_600 ms remaining shows 14.
     * On finishing it resets the label, stops the take and reports TOO_SLOW_CONSENT.
     */
    internal val countdownTimer = object : CountDownTimer(countdownSeconds * 1000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                countdownSeconds = (millisUntilFinished / 1000).toInt()
                view?.findViewById<TextView?>(com.exbito.app.R.id.countdown)?.text = countdownSeconds.toString()
            }

            @SuppressLint("RestrictedApi")
            override fun onFinish() {
                resetCountdown()
                videoCapture.stopRecording()
                resultListener.onFailure(LivenessError.TOO_SLOW_CONSENT)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling keeps LivenessTimer.onFinish from attaching an analyzer to a fragment whose
        // view is gone.
        livenessTimer?.cancel()
        sensorManager.unregisterListener(this)
    }

    override fun onPause() {
        super.onPause()
        // onResume does not restart this timer; it only calls resetState.
        livenessTimer?.cancel()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            // An empty grantResults array contains no denial either, so it also proceeds to the
            // camera request.
            if (!grantResults.contains(PackageManager.PERMISSION_DENIED))
                permissionLauncher.launch(Manifest.permission.CAMERA)
            else
                resultListener.onFailure(LivenessError.CAMERA_PERMISSION_DENIED)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground clears the frame flags, the captured frame bytes and the
        // bar selection.
        resetState()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills displayMetrics with the current display's size and density.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        super.onViewCreated(view, savedInstanceState)
        // The camera (preview and frame analysis) is bound once its provider is ready; the record button toggles recording.
        ProcessCameraProvider.getInstance(requireContext()).let { it.addListener(LivenessCameraBinding(this, it), ContextCompat.getMainExecutor(requireContext())) }
        view.findViewById<View>(R.id.recordButton)?.setOnClickListener(DispatchingClickListener(this, 0))

    }

    lateinit var faceDetector: FaceDetector

    @SuppressLint("RestrictedApi")
    private var videoCapture: VideoCapture<Recorder> =
        VideoCapture.withOutput(Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.LOWEST)).build())

    @SuppressLint("RestrictedApi", "MissingPermission")
    internal fun startRecording() {
        // Each recording gets a new temp file in the cache dir, so earlier recordings are not
        // overwritten. A take still held (the one the permission grant starts) gives way to this one, the
        // take recordDuration is counted for (from the record button's startTime).
        videoCapture.stopRecording()
        // createTempFile picks a unique name, so each take lands in its own cache file.
        recordFile = File.createTempFile("alpha_record", ".mp4", requireContext().cacheDir)
        videoCapture.startRecording(requireContext(),
            FileOutputOptions.Builder(recordFile).build(),
            ContextCompat.getMainExecutor(requireActivity()),
            object : OnVideoSavedCallback {
                override fun onVideoSaved(outputFileResults: OutputResults) {
                    // Integer division truncates. With startTime 10_000 and the save at 13_900
                    // this gives 3, so nothing is reported; at 14_000 it gives 4 and onVideoSaved
                    // fires.
                    recordDuration = (System.currentTimeMillis() - startTime) / 1000
                    if (recordDuration in 4L..15L) resultListener.onVideoSaved(recordFile)
                }

                override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                    // Every recording error, whatever its code or message, maps to
                    // CONSENT_FILE_STORE_ERROR.
                    resultListener.onFailure(LivenessError.CONSENT_FILE_STORE_ERROR)
                }
            },
        )
    }


    /**
     * Resets only the field and the label; the countdownTimer itself is not restarted.
     */
    private fun resetCountdown() {
        countdownSeconds = 15
        view?.findViewById<TextView?>(com.exbito.app.R.id.countdown)?.text = "15"
    }

    // The record button's stop (app.liveness.DispatchingClickListener kind 0).
    internal fun stopRecording() = videoCapture.stopRecording()

    fun resetState() {
        frameFlags = BooleanArray(30) { false }
        frameData = null
        val view = view?.findViewById<LinearLayoutCompat?>(com.exbito.app.R.id.barsContainer)
        // Posting through runOnUiThread lets this be called from any thread. requireActivity
        // throws if the fragment is detached.
        requireActivity().runOnUiThread { view?.children?.forEach { it.isSelected = false } }
    }


    /**
     * frameData must be non-null here or the !! throws before any listener call. The bytes are
     * written unchanged into a new .jpeg cache file, and both files are then handed to
     * onFramesSaved.
     */
    fun saveFrameAndNotify(videoFile: File) {
        val frontImageFile = File.createTempFile("front_frame", ".jpeg", requireContext().cacheDir)
        val fos = FileOutputStream(frontImageFile)
        fos.write(frameData!!)
        fos.close()
        resultListener.onFramesSaved(frontImageFile, videoFile)
    }


    fun startLivenessChallenge() {
        // Start the liveness detection challenge
        val countdownLabel = view?.findViewById<TextView?>(com.exbito.app.R.id.livenessCountdown)
        countdownLabel?.visibility = View.VISIBLE
        // Sets the shared hintView field, which LivenessTimer.onFinish later makes visible.
        hintView = view?.findViewById(com.exbito.app.R.id.livenessHint)
        hintView?.text = hintText
        // Starts a 4.5-second countdown that ends by attaching the analyzer.
        livenessTimer = LivenessTimer(countdownLabel, this).apply { start() }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun convertToBitmap(imageProxy: ImageProxy): Bitmap? {
        // Returns null when the proxy carries no image.
        val image = imageProxy.image ?: return null
        // The buffer size and rotation come from the first frame only, so later frames must keep
        // the same size and rotation. For example, a 480×360 frame at 270 degrees comes back as
        // 360×480.
        if (bitmapBuffer == null) {
            rotationMatrix = Matrix().apply { postRotate(imageProxy.imageInfo.rotationDegrees.toFloat()) }
            bitmapBuffer = Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
        }
        // Use the YUV to RGB converter to fill `bitmapBuffer` with current camera frame
        val converter = yuvToRgbConverter
        val output = bitmapBuffer!!
        // The converter's buffers and allocations are reused across calls, so fills and script
        // runs are serialized on it.
        synchronized(converter) {
            if (converter.yuvBuffer == null) {
                // YUV_420_888 reports 12 bits per pixel, so a 480×360 crop needs 172_800 × 12 / 8
                // = 259_200 bytes.
                converter.pixelCount = image.cropRect.width() * image.cropRect.height()
                val pixelSizeBits = ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888)
                converter.yuvBuffer = ByteBuffer.allocateDirect(converter.pixelCount * pixelSizeBits / 8)
            }
            converter.yuvBuffer!!.rewind()
            converter.imageToByteArray(image, converter.yuvBuffer!!.array())
            if (converter.inputAllocation == null) {
                // Both allocations are created once and reused. The input holds NV21 bytes sized
                // to the YUV buffer, and the output is bound to bitmapBuffer.
                val elemType = Type.Builder(converter.rs, Element.YUV(converter.rs)).setYuvFormat(ImageFormat.NV21).create()
                converter.inputAllocation = Allocation.createSized(converter.rs, elemType.element, converter.yuvBuffer!!.array().size)
            }
            if (converter.outputAllocation == null) {
                converter.outputAllocation = Allocation.createFromBitmap(converter.rs, output)
            }
            converter.inputAllocation!!.copyFrom(converter.yuvBuffer!!.array())
            converter.scriptYuvToRgb.setInput(converter.inputAllocation)
            // The YUV-to-RGB script writes RGB into the output allocation, which the next line
            // copies into bitmapBuffer.
            converter.scriptYuvToRgb.forEach(converter.outputAllocation)
            converter.outputAllocation!!.copyTo(output)
        }
        // Returns a new rotated bitmap; bitmapBuffer itself is overwritten on the next call.
        val rotatedBitmap = Bitmap.createBitmap(bitmapBuffer!!, 0, 0, bitmapBuffer!!.width, bitmapBuffer!!.height, rotationMatrix, false)
        return rotatedBitmap
    }

    /**
     * Runs 4.5 s with a tick every 1.5 s. The label is remaining/1500 + 1, so 4_499 shows 3, 2_999
     * shows 2 and 1_499 shows 1.
     */
    private class LivenessTimer(private val countdownView: TextView?, private val fragment: LivenessFragment) : CountDownTimer(4_500L, 1_500L) {
            override fun onTick(millisUntilFinished: Long) {
                countdownView?.text = (millisUntilFinished / 1_500 + 1).toString()
            }

            override fun onFinish() {
                fragment.hintView?.visibility = View.VISIBLE
                countdownView?.visibility = View.GONE
                val analyzer = LivenessAnalyzer(fragment)
                // The analyzer runs on the main executor, so analysis work shares the UI thread.
                fragment.imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(fragment.requireContext()), analyzer)
            }
        }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        // For the light sensor registered in onCreateView, values[0] is the ambient light level in
        // lux.
        tiltX = event?.values?.get(0) ?: 0f
    }

    /**
     * Builds the lazy processor in a fixed order. It centre-crops or pads to 360×360, scales down
     * to 128×128 with nearest-neighbour, then normalizes and finally casts to FLOAT32.
     */
    private object FrameProcessorFactory : Function0<FrameProcessor> {
        override fun invoke(): FrameProcessor {
            val builder = FrameProcessor.Builder()
            builder.add(ResizeWithCropOrPadOp(360, 360))
            builder.add(ResizeOp(128, 128, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
            builder.add(TensorOperatorWrapper(NormalizeOp()))
            builder.add(TensorOperatorWrapper(CastOp(DataType.FLOAT32)))
            return builder.build()
        }
    }

    @JvmField
    val minValue: Float = 5.0f
    @JvmField
    val threshold: Float = 1.6f

    /**
     * Builds a GIF in memory. The canvas size comes from the first non-null frame, falling back to
     * 320 or 240 for any dimension below 1. Null frames are skipped. An IOException on a frame is
     * caught and the loop moves on to the next frame. If the header write fails, no frames are
     * written.
     */
    fun encodeGif(rgbFrames: Array<Bitmap?>): ByteArray {
        val baos = ByteArrayOutputStream()
        val encoder = GifEncoder()
        encoder.out = baos
        var started = false
        try {
            encoder.writeString("GIF89a")
            started = true
        } catch (e: IOException) {
        }
        encoder.started = started
        for (frame in rgbFrames) {
            if (frame != null && encoder.started) {
                try {
                    if (!encoder.sizeSet) {
                        encoder.width = frame.width
                        encoder.height = frame.height
                        if (encoder.width < 1) encoder.width = 320
                        if (encoder.height < 1) encoder.height = 240
                        encoder.sizeSet = true
                    }
                    // Recycles the previous frame bitmap from rgbFrames, so callers must not use
                    // those bitmaps afterwards; the last frame is released by reference only.
                    encoder.image?.recycle()
                    encoder.image = frame
                    encoder.getImagePixels()
                    encoder.analyzePixels()
                    if (encoder.firstFrame) {
                        // Logical screen descriptor followed by the global color table
                        encoder.writeShort(encoder.width)
                        encoder.writeShort(encoder.height)
                        // Packed field 0xf0 sets the global color table flag and the colour
                        // resolution bits, with the table size taken from palSize. The two zeros
                        // that follow are the background index and the aspect ratio.
                        encoder.out.write(encoder.palSize or 0xf0)
                        encoder.out.write(0)
                        encoder.out.write(0)
                        encoder.writePalette()
                    }
                    // Graphic control extension
                    encoder.out.write(33)
                    encoder.out.write(249)
                    encoder.out.write(4)
                    encoder.out.write(0)
                    encoder.writeShort(0)
                    encoder.out.write(0)
                    encoder.out.write(0)
                    // Image descriptor
                    encoder.out.write(44)
                    encoder.writeShort(0)
                    encoder.writeShort(0)
                    encoder.writeShort(encoder.width)
                    encoder.writeShort(encoder.height)
                    // The first frame uses the global table. Later frames set the local table flag
                    // (0x80) and write their own palette.
                    if (encoder.firstFrame) {
                        encoder.out.write(0)
                    } else {
                        encoder.out.write(encoder.palSize or 0x80)
                    }
                    if (!encoder.firstFrame) {
                        encoder.writePalette()
                    }
                    encoder.writePixels()
                    encoder.firstFrame = false
                } catch (e: IOException) {
                }
            }
        }
        if (encoder.started) {
            encoder.started = false
            try {
                // GIF trailer
                encoder.out.write(59)
                encoder.out.flush()
            } catch (e: IOException) {
            }
            // Drops the encoder's references and resets firstFrame, so a reused encoder would
            // start a new header.
            encoder.out = null
            encoder.image = null
            encoder.pixels = null
            encoder.indexedPixels = null
            encoder.colorTab = null
            encoder.firstFrame = true
        }
        return baos.toByteArray()
    }
}
