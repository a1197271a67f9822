package io.nordadex.stadroid.kyc

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.exbito.app.R
import com.nguyenhoanglam.imagepicker.model.Image
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.UploadBirthCertificateFragment
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment
import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.userkyclevel.LandingKycActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The KYC level landing and the evidence uploads. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class KycEvidenceTest {
    private val st get() = Screens.server.st
    private fun user(email: String, state: Int) { Screens.signIn(email); synchronized(st) { st.findUser(email)!!.state = state } }

    /** The gallery's media rows: the picked image's file path in the _data column. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(uri.getQueryParameter("path"))) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun landingShowsTheLevels() {
        user("kyc-k1@example.com", 4)
        Screens.firebase(RuntimeEnvironment.getApplication())
        val landing = Robolectric.buildActivity(LandingKycActivity::class.java).setup().get()
        val pager = landing.findViewById<ViewPager2>(R.id.onboardingViewPager)
        assertTrue(Screens.idleUntil { pager.adapter?.itemCount == 3 })
        assertTrue(Screens.show(landing, "kyc-landing").contains("'Basic level'  #levelTitle"))
    }

    /** Evidence upload [step] (1 ID card, 2 birth certificate, 3 selfie): picks a photo from the gallery and sends it as [part]. */
    private fun upload(email: String, step: Int, page: Class<*>, part: String) {
        user(email, 4)
        Screens.firebase(RuntimeEnvironment.getApplication())
        val kyc = Robolectric.buildActivity(KycActivity::class.java).setup().get()
        assertTrue(Screens.idleUntil { kyc.navController.currentDestination?.id == R.id.advanceVerificationFlowFragment })
        kyc.onStepChanged(R.id.evidenceFragment)
        Screens.idleUntil(1) { false }
        kyc.verificationViewModel.evidenceStep.value = step
        Screens.idleUntil(1) { false }
        val evidence = kyc.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment!!
        val card = evidence.childFragmentManager.fragments.first().childFragmentManager.fragments.first { page.isInstance(it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA) // the selfie asks for the camera first
        card.requireView().findViewById<View>(R.id.initial_layout).performClick()
        Screens.idleUntil(1) { false }
        val picture = File.createTempFile(part, ".jpg").apply { outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        Robolectric.setupContentProvider(Gallery::class.java, "kyc.gallery")
        val picked = Image(Uri.parse("content://kyc.gallery/images/1?path=${picture.path}"), picture.name)
        shadowOf(kyc).receiveResult(shadowOf(kyc).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ImagePickerImages", arrayListOf(picked)))
        Screens.idleUntil(1) { false }
        card.requireView().findViewById<View>(R.id.btn_send_image).performClick()
        assertTrue(Screens.show(kyc, "kyc-$part"), Screens.idleUntil { synchronized(st) { st.findUser(email)!!.files[part] } == "pending" })
    }

    @Test
    fun idCardUpload() = upload("kyc-k9@example.com", 1, UploadIdCardFragment::class.java, "nationalIdentity")

    @Test
    fun birthCertificateUpload() = upload("kyc-k9b@example.com", 2, UploadBirthCertificateFragment::class.java, "birthCertificate")

    @Test
    fun selfieUpload() = upload("kyc-k9s@example.com", 3, UploadSelfieFragment::class.java, "selfie")
}
