package io.nordadex.stadroid.kyc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.media.MediaCodecInfo
import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowCamcorderProfile
import io.nordadex.stadroid.kyc.presentation.advance.manual.RecordingVideoFragment
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import androidx.fragment.app.Fragment
import com.exbito.app.R
import io.nordadex.stadroid.ui.widget.TextInputLayout
import com.nguyenhoanglam.imagepicker.model.Image
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.advance.AdvanceMethodCompleteFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.AlphaRealityVideoOnboardingFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.NationalCardSerialNumberFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingOnboardingFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.VrPermissionDialogFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.server.UserRec
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.Rect
import android.media.Image as MediaImage
import android.os.SystemClock
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.RenderScriptCacheDir
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.video.AudioStats
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.OutputOptions
import androidx.camera.video.OutputResults
import androidx.camera.video.Recorder
import androidx.camera.video.RecordingStats
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import app.liveness.YuvToRgbConverter
import com.alpha.livenesssdk.LivenessFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity
import java.nio.ByteBuffer
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Advance KYC: choosing the method (K10), the classic, AR and manual-video flows as far as a device allows, the result (K14). */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class KycAdvanceTest {
    private val st get() = Screens.server.st
    private fun rec(email: String): UserRec = synchronized(st) { st.findUser(email)!! }

    /** The wizard for a basic-level user whose evidence steps are done (opened from the main screen), or one under review
     *  (state 5 hides the profile's card: the level guide's Advance page, its pending button). */
    private fun kyc(email: String, state: Int): KycActivity {
        Robolectric.setupContentProvider(KycEvidenceTest.Gallery::class.java, "kyc.gallery")
        if (state == 4) return openKyc(email) { this.state = 4; evidenceDone() }
        Screens.signIn(email); rec(email).state = state
        val landing = openLanding()
        val pager = landing.findViewById<ViewPager2>(R.id.onboardingViewPager)
        pager.setCurrentItem(1, false)
        Screens.idleUntil(1) { false }
        val pending = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.pendingButton)
        assertTrue(Screens.show(landing, "kyc-landing-pending"), pending.isShown && pending.text.toString() == landing.getString(R.string.pending_text))
        pending.performClick()
        return Robolectric.buildActivity(KycActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
    }
    private fun KycActivity.page(): Fragment = supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment!!
    private fun KycActivity.at(dest: Int) = Screens.idleUntil { navController.currentDestination?.id == dest }

    /** The method screen (under the destination [methods]) once the user's evidence has wired its options; taps [option] and waits for [dest].
     *  With [shot], the page is saved under that name first, once its evidence is reloaded. */
    private fun choose(kyc: KycActivity, option: Int, dest: Int, methods: Int = R.id.advanceVerificationFlowFragment, shot: String? = null) {
        assertTrue(kyc.at(methods))
        val v = kyc.page().requireView().findViewById<View>(option)
        assertTrue(Screens.idleUntil { v.hasOnClickListeners() })
        shot?.let { Screens.idleUntil(2) { false }; Screens.show(kyc, it).let { s -> assertTrue(s, s.contains("#classicDescription")) } }
        Screens.tapOn(kyc, v)
        assertTrue(Screens.show(kyc, "kyc-method"), kyc.at(dest))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun chooseManualVideoMethodAndSendTheCard() {
        RuntimeEnvironment.setQualifiers("w360dp-h780dp-xxhdpi")  // a phone-sized display: CameraX sizes the preview stream by it
        val kyc = kyc("kyc-k10@example.com", 4)
        choose(kyc, R.id.vrLayout, R.id.videoRecordingRequirementFragment)
        assertEquals("vr", rec("kyc-k10@example.com").kycMethod)
        kyc.page().requireView().findViewById<View>(R.id.startVrVerification).performClick()
        assertTrue(kyc.at(R.id.videoRecordingFragment))
        Screens.idleUntil(1) { false }
        val steps = kyc.page().childFragmentManager
        pick(kyc, steps.fragments.last().requireView().findViewById(R.id.uploadLayout))
        Screens.show(kyc, "kyc-vr-card-picked")
        Screens.tapOn(kyc, steps.fragments.last().requireView().findViewById(R.id.submitNationalCard))
        // The reading video comes next: its guide, then the ask for the camera and microphone that recording needs.
        assertTrue(Screens.show(kyc, "kyc-vr"), Screens.idleUntil { steps.fragments.last() is VideoRecordingOnboardingFragment })
        Screens.idleUntil(1) { false }
        steps.fragments.last().requireView().findViewById<View>(R.id.skipOnboarding).performClick()
        assertTrue(kyc.at(R.id.requirementFragment))
        Screens.idleUntil(1) { false }
        val ask = kyc.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments.first { it is VrPermissionDialogFragment }
        ask.requireView().findViewById<View>(R.id.iUnderstandButton).performClick()
        assertTrue(shadowOf(kyc).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.RECORD_AUDIO))
        // Granted, the recording step opens the front camera (Robolectric's camera stand-in).
        shadowOf(kyc.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        frontCamera()
        ask.requireView().findViewById<View>(R.id.iUnderstandButton).performClick()
        assertTrue(Screens.idleUntil { steps.fragments.any { it is RecordingVideoFragment } })
        val rec = steps.fragments.first { it is RecordingVideoFragment } as RecordingVideoFragment
        val capture = RecordingVideoFragment::class.java.getDeclaredField("videoCapture").apply { isAccessible = true }
        // CameraX binds the preview and the Recorder; recording itself stops in Robolectric's MediaCodec (no persistent input surface):
        // the clip is handed to the recording's listener as the Recorder does once the file is written.
        assertTrue(Screens.idleUntil(30) { capture.get(rec) != null })
        val record = rec.requireView().findViewById<TextView>(R.id.recordButton)
        assertEquals(kyc.getString(R.string.start_video_recording), record.text.toString())
        record.performClick()
        @Suppress("UNCHECKED_CAST") val recording = recordingOf(capture.get(rec) as VideoCapture<Recorder>)
        record.performClick()
        stopped()
        finish(recording)
        assertTrue(Screens.idleUntil { rec.requireView().findViewById<View>(R.id.acceptAndSend).isShown })
        Screens.show(kyc, "kyc-vr-review").let { assertTrue(it, it.contains("'${kyc.getString(R.string.record_again)}'  #recordAgain")) }
        rec.requireView().findViewById<View>(R.id.acceptAndSend).performClick()
        assertTrue(Screens.idleUntil { this.rec("kyc-k10@example.com").state == 5 })
        assertEquals("pending", this.rec("kyc-k10@example.com").files["speechFile"])
        // The steps move on to the result.
        assertTrue(Screens.show(kyc, "kyc-vr-sent"), Screens.idleUntil { steps.fragments.last() is AdvanceMethodCompleteFragment })
        assertEquals(R.id.videoRecordingFragment, kyc.navController.currentDestination?.id)
    }

    /** The stop asked (the liveness screen stops a second after the tap) and what the Recorder does on it here. */
    private fun stopped() { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); Screens.idleUntil(1) { false } }

    /** The Recorder's record of the recording in progress (its output file and listener). */
    private fun recordingOf(capture: VideoCapture<Recorder>): Any = listOf("mInProgressRecording", "mActiveRecordingRecord", "mPendingRecordingRecord")
        .firstNotNullOf { Recorder::class.java.getDeclaredField(it).apply { isAccessible = true }.get(capture.output) }

    /** Ends [record] as the Recorder does once its file is written: the clip in the file, then a Finalize event with the file's Uri. */
    private fun finish(record: Any) {
        val c = Class.forName("androidx.camera.video.Recorder\$RecordingRecord")
        val call = { name: String -> c.getDeclaredMethod(name).apply { isAccessible = true }.invoke(record) }
        val options = call("getOutputOptions") as FileOutputOptions
        options.file.writeBytes(ByteArray(4096) { it.toByte() })
        val audio = stat(AudioStats::class.java, "of", Int::class.java to AudioStats.AUDIO_STATE_ACTIVE, Throwable::class.java to null, Double::class.java to 0.0, Long::class.java to 0L)
        val stats = stat(RecordingStats::class.java, "of", Long::class.java to 5_000_000_000L, Long::class.java to 4096L, AudioStats::class.java to audio)
        val results = stat(OutputResults::class.java, "of", Uri::class.java to Uri.fromFile(options.file))
        val event = stat(VideoRecordEvent::class.java, "finalize", OutputOptions::class.java to options, RecordingStats::class.java to stats, OutputResults::class.java to results) as VideoRecordEvent
        @Suppress("UNCHECKED_CAST") (call("getEventListener") as androidx.core.util.Consumer<VideoRecordEvent>).accept(event)
        Screens.idleUntil(1) { false }
    }
    private fun stat(cls: Class<*>, name: String, vararg a: Pair<Class<*>, Any?>) = cls.declaredMethods.first { it.name == name && it.parameterTypes.contentEquals(a.map { p -> p.first }.toTypedArray()) }
        .apply { isAccessible = true }.invoke(null, *a.map { it.second }.toTypedArray())

    /** L1: the liveness capture on its screen opened with [intent], fed frames made here the way CameraX hands them to the analyzer, to the upload. */
    private fun liveness(intent: Intent, email: String) {
        val app = RuntimeEnvironment.getApplication()
        Screens.firebase(app)
        RenderScriptCacheDir.setupDiskCache(app.cacheDir)  // the process start does this on a device
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        frontCamera()
        val act = Robolectric.buildActivity(LiveNessActivity::class.java, intent).setup().get()
        val sdk = act.supportFragmentManager.findFragmentById(R.id.livenessSDKFragment) as LivenessFragment
        assertTrue(Screens.idleUntil { sdk.cameraProvider?.isBound(sdk.imageAnalysis) == true })
        val subscribed = ImageAnalysis::class.java.getDeclaredField("mSubscribedAnalyzer").apply { isAccessible = true }
        assertTrue(Screens.idleUntil { subscribed.get(sdk.imageAnalysis) != null })  // after the 3-2-1 count
        // A direct buffer has an array on Android, not on the JVM: the converter gets the buffer a device would give it.
        (LivenessFragment::class.java.getDeclaredField("yuvToRgbConverter").apply { isAccessible = true }.get(sdk) as YuvToRgbConverter).yuvBuffer = ByteBuffer.allocate(360 * 480 * 3 / 2)
        val analyzer = subscribed.get(sdk.imageAnalysis) as ImageAnalysis.Analyzer
        // The face turns from one side to the other: the nose passes under the eyes.
        for (nose in -45..45) for (eye in 0..3 step 3) if (!sdk.frameFlags.all { it }) analyzer.analyze(frame(nose, eye))
        // The spoken consent: record for five seconds with the record button (its image shown), then stop.
        val record = sdk.requireView().findViewById<ImageView>(R.id.recordButton)
        assertTrue(Screens.show(act, "liveness"), sdk.frameFlags.all { it } && record.isShown && record.height > 0 && record.drawable != null)
        record.performClick()
        @Suppress("UNCHECKED_CAST") val recording = recordingOf(LivenessFragment::class.java.getDeclaredField("videoCapture").apply { isAccessible = true }.get(sdk) as VideoCapture<Recorder>)
        val t0 = System.currentTimeMillis(); val u0 = SystemClock.uptimeMillis()
        Screens.idleUntil { System.currentTimeMillis() - t0 > 4500 && SystemClock.uptimeMillis() - u0 > 4500 }
        record.performClick()
        stopped()
        finish(recording)
        // The take plays back for review.
        assertTrue(Screens.show(act, "liveness-review"), Screens.idleUntil { act.findViewById<View>(R.id.liveNessGuideInfo).visibility == View.GONE })
        act.findViewById<View>(R.id.acceptAndSend).performClick()
        assertTrue(Screens.show(act, "liveness-sent"), Screens.idleUntil { rec(email).state == 5 })
        assertEquals("AB12345678", rec(email).cardSerial)
        assertTrue(Screens.idleUntil { act.isFinishing })  // the stand-in records the upload before its answer reaches the screen
    }

    /** A 360x480 YUV camera frame: a bright face on black, dark eyes, the nose [nose] px off centre, the right eye [eye] px. */
    private fun frame(nose: Int, eye: Int): ImageProxy {
        val w = 360; val h = 480
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(bmp).apply { val p = Paint().apply { color = Color.WHITE }; drawOval(80f, 110f, 280f, 370f, p); p.color = Color.BLACK
            for ((x, y) in listOf(135 + eye to 200, 225 to 200, 180 + nose to 290)) drawCircle(x.toFloat(), y.toFloat(), 9f, p) }
        val px = IntArray(w * h).also { bmp.getPixels(it, 0, w, 0, 0, w, h) }
        val lum = ByteArray(w * h); val u = ByteArray(w * h / 4); val v = ByteArray(w * h / 4)
        for (i in px.indices) { val r = px[i] shr 16 and 255; val g = px[i] shr 8 and 255; val b = px[i] and 255
            lum[i] = (0.299 * r + 0.587 * g + 0.114 * b).toInt().toByte()
            if (i / w % 2 == 0 && i % w % 2 == 0) { val c = i / w / 2 * (w / 2) + i % w / 2
                u[c] = (128 - 0.169 * r - 0.331 * g + 0.5 * b).toInt().coerceIn(0, 255).toByte(); v[c] = (128 + 0.5 * r - 0.419 * g - 0.081 * b).toInt().coerceIn(0, 255).toByte() } }
        val planes: List<MediaImage.Plane> = listOf(lum to w, u to w / 2, v to w / 2).map { (d, stride) -> object : MediaImage.Plane() {
            override fun getRowStride() = stride; override fun getPixelStride() = 1; override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(d) } }
        val image = object : MediaImage() {
            override fun getFormat() = ImageFormat.YUV_420_888; override fun getWidth() = w; override fun getHeight() = h; override fun getTimestamp() = 0L
            override fun getTransform() = 0; override fun getScalingMode() = 0; override fun getCropRect() = Rect(0, 0, w, h)
            override fun getPlanes(): Array<MediaImage.Plane> = planes.toTypedArray(); override fun close() {} }
        return object : ImageProxy {
            override fun close() {}; override fun getCropRect() = Rect(0, 0, w, h); override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = ImageFormat.YUV_420_888; override fun getHeight() = h; override fun getWidth() = w; override fun getImage(): MediaImage = image
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planes.map { p -> object : ImageProxy.PlaneProxy {
                override fun getRowStride(): Int = p.rowStride; override fun getPixelStride(): Int = 1; override fun getBuffer(): ByteBuffer = p.buffer } }.toTypedArray()
            override fun getImageInfo(): ImageInfo = object : ImageInfo { override fun getTagBundle() = TagBundle.emptyBundle(); override fun getTimestamp() = 0L
                override fun getRotationDegrees() = 0; override fun populateExifData(b: ExifData.Builder) {} }
        }
    }

    /** RenderScript's native side (absent here) for what the liveness converter runs: objects get ids; the YUV-to-RGB
     *  intrinsic converts the NV21 bytes copied in into the pixels of the bitmap-backed output. */
    @Implements(RenderScript::class)
    class RenderScriptStandIn {
        private companion object { var next = 1L; val bitmaps = HashMap<Long, Bitmap>(); val data = HashMap<Long, ByteArray>(); var input = 0L }
        private fun id() = ++next
        @Implementation fun nDeviceCreate(): Long = id()
        @Implementation fun nContextCreate(dev: Long, ver: Int, sdk: Int, type: Int): Long = id()
        @Implementation fun nElementCreate(type: Long, kind: Int, norm: Boolean, size: Int): Long = id()
        @Implementation fun nTypeCreate(e: Long, x: Int, y: Int, z: Int, mips: Boolean, faces: Boolean, yuv: Int): Long = id()
        @Implementation fun nAllocationCreateTyped(type: Long, mip: Int, usage: Int, ptr: Long): Long = id()
        @Implementation fun nAllocationCreateBitmapBackedAllocation(type: Long, mip: Int, b: Bitmap, usage: Int): Long = id().also { bitmaps[it] = b }
        @Implementation fun nAllocationCreateFromBitmap(type: Long, mip: Int, b: Bitmap, usage: Int): Long = id().also { bitmaps[it] = b }
        @Implementation fun nScriptIntrinsicCreate(kind: Int, e: Long): Long = id()
        @Implementation fun nAllocationData1D(id: Long, off: Int, mip: Int, count: Int, d: Any, size: Int, dt: Element.DataType, mSize: Int, pad: Boolean) { data[id] = (d as ByteArray).copyOf() }
        @Implementation fun nScriptSetVarObj(id: Long, slot: Int, obj: Long) { input = obj }
        @Implementation fun nScriptForEach(id: Long, slot: Int, ains: LongArray?, aout: Long, params: ByteArray?, limits: IntArray?) {
            val out = bitmaps.getValue(aout); val w = out.width; val h = out.height; val nv21 = data.getValue(input)
            out.setPixels(IntArray(w * h) { i -> val c = w * h + i / w / 2 * w + i % w / 2 * 2
                val l = nv21[i].toInt() and 255; val v = (nv21[c].toInt() and 255) - 128; val u = (nv21[c + 1].toInt() and 255) - 128
                Color.rgb((l + 1.402 * v).toInt().coerceIn(0, 255), (l - 0.344 * u - 0.714 * v).toInt().coerceIn(0, 255), (l + 1.772 * u).toInt().coerceIn(0, 255)) }, 0, w, 0, 0, w, h)
        }
    }

    private fun frontCamera() {
        val c = ShadowCameraCharacteristics.newCameraCharacteristics()
        val cs = shadowOf(c)
        cs.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        cs.set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
        cs.set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME)
        cs.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        cs.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        cs.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
            for (f in intArrayOf(0x22, 0x23, 0x21))  // HAL formats: private, YUV_420_888, BLOB (JPEG)
            for ((w, h) in listOf(1920 to 1080, 1440 to 1080, 1280 to 960, 1280 to 720, 640 to 480)) addOutputSize(f, Size(w, h))
        }.build())
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("1", c)
        for (q in intArrayOf(1, 5, 4)) ShadowCamcorderProfile.addProfile(1, q, ShadowCamcorderProfile.createProfile(60, q, 2, 2, 4000000, 30, if (q == 4) 640 else 1280, if (q == 4) 480 else 720, 3, 96000, 44100, 1))
        cs.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, android.graphics.Rect(0, 0, 1920, 1440))
        // The encoders the Recorder looks for (H.264 fed from a surface, AAC).
        for ((mime, video) in listOf("video/avc" to true, "audio/mp4a-latm" to false)) ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
            .setName("enc." + mime).setIsEncoder(true).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }).setIsEncoder(true)
                .apply { if (video) { setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface))
                    setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply { profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh; level = MediaCodecInfo.CodecProfileLevel.AVCLevel42 })) } }
                .build()).build())
    }

    /** AR: the method, its requirements, the card-serial page, the liveness capture, then the result. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [RenderScriptStandIn::class])
    fun alphaRealityToTheResult() {
        RuntimeEnvironment.setQualifiers("xxhdpi")
        val kyc = kyc("kyc-k11@example.com", 4)
        choose(kyc, R.id.arLayout, R.id.alphaRealityRequirementFragment)
        assertEquals("ar", rec("kyc-k11@example.com").kycMethod)
        kyc.page().requireView().findViewById<View>(R.id.startArVerification).performClick()
        assertTrue(kyc.at(R.id.alphaRealityFragment))
        val steps = kyc.page().childFragmentManager
        assertTrue(Screens.show(kyc, "kyc-ar"), Screens.idleUntil { steps.fragments.lastOrNull() is NationalCardSerialNumberFragment })
        Screens.idleUntil(1) { false }
        val serial = steps.fragments.last().requireView()
        serial.findViewById<TextInputLayout>(R.id.serialNumber).editText!!.setText("AB12345678")
        serial.findViewById<View>(R.id.submitSerialNumber).performClick()
        assertTrue(Screens.show(kyc, "kyc-ar-serial"), Screens.idleUntil { steps.fragments.lastOrNull() is AlphaRealityVideoOnboardingFragment })
        // Skipping the guide asks for the camera; the liveness capture is handed the serial typed.
        Screens.idleUntil(1) { false }
        steps.fragments.last().requireView().findViewById<View>(R.id.skipOnboarding).performClick()
        Screens.idleUntil(1) { false }
        val terms = steps.findFragmentByTag("TermsDialog") as DialogFragment
        val gotIt = terms.requireView().findViewById<View>(R.id.iUnderstandButton)
        Screens.tapIn(terms.requireDialog().window!!.decorView, gotIt)
        // Without the camera and microphone the tap asks for them and opens nothing; granted, it opens the capture.
        assertTrue(shadowOf(kyc).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.CAMERA)
            && shadowOf(kyc).nextStartedActivityForResult.intent.action == android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS)
        shadowOf(kyc.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        Screens.tapIn(terms.requireDialog().window!!.decorView, gotIt)
        val started = shadowOf(kyc).nextStartedActivityForResult.intent
        assertEquals("AB12345678", started.getStringExtra("serialNumber"))
        // The wizard waits under the liveness screen; once that has sent the files and closed, the wizard shows the result.
        val wizard = (ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(kyc)) as ActivityController<*>).pause().stop()
        liveness(started, "kyc-k11@example.com")
        wizard.restart().resume()
        assertTrue(Screens.show(kyc, "kyc-ar-sent"), Screens.idleUntil { steps.fragments.last() is AdvanceMethodCompleteFragment })
    }

    /** The methods page names each method by the description the config gives it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun methodsPageNamesTheMethods() {
        val kyc = kyc("kyc-k10n@example.com", 4)
        assertTrue(kyc.at(R.id.advanceVerificationFlowFragment))
        Screens.idleUntil(1) { false }
        val names = listOf(R.id.alphaRealityDescription, R.id.videoRecordingDescription, R.id.classicDescription).map { kyc.page().requireView().findViewById<TextView>(it) }
        assertTrue(Screens.show(kyc, "kyc-methods"), names.all { it.isShown })
        assertEquals(listOf("Live face check", "Recorded video", "Photos of your documents"), names.map { it.text.toString() })
    }


    /** On a phone-size screen, by touches: the card photo picked, binned (gone from the screen), picked again and sent; Submit with no selfie does nothing; the selfie sent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun classicCardAndSelfie() {
        val kyc = kyc("kyc-k12@example.com", 4)
        choose(kyc, R.id.classicLayout, R.id.classicMethodRequirementFragment)
        val change = "'${kyc.getString(R.string.change_method)}'"
        Screens.show(kyc, "kyc-classic-requirement").let { assertTrue(it, it.contains("$change  #changeMethod")) }
        Screens.tapOn(kyc, kyc.page().requireView().findViewById(R.id.startClassicVerification))
        assertTrue(kyc.at(R.id.classicMethodFragment))
        Screens.idleUntil(1) { false }
        Screens.show(kyc, "kyc-classic-card").let { assertTrue(it, it.contains("$change  #changeFlowButton")) }
        val steps = kyc.page().childFragmentManager
        assertTrue("Send enabled with no photo", !steps.fragments.last().requireView().findViewById<View>(R.id.submitNationalCard).isEnabled)
        val card = steps.fragments.last().requireView()
        pick(kyc, card.findViewById(R.id.uploadLayout))
        Screens.show(kyc, "kyc-classic-card-picked")
        Screens.tapOn(kyc, card.findViewById(R.id.trashIcon))
        Screens.show(kyc, "kyc-classic-card-binned")
        assertTrue("binned photo still drawn", intArrayOf(R.id.selectedImage, R.id.imageName, R.id.trashIcon).none { card.findViewById<View>(it).isShown } && !card.findViewById<View>(R.id.submitNationalCard).isEnabled)
        pick(kyc, card.findViewById(R.id.uploadLayout))
        Screens.tapOn(kyc, card.findViewById(R.id.submitNationalCard))
        Screens.idleUntil(1) { false }
        Screens.tapOn(kyc, steps.fragments.last().requireView().findViewById(R.id.submitContinue))
        Screens.idleUntil(1) { false }
        val selfie = steps.fragments.last() as io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicUploadSelfieFragment
        Screens.tapOn(kyc, selfie.requireView().findViewById(R.id.submitNationalCard))  // no selfie yet: nothing happens (no upload started)
        assertTrue(steps.fragments.last() === selfie && selfie.viewModel.userResult.value !is io.nordadex.stadroid.data.ApiResult.Loading)
        pick(kyc, selfie.requireView().findViewById(R.id.uploadLayout))
        Screens.show(kyc, "kyc-classic-selfie-picked")
        Screens.tapOn(kyc, selfie.requireView().findViewById(R.id.submitNationalCard))
        assertTrue(Screens.idleUntil { rec("kyc-k12@example.com").state == 5 })
        assertEquals("pending", rec("kyc-k12@example.com").files["selfie"])
        assertTrue(Screens.show(kyc, "kyc-classic"), Screens.idleUntil { steps.fragments.last() is AdvanceMethodCompleteFragment })
        Screens.idleUntil(1) { false }
        assertEquals(kyc.getString(R.string.i_understand), steps.fragments.last().requireView().findViewById<android.widget.TextView>(R.id.understandButton).text.toString())
        // The result under the method's stepper: both steps named, their markers a marker's size (not stretched across the page).
        val shown = Screens.show(kyc, "kyc-classic-result")
        assertTrue(shown, shown.contains("'${kyc.getString(R.string.kyc_step_national_card)}'  #nationalCard") && shown.contains("'${kyc.getString(R.string.kyc_step_verification)}'  #verification"))
        for (marker in intArrayOf(R.id.nationalCardLogo, R.id.verificationLogo)) kyc.page().requireView().findViewById<View>(marker).let { assertTrue("${it.width}x${it.height}", it.width in 1..(it.height + 1)) }
    }

    /** Under review the result shows; once the reviewer turns the documents down, the user's method opens again from the profile's card with no switch asked. */
    @Test
    fun resultWhileUnderReviewThenRetry() {
        val kyc = kyc("kyc-k14@example.com", 5)
        assertTrue(kyc.at(R.id.advanceMethodCompleteFragment))
        Screens.show(kyc, "kyc-result")
        synchronized(st) { rec("kyc-k14@example.com").kycMethod = "classic" }
        Screens.server.reviewKyc("kyc-k14@example.com", false)
        choose(openKyc("kyc-k14@example.com") {}, R.id.classicLayout, R.id.classicMethodRequirementFragment)  // the card shows again for a turned-down user
    }

    /** Once the reviewer accepts, the wizard has nothing left to show and closes. */
    @Test
    fun verifiedClosesTheWizard() {
        kyc("kyc-k14v@example.com", 5)
        Screens.server.reviewKyc("kyc-k14v@example.com", true)
        val again = Robolectric.buildActivity(KycActivity::class.java).setup().get()
        assertTrue(Screens.idleUntil { again.isFinishing })
    }

    /** "Change method" on the AR card-serial page and the AR, classic and video requirement pages opens the methods page; another method is picked and started. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    fun changeMethodOnTheRequirementPages() {
        val kyc = kyc("kyc-k50r@example.com", 4)
        choose(kyc, R.id.arLayout, R.id.alphaRealityRequirementFragment)
        kyc.page().requireView().findViewById<View>(R.id.startArVerification).performClick()
        assertTrue(kyc.at(R.id.alphaRealityFragment) && Screens.idleUntil { kyc.page().childFragmentManager.fragments.lastOrNull() is NationalCardSerialNumberFragment })
        Screens.idleUntil(1) { false }
        Screens.show(kyc, "kyc-ar-serial-page").let { assertTrue(it, it.contains("'${kyc.getString(R.string.change_method)}'")) }
        Screens.tapOn(kyc, kyc.page().childFragmentManager.fragments.last().requireView().findViewById(R.id.changeMethodLayout))
        choose(kyc, R.id.arLayout, R.id.alphaRealityRequirementFragment, shot = "kyc-methods-from-ar-serial")
        kyc.page().requireView().findViewById<View>(R.id.changeMethod).performClick()
        choose(kyc, R.id.classicLayout, R.id.classicMethodRequirementFragment, R.id.real_kyc_methods, "kyc-methods-from-ar")
        kyc.page().requireView().findViewById<View>(R.id.changeMethod).performClick()
        choose(kyc, R.id.vrLayout, R.id.videoRecordingRequirementFragment, R.id.advance_method_fragment, "kyc-methods-from-classic")
        kyc.page().requireView().findViewById<View>(R.id.changeMethod).performClick()
        choose(kyc, R.id.classicLayout, R.id.classicMethodRequirementFragment, shot = "kyc-methods-from-vr")
        assertEquals("classic", rec("kyc-k50r@example.com").kycMethod)
        kyc.page().requireView().findViewById<View>(R.id.startClassicVerification).performClick()
        assertTrue(kyc.at(R.id.classicMethodFragment))
    }

    /** The classic card step: Back leaves it for the methods page; "Change method" opens that page, where another method is picked and started. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    fun classicCardStepBackAndChangeMethod() {
        val kyc = kyc("kyc-k50c@example.com", 4)
        choose(kyc, R.id.classicLayout, R.id.classicMethodRequirementFragment)
        kyc.page().requireView().findViewById<View>(R.id.startClassicVerification).performClick()
        assertTrue(kyc.at(R.id.classicMethodFragment))
        Screens.idleUntil(1) { false }
        kyc.onBackPressedDispatcher.onBackPressed()
        // Back on the methods page: the user's own method opens again.
        choose(kyc, R.id.classicLayout, R.id.classicMethodRequirementFragment, shot = "kyc-methods-after-classic-back")
        kyc.page().requireView().findViewById<View>(R.id.startClassicVerification).performClick()
        assertTrue(kyc.at(R.id.classicMethodFragment))
        Screens.idleUntil(1) { false }
        kyc.page().childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.changeFlowButton).performClick()
        choose(kyc, R.id.arLayout, R.id.alphaRealityRequirementFragment, shot = "kyc-methods-from-classic-card")
        assertEquals("ar", rec("kyc-k50c@example.com").kycMethod)
        kyc.page().requireView().findViewById<View>(R.id.startArVerification).performClick()
        assertTrue(kyc.at(R.id.alphaRealityFragment))
    }

    /** "Change method" on the video card step opens the methods page and sends nothing; another method is picked and started. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    fun videoCardStepChangeMethod() {
        val kyc = kyc("kyc-k50v@example.com", 4)
        choose(kyc, R.id.vrLayout, R.id.videoRecordingRequirementFragment)
        kyc.page().requireView().findViewById<View>(R.id.startVrVerification).performClick()
        assertTrue(kyc.at(R.id.videoRecordingFragment))
        Screens.idleUntil(1) { false }
        kyc.page().childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.changeFlowButton).performClick()
        choose(kyc, R.id.classicLayout, R.id.classicMethodRequirementFragment, shot = "kyc-methods-from-video-card")
        assertEquals(4, rec("kyc-k50v@example.com").state)
        assertEquals("classic", rec("kyc-k50v@example.com").kycMethod)
        kyc.page().requireView().findViewById<View>(R.id.startClassicVerification).performClick()
        assertTrue(kyc.at(R.id.classicMethodFragment))
    }
}

/** Taps [view] (it opens the image picker) and answers the picker with a JPEG file (KycBasicTest's selfie too). */
internal fun pick(kyc: KycActivity, view: View) {
    Screens.tapOn(kyc, view)
    val picture = File.createTempFile("card", ".jpg").apply { outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    shadowOf(kyc).receiveResult(shadowOf(kyc).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ImagePickerImages",
        arrayListOf(Image(Uri.parse("content://kyc.gallery/images/1?path=${picture.path}"), picture.name))))
    Screens.idleUntil(1) { false }
}
