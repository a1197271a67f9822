package io.nordadex.stadroid.kyc

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** The level guide as a signed-in user opens it: toolbar Profile -> the level guide, its three level pages loaded. */
internal fun openLanding(): LandingKycActivity {
    val main = Screens.openMain()
    shadowOf(main).clickMenuItem(R.id.action_profile)
    Screens.idleUntil(3) { false }
    Screens.current(main)!!.requireView().findViewById<View>(R.id.user_level_guide).performClick()
    Screens.idleUntil(1) { false }
    val started = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == LandingKycActivity::class.java.name }
    val landing = Robolectric.buildActivity(LandingKycActivity::class.java, started).setup().get()
    assertTrue(Screens.idleUntil { landing.findViewById<ViewPager2>(R.id.onboardingViewPager).adapter?.itemCount == 3 })
    return landing
}

/** The KYC level landing and the evidence uploads. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // screenshots drawn as a phone shows them
@Config(qualifiers = "xxhdpi")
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
        user("kyc-k1@example.com", 2)  // at the basic step: the Basic page offers to complete it
        val landing = openLanding()
        val pager = landing.findViewById<ViewPager2>(R.id.onboardingViewPager)
        Screens.idleUntil(1) { false }
        assertTrue(Screens.show(landing, "kyc-landing").contains("'How long does review take?'  #faqItem"))
        for ((page, title) in listOf(R.string.basic_level, R.string.advance_level, R.string.advance_plus_level).withIndex()) {
            pager.setCurrentItem(page, false)
            Screens.idleUntil(1) { false }
            val shown = Screens.show(landing, "kyc-landing-$page")
            assertTrue(shown, shown.contains("'${landing.getString(title)}'  #levelTitle") && !shown.contains("button ''"))
            if (page == 0) assertTrue(shown, shown.contains("'${landing.getString(R.string.complete_basic_verification)}'  #submitButton"))
        }
    }

    /** A touch on a question of the level guide opens its answer, a second closes it. */
    @Test
    fun faqQuestionOpensAndClosesItsAnswer() {
        user("kyc-k1f@example.com", 2)
        val landing = openLanding()
        val row = landing.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.faqRecyclerView).getChildAt(0)
        val answer = row.findViewById<View>(R.id.faqDescription)
        Screens.tapOn(landing, row.findViewById(R.id.faqLayout))
        assertTrue(Screens.show(landing, "kyc-faq-open"), answer.isShown && answer.height > 0)
        Screens.tapOn(landing, row.findViewById(R.id.faqLayout))
        assertTrue(!answer.isShown)
    }

    /** A basic-level user with e-mail, landline and address done is led to the uploads: ID card, birth certificate, selfie, then the advance methods. */
    @Test
    fun evidenceUploadsOneAfterAnother() {
        val email = "kyc-k9@example.com"
        val kyc = openKyc(email) { state = 4; emailVerified = true; fixedPhoneVerified = true; address = "Tehran"; postalCode = "1234567890" }
        Robolectric.setupContentProvider(Gallery::class.java, "kyc.gallery")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA) // the selfie asks for the camera first
        assertTrue(Screens.idleUntil { kyc.navController.currentDestination?.id == R.id.evidenceFragment })
        for ((page, part) in listOf(UploadIdCardFragment::class.java to "nationalIdentity", UploadBirthCertificateFragment::class.java to "birthCertificate", UploadSelfieFragment::class.java to "selfie")) {
            assertTrue(Screens.show(kyc, "kyc-$part-page"), Screens.idleUntil { shown(kyc, page)?.view != null })
            Screens.idleUntil(2) { false }  // the page settles on the step the user's evidence picks
            val card = shown(kyc, page)!!
            // Each upload page: each button it shows carries its word; the photo's review and Send wait for a photo.
            Screens.show(card.requireView(), "kyc-$part-before", "before the photo").let { assertTrue(it, !it.contains("button ''") && !it.contains("#btn_send_image")) }
            // and reads its title, and its pick area what to tap
            val pickArea = card.requireView().findViewById<View>(R.id.initial_layout)
            assertTrue(part, listOf(card.requireView().findViewById<TextView>(R.id.section_title), pickArea.findViewById(R.id.choose_image_title)).all { it.isShown && it.text.isNotBlank() })
            pick(kyc, card, part)
            Screens.show(card.requireView(), "kyc-$part-picked", "the photo picked").let { assertTrue(it, it.contains("'${kyc.getString(R.string.send)}'  #btn_send_image") && !it.contains("button ''")) }
            assertEquals(listOf<String>(), over(card.requireView(), card.requireView().findViewById(R.id.selected_image)))  // the photo shows, no button drawn on it
            card.requireView().findViewById<View>(R.id.btn_send_image).performClick()
            assertTrue(Screens.show(kyc, "kyc-$part"), Screens.idleUntil { synchronized(st) { st.findUser(email)!!.files[part] } == "pending" })
        }
        assertTrue(Screens.idleUntil { kyc.navController.currentDestination?.id == R.id.advanceVerificationFlowFragment })
    }

    /** A tap on [card]'s pick area and a photo picked in the gallery. */
    private fun pick(kyc: KycActivity, card: Fragment, part: String) {
        card.requireView().findViewById<View>(R.id.initial_layout).performClick()
        Screens.idleUntil(1) { false }
        val picture = File.createTempFile(part, ".jpg").apply { outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        val picked = Image(Uri.parse("content://kyc.gallery/images/1?path=${picture.path}"), picture.name)
        shadowOf(kyc).receiveResult(shadowOf(kyc).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ImagePickerImages", arrayListOf(picked)))
        Screens.idleUntil(1) { false }
    }

    /** Cancel after a pick on the ID-card and birth-certificate pages: the page is as before the pick (pick area, no Send, no
     *  picker reopened) until a new pick brings Send back. */
    @Test
    fun cancelAfterAPickLeavesNoSend() {
        val email = "kyc-k9c@example.com"
        val kyc = openKyc(email) { state = 4; emailVerified = true; fixedPhoneVerified = true; address = "Tehran"; postalCode = "1234567890" }
        Robolectric.setupContentProvider(Gallery::class.java, "kyc.gallery")
        assertTrue(Screens.idleUntil { kyc.navController.currentDestination?.id == R.id.evidenceFragment })
        for ((page, part) in listOf(UploadIdCardFragment::class.java to "nationalIdentity", UploadBirthCertificateFragment::class.java to "birthCertificate")) {
            assertTrue(Screens.idleUntil { shown(kyc, page)?.view != null })
            Screens.idleUntil(2) { false }
            val card = shown(kyc, page)!!.requireView()
            pick(kyc, shown(kyc, page)!!, part)
            card.findViewById<View>(R.id.btn_cancel_image).performClick()
            Screens.idleUntil(1) { false }
            val after = Screens.show(card, "kyc-$part-cancelled", "cancelled after a pick")
            assertTrue(after, !after.contains("#btn_send_image") && card.findViewById<View>(R.id.initial_layout).isShown)
            val started = generateSequence { shadowOf(kyc).nextStartedActivityForResult }.map { it.intent.component!!.className }.toList()
            assertTrue("picker reopened: $started", started.none { it.endsWith("ImagePickerActivity") || it.endsWith("CameraActivity") })
            pick(kyc, shown(kyc, page)!!, part)
            card.findViewById<View>(R.id.btn_send_image).performClick()
            assertTrue(Screens.idleUntil { synchronized(st) { st.findUser(email)!!.files[part] } == "pending" })
        }
    }

    /** The words of the buttons [root] shows over [photo] as laid out (the photo itself shown with a size, else "no photo"). */
    private fun over(root: View, photo: View): List<String> {
        if (!photo.isShown || photo.height == 0) return listOf("no photo")
        fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        fun all(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } + v else listOf(v)
        return all(root).filterIsInstance<Button>().filter { it.isShown && Rect.intersects(at(it), at(photo)) }.map { it.text.toString() }
    }

    /** The upload step of class [page] the evidence page shows now. */
    private fun shown(kyc: KycActivity, page: Class<*>): Fragment? = kyc.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment
        ?.childFragmentManager?.fragments?.flatMap { it.childFragmentManager.fragments }?.lastOrNull { page.isInstance(it) }
}
