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

/** Advance KYC: choosing the method (K10), the classic, AR and manual-video flows as far as a device allows, the result (K14). */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class KycAdvanceTest {
    private val st get() = Screens.server.st
    private fun rec(email: String): UserRec = synchronized(st) { st.findUser(email)!! }

    private fun kyc(email: String, state: Int): KycActivity {
        Screens.signIn(email); rec(email).state = state
        Screens.firebase(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(KycEvidenceTest.Gallery::class.java, "kyc.gallery")
        return Robolectric.buildActivity(KycActivity::class.java).setup().get()
    }
    private fun KycActivity.page(): Fragment = supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment!!
    private fun KycActivity.at(dest: Int) = Screens.idleUntil { navController.currentDestination?.id == dest }

    /** The method screen once the user's evidence has wired its options; taps [option] and waits for [dest]. */
    private fun choose(kyc: KycActivity, option: Int, dest: Int) {
        assertTrue(kyc.at(R.id.advanceVerificationFlowFragment))
        val v = kyc.page().requireView().findViewById<View>(option)
        assertTrue(Screens.idleUntil { v.hasOnClickListeners() })
        v.performClick()
        assertTrue(Screens.show(kyc, "kyc-method"), kyc.at(dest))
    }

    /** Clicks [view] (it opens the image picker) and answers the picker with a JPEG file. */
    private fun pick(kyc: KycActivity, view: View) {
        view.performClick()
        val picture = File.createTempFile("card", ".jpg").apply { outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        shadowOf(kyc).receiveResult(shadowOf(kyc).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ImagePickerImages",
            arrayListOf(Image(Uri.parse("content://kyc.gallery/images/1?path=${picture.path}"), picture.name))))
        Screens.idleUntil(1) { false }
    }

    @Test
    fun chooseManualVideoMethodAndSendTheCard() {
        RuntimeEnvironment.setQualifiers("xxhdpi")  // a phone-sized display: CameraX sizes the preview stream by it
        val kyc = kyc("kyc-k10@example.com", 4)
        choose(kyc, R.id.vrLayout, R.id.videoRecordingRequirementFragment)
        assertEquals("vr", rec("kyc-k10@example.com").kycMethod)
        kyc.page().requireView().findViewById<View>(R.id.startVrVerification).performClick()
        assertTrue(kyc.at(R.id.videoRecordingFragment))
        Screens.idleUntil(1) { false }
        val steps = kyc.page().childFragmentManager
        pick(kyc, steps.fragments.last().requireView().findViewById(R.id.uploadLayout))
        steps.fragments.last().requireView().findViewById<View>(R.id.submitNationalCard).performClick()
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
        // CameraX binds the preview and the Recorder; recording itself stops in Robolectric's MediaCodec (no persistent input surface).
        assertTrue(Screens.idleUntil(30) { capture.get(rec) != null })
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

    /** AR: the method, its requirements and the card-serial page; the liveness capture after it needs the camera. */
    @Test
    fun alphaRealityUntilTheCamera() {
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
        (steps.findFragmentByTag("TermsDialog") as DialogFragment).requireView().findViewById<View>(R.id.iUnderstandButton).performClick()
        assertEquals("AB12345678", shadowOf(kyc).nextStartedActivityForResult.intent.getStringExtra("serialNumber"))
    }

    @Test
    fun classicCardAndSelfie() {
        val kyc = kyc("kyc-k12@example.com", 4)
        choose(kyc, R.id.classicLayout, R.id.classicMethodRequirementFragment)
        kyc.page().requireView().findViewById<View>(R.id.startClassicVerification).performClick()
        assertTrue(kyc.at(R.id.classicMethodFragment))
        Screens.idleUntil(1) { false }
        val steps = kyc.page().childFragmentManager
        pick(kyc, steps.fragments.last().requireView().findViewById(R.id.uploadLayout))
        steps.fragments.last().requireView().findViewById<View>(R.id.submitNationalCard).performClick()
        Screens.idleUntil(1) { false }
        steps.fragments.last().requireView().findViewById<View>(R.id.submitContinue).performClick()
        Screens.idleUntil(1) { false }
        pick(kyc, steps.fragments.last().requireView().findViewById(R.id.uploadLayout))
        steps.fragments.last().requireView().findViewById<View>(R.id.submitNationalCard).performClick()
        assertTrue(Screens.idleUntil { rec("kyc-k12@example.com").state == 5 })
        assertEquals("pending", rec("kyc-k12@example.com").files["selfie"])
        assertTrue(Screens.show(kyc, "kyc-classic"), Screens.idleUntil { steps.fragments.last() is AdvanceMethodCompleteFragment })
    }

    /** Under review the result shows; once the reviewer turns the documents down, the user's method opens again with no switch asked. */
    @Test
    fun resultWhileUnderReviewThenRetry() {
        val kyc = kyc("kyc-k14@example.com", 5)
        assertTrue(kyc.at(R.id.advanceMethodCompleteFragment))
        Screens.show(kyc, "kyc-result")
        synchronized(st) { rec("kyc-k14@example.com").kycMethod = "classic" }
        Screens.server.reviewKyc("kyc-k14@example.com", false)
        choose(Robolectric.buildActivity(KycActivity::class.java).setup().get(), R.id.classicLayout, R.id.classicMethodRequirementFragment)
    }

    /** Once the reviewer accepts, the wizard has nothing left to show and closes. */
    @Test
    fun verifiedClosesTheWizard() {
        kyc("kyc-k14v@example.com", 5)
        Screens.server.reviewKyc("kyc-k14v@example.com", true)
        val again = Robolectric.buildActivity(KycActivity::class.java).setup().get()
        assertTrue(Screens.idleUntil { again.isFinishing })
    }
}
