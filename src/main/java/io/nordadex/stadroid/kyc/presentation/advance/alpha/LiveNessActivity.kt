/*
 * Hosts a liveness SDK fragment that records the user and then lets them review the recording and
 * send it. onCreate loads the layout, configures the SDK fragment and registers this activity as
 * its listener. It then starts the challenge if camera and audio are both granted, or asks for
 * them first. SDK callbacks store the captured files in the shared view model: frames become the
 * ID images and the video becomes the selfie. The callbacks also switch the screen from the
 * recording section to the playback and review section. acceptAndSend hands the stored files to
 * submitLiveness, and every view is looked up through one memoizing cache.
 */
package io.nordadex.stadroid.kyc.presentation.advance.alpha

import androidx.core.content.res.ResourcesCompat
import app.ui4.TrackedEvent
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.toast.ToastType
import app.ui3.DescriptionFormatter
import io.nordadex.stadroid.kyc.presentation.formatRule
import app.util.AppHelpers
import com.alpha.livenesssdk.LivenessFragment
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import kyc2.LiveNessBackCallback
import views.showToast

@AndroidEntryPoint
class LiveNessActivity : Hilt_LiveNessActivity(), LivenessFragment.ResultListener {
    companion object {
        const val ZERO = 0
    }

    override fun onCancelled() {
    }

    /**
     * Starts the challenge again, just as after a permission grant.
     */
    override fun onTimeout() {
        // sdk is lateinit and is assigned only in onCreate, so this callback relies on arriving
        // after onCreate.
        sdk.startLivenessChallenge()
    }

    override fun onFailure(error: LivenessFragment.LivenessError) {

    }

    /**
     * Stores the recording and swaps the recording card for the playback card and review buttons,
     * then plays the file at once.
     */
    override fun onVideoSaved(videoFile: File) {
        // Kept in the view model so that onResume can replay the same file after the activity
        // returns to the foreground.
        viewModel.selfieFile = videoFile
        getCachedView<MaterialCardView>(R.id.warning_ar_review_info).visibility = View.VISIBLE
        // Rebuilds the review rules after the warning card is made visible; the fallback branch of
        // showReviewRules may hide that card again.
        showReviewRules(getCachedView<MaterialTextView>(R.id.videoReviewRule))
        getCachedView<MaterialTextView>(R.id.arCommitmentText).text = ""
        getCachedView<MaterialTextView>(R.id.liveNessGuideInfo).visibility = View.GONE
        getCachedView<MaterialCardView>(R.id.liveNessSection).visibility = View.GONE
        getCachedView<MaterialCardView>(R.id.videoViewSection).visibility = View.VISIBLE
        getCachedView<ConstraintLayout>(R.id.reviewButtonLayout).visibility = View.VISIBLE
        playVideo(videoFile)
    }

    /**
     * The front frame and the recorded file are stored as the two ID images, then the speech guide
     * opens.
     */
    override fun onFramesSaved(image: File, file: File) {
        image?.let {
            file?.let {
                viewModel.idBackFile = file
                viewModel.idFrontFile = image
            }
            SpeechGuideBottomSheetFragment().show(supportFragmentManager, null)
        }
        // After the frames are stored, the commitment text and the record-button hint are shown
        // for the recording step.
        getCachedView<MaterialTextView>(R.id.arCommitmentText).visibility = View.VISIBLE
        getCachedView<MaterialTextView>(R.id.arCommitmentText).text = getString(R.string.ar_commitment_text)
        getCachedView<MaterialTextView>(R.id.liveNessGuideInfo).run {
            visibility = View.VISIBLE
            text = getString(R.string.record_button_info)
        }
    }

    override fun onCompleted() {
        getCachedView<MaterialTextView>(R.id.arCommitmentText).visibility = View.VISIBLE
        getCachedView<MaterialTextView>(R.id.arCommitmentText).text = getString(R.string.ar_commitment_text)
        // Repeats the SDK setup from onCreate: empty reading and consent texts, and this activity
        // as listener.
        sdk.readingText = ""
        sdk.resultListener = this
        sdk.consentText = ""
        // The pattern gives month-day-year followed by 24-hour time, formatted in the device's
        // default locale and time zone.
        val sdf = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
        val currentDate = sdf.format(Calendar.getInstance().time)
        AppHelpers.trackEvent(
            TrackedEvent.ConfirmLivenessVideo,
            mapOf(Pair("TimeStamp", currentDate))
        )
        getCachedView<MaterialTextView>(R.id.videoAllowedTime).visibility = View.VISIBLE
    }

    /**
     * Assigned in onCreate from the fragment with id livenessSDKFragment; the callbacks and both
     * permission paths read it.
     */
    private lateinit var sdk: LivenessFragment
    /**
     * Shared state for the flow: the callbacks fill selfieFile, idFrontFile and idBackFile,
     * onCreate fills serialNumber, and submitLiveness and profileResult use them.
     */
    val viewModel by viewModels<NewVerificationViewModel>()
    @JvmField
    var videoPlaybackPending = false

    /**
     * Maps a view id to the view found for it; getCachedView fills it lazily.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Matched in onRequestPermissionsResult to recognise this activity's own permission request.
     */
    private val cameraPermissionRequestCode = 10

    /**
     * Both entries must be granted before the challenge starts; hasCameraPermissions checks every
     * one.
     */
    private val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
    )

    private val activityResultLauncher = registerForActivityResult(StartActivityForResult()) {
    }

    private val settingsResultLauncher = registerForActivityResult(StartActivityForResult()) {
    }


    private fun showReviewRules(view: TextView) {
        val generalRules = ArrayList<String?>().apply {
            this.add("می‌توانید بعد از بازبینی ویدیو آن را تایید و ارسال کرده و یا در صورت نیاز، به ضبط مجدد ویدیو اقدام کنید. ")
        }

        // Fallback rule: the run branch executes when step2 is null, and also when step2.rules is
        // null, because the inner let then yields null. An empty rules list yields Unit, so the
        // fallback is skipped and the view text is left unchanged.
        viewModel.userSettings.getVerificationRulesConfig()?.advance?.ar?.step2?.let { stepModel ->

            stepModel.rules.let {
                val rules = SpannableStringBuilder()
                it?.let { listRules ->

                    if (listRules.isNotEmpty()) {
                        // With rules ["a","b"], the text becomes formatted a, newline, formatted
                        // b, newline, so there is always a trailing newline.
                        listRules.forEach { text ->
                            rules.append(
                                DescriptionFormatter.formatRule(
                                    text,
                                    this, ResourcesCompat.getColor(resources, R.color.black_10, null),
                                    2
                                )
                            )
                            rules.append('\n')
                            rules.append("")
                        }

                        view.text = rules
                    }
                }
            }
        } ?: run {
            // The warning card is shown only when step2.warning has text; a null or empty warning
            // hides it.
            getCachedView<MaterialCardView>(R.id.warning_ar_review_info).let { info ->
                info.visibility = if (viewModel.userSettings.getVerificationRulesConfig()?.advance?.ar?.step2?.warning.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE
            }
            // In the fallback, the rule view gets a danger icon on the left and shows the warning
            // text, which may be null.
            getCachedView<MaterialTextView>(R.id.videoReviewRule)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.danger, 0, 0, 0)
            getCachedView<MaterialTextView>(R.id.videoReviewRule).text =
                viewModel.userSettings.getVerificationRulesConfig()?.advance?.ar?.step2?.warning
        }
    }

    fun showUploadError(s: String?) {
        // Maps an error code string to a localized message. For example, "invalid-state" gives
        // invalid_state_in_verification, while null or any unlisted code gives the generic
        // upload-problem message.
        val messageString = when (s) {
            "national-card-serial-not-submittable" -> {
                getString(R.string.national_card_serial_not_submittable)
            }

            "invalid-length" -> {
                getString(R.string.invalid_length)
            }

            "liveness-file-not-submittable" -> {
                getString(R.string.liveness_file_not_submittable)
            }

            "national-card-not-submittable" -> {
                getString(R.string.national_card_not_submittable)
            }

            "same-method" -> {
                getString(R.string.same_method)
            }

            "speech-file-not-submittable" -> {
                getString(R.string.speech_not_submittable)
            }

            "invalid-aspectratio" -> {
                getString(R.string.invalid_aspectratio)
            }

            "national-card-serial-required" -> {
                getString(R.string.national_card_serial_required)
            }

            "invalid-step" -> {
                getString(R.string.invalid_step)
            }

            "invalid-type" -> {
                getString(R.string.invalid_type)
            }

            "selfie-not-submittable" -> {
                getString(R.string.selfie_not_submittable)
            }

            "already-verified" -> {
                getString(R.string.already_verified)
            }

            "wait-until-evidence-status-determined" -> {
                getString(R.string.wait_until_evidence_status_determined)
            }

            "live-face-not-submittable" -> {
                getString(R.string.live_face_not_submittable)
            }

            "invalid-state" -> {
                getString(R.string.invalid_state_in_verification)
            }

            else -> getString(R.string.there_was_a_problem_while_uploading)
        }

        // The error toast is shown through the recordAgain button.
        getCachedView<Button>(R.id.recordAgain).showToast(
            ToastNotificationModel(ToastType.ERROR, message = messageString)
        )
    }


    private fun playVideo(file: File) {
        // Uri.parse on a bare path gives a Uri with no scheme.
        val uri = Uri.parse(file.path)

        // Each call builds a new MediaController anchored to the VideoView, then starts playback
        // straight away.
        MediaController(this).also {
            getCachedView<VideoView>(R.id.arVideoView).apply {
                it.setAnchorView(this)
                setMediaController(it)
                setVideoURI(uri)
                requestFocus()
            }

            getCachedView<VideoView>(R.id.arVideoView).start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK fragment is declared in this layout, so findFragmentById below only works after
        // setContentView.
        setContentView(R.layout.liveness_fragment)
        setSupportActionBar(getCachedView<Toolbar>(R.id.toolbar))

        // The guide sheet is shown on every onCreate call; savedInstanceState is not checked.
        LiveNessGuideBottomSheetFragment().show(supportFragmentManager, null)

        // Sets the rule text from the config before anything is recorded; onVideoSaved sets it
        // again.
        showReviewRules(getCachedView<MaterialTextView>(R.id.videoReviewRule))
        onBackPressedDispatcher.addCallback(this, LiveNessBackCallback(this))

        // The serialNumber extra is optional; when it is absent, the view model keeps its current
        // value.
        intent.getStringExtra("serialNumber")?.let {
            viewModel.serialNumber = it
        }


        getCachedView<MaterialTextView>(R.id.liveNessGuideInfo).also {
            it.text = (DescriptionFormatter.format(getString(R.string.live_ness_guide_info)))
        }

        sdk =
            supportFragmentManager.findFragmentById(R.id.livenessSDKFragment) as LivenessFragment
        // sdk is fetched and configured here before startLivenessChallenge() can be reached from the permission
        // branches below.
        sdk.readingText = ""
        sdk.resultListener = this
        sdk.consentText = ""
        sdk.hintText = ""

        // The challenge starts only when both CAMERA and RECORD_AUDIO are granted; otherwise it waits for
        // onRequestPermissionsResult.
        if (hasCameraPermissions()) {
            sdk.permissionLauncher.launch(Manifest.permission.CAMERA)
            sdk.startLivenessChallenge()
        } else {
            ActivityCompat.requestPermissions(
                this,
                requiredPermissions,
                cameraPermissionRequestCode
            )
        }

        // The upload result: success stores successLiveNess and returns "arUpload" to the caller.
        viewModel.profileResult.observe(this, app.observers2.DispatchingObserver(this, 4))
        // Submission result comes back through the profileResult observer registered above.
        getCachedView<MaterialButton>(R.id.acceptAndSend).setOnClickListener {
            viewModel.submitLiveness()
        }
        getCachedView<Button>(R.id.recordAgain).setOnClickListener {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are only passed to super.
        if (requestCode == cameraPermissionRequestCode) {
            try {
                // Permissions are re-checked directly rather than read from grantResults, so both
                // must be granted for the challenge to run.
                if (hasCameraPermissions()) {
                    sdk.permissionLauncher.launch(Manifest.permission.CAMERA)
                    sdk.startLivenessChallenge()
                } else {
                    // When a permission is missing, the user gets a warning toast and the
                    // challenge is not started.
                    getCachedView<Button>(R.id.recordAgain).showToast(
                        ToastNotificationModel(ToastType.WARNING, message = getString(R.string.permission_denied))
                    )

                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Replays the recorded selfie whenever the activity resumes, unless videoPlaybackPending
        // is set.
        viewModel.selfieFile?.let {
            if (!videoPlaybackPending)
                playVideo(it)
        }
    }

    /**
     * Returns true only when CAMERA and RECORD_AUDIO are both granted.
     */
    private fun hasCameraPermissions(): Boolean {
        // Check all required permissions
        return requiredPermissions.all {
            (ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * The first call for an id runs findViewById, and later calls return the stored view without
     * searching again. The cast to T is unchecked, so asking for the wrong type fails with
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getCachedView(id: Int): T {
        return viewCache.getOrPut(id) { findViewById(id) } as T
    }
}
