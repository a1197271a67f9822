/*
 * Records a short front-camera video for a verification step, lets the user replay it, and hands
 * the result to the shared NewVerificationViewModel for upload. onViewCreated sets up the rule
 * text, click listeners and observers, then asks for camera and audio permission so that
 * startCamera can bind a preview and a VideoCapture. A tap on the record button starts a 16-second
 * CountDownTimer and a recording into a new .mp4 file; the timer ending or a second tap calls
 * stopRecording, and the saved callback switches the screen into review mode to play the file. The
 * flags isRecording, isReviewing and isReviewed decide what the record button, setReviewMode and
 * onResume do.
 */
package io.nordadex.stadroid.kyc.presentation.advance.manual

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.OutputResults
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import kyc.video.OnVideoSavedCallback
import kyc.video.startRecording
import kyc.video.stopRecording
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kyc.video.RecordingBackCallback
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui3.DescriptionFormatter
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import io.nordadex.stadroid.kyc.presentation.advance.alpha.SpeechGuideBottomSheetFragment
import saman.zamani.persiandate.PersianDate as JalaliDate
import saman.zamani.persiandate.PersianDateFormat as JalaliDateFormat
import app.toast.ToastType
import views.ViewUtils
import java.io.File
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RecordingVideoFragment : Hilt_RecordingVideoFragment() {
    /**
     * Scoped to the real_kyc navigation graph, so other fragments of that graph share this
     * instance; it carries the recorded file, the captured photo, progress and upload results
     * between them.
     */
    val newVerificationViewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

    /**
     * Scoped to this fragment only; here it is used only to load the national code when the view
     * is created.
     */
    val verificationViewModel: VerificationViewModel by viewModels()

    /**
     * Single-thread executor created in onViewCreated, passed to startRecording, and shut down in
     * onDestroy.
     */
    internal lateinit var cameraExecutor: ExecutorService
    /**
     * Created at the end of onViewCreated; starting a recording and stopRecording both use it.
     */
    internal lateinit var countDownTimer: CountDownTimer

    /**
     * Stays null until the startCamera listener has bound the camera. While it is null, a tap on
     * the record button does nothing and stopRecording skips the stop call.
     */
    internal var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Replaced on each recording start. The record-again button and the recording error callback
     * delete the file it names.
     */
    private lateinit var outputFile: File
    /**
     * Name of the latest take: the digits of System.currentTimeMillis followed by ".mp4".
     */
    @JvmField
    internal var outputName: String? = null
    /**
     * Points at outputFile and is what the review VideoView plays; onResume rebuilds it from the
     * view model's stored file.
     */
    @JvmField var videoUri: Uri? = null
    // The take ClickHandler (8) records to; RecordingCallback keeps it once saved.
    @JvmField var recordingFile: File? = null
    /**
     * True from the tap that starts a recording until stopRecording runs. It decides whether the
     * record button starts or stops, and whether setReviewMode shows the allowed-time text.
     */
    internal var isRecording = false
    /**
     * Holds the last argument given to setReviewMode; onResume reads it to decide whether to
     * restart playback.
     */
    private var isReviewing = false
    /**
     * Set when the user accepts the video; after that, onResume no longer restarts playback.
     */
    @JvmField
    var isReviewed = false

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view model's own scope, so the load is tied to the view model rather than to
        // this view.
        verificationViewModel.viewModelScope.launch {
            verificationViewModel.loadNationalCode()
        }
        // Show speech guide
        SpeechGuideBottomSheetFragment().show(
            parentFragmentManager,
            null
        )
        // show desc allowed time video
        val descAllowedTime =
            requireView().findViewById<MaterialTextView>(R.id.videoAllowedTime)
        // Visible at first; setReviewMode later shows it only while no recording is running.
        descAllowedTime.visibility = View.VISIBLE

        val videoReviewRule = requireView().findViewById<MaterialTextView>(R.id.videoReviewRule)
        val rules =
            arrayListOf("می‌توانید بعد از بازبینی ویدیو آن‌ را تایید و ارسال کرده و یا در صورت نیاز، به ضبط مجدد ویدیو اقدام کنید. ")
        // Becomes true whenever the backend supplies a step2 rules list, even an empty one. In
        // that case the warning branch below is skipped, and an empty list leaves the text
        // unchanged.
        var bindToBackend = false
        val step2 = newVerificationViewModel.verificationRules.value?.advance?.vr?.step2
        step2?.rules?.let { rulesInBackend ->
            bindToBackend = true

            // Each backend rule is formatted in the black_10 colour and followed by a line break,
            // so three rules become three lines in videoReviewRule.
            val descriptor = SpannableStringBuilder()
            if (rulesInBackend.isNotEmpty()) {
                rulesInBackend.forEach { item ->
                    descriptor.append(
                        DescriptionFormatter.format(
                            description = item,
                            context = requireContext(),
                            descriptionColor = ResourcesCompat.getColor(resources, R.color.black_10, null)
                        )
                    )
                    descriptor.appendLine()
                }
                videoReviewRule.text = descriptor
            }
        }
        // Without backend rules, the text shows step2's warning with a danger icon. The warning
        // card is shown only when that warning is non-empty, so a null step2 or a null warning
        // hides it.
        if (!bindToBackend) {
            val warningInfoCard =
                requireView().findViewById<MaterialCardView>(R.id.warning_video_review_info)
            warningInfoCard.visibility = if (step2?.warning.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            videoReviewRule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.danger, 0, 0, 0)
            videoReviewRule.text = step2?.warning
        }

        // Listener for record video
        requireView().findViewById<Button>(R.id.recordButton)
            .setOnClickListener {
                // The same button starts and stops a recording, depending on isRecording.
                if (isRecording) {
                    stopRecording()
                } else {
                    // The flag flips only once videoCapture is bound. If the camera is not
                    // bound yet, this tap records nothing and the next tap tries again.
                    videoCapture?.let { capture ->
                        isRecording = true
                        // Start new capture
                        countDownTimer.start()
                        // isRecording is already true at this point, so setReviewMode(false) also
                        // hides the allowed-time text while the recording view returns.
                        setReviewMode(false)
                        // A millisecond timestamp gives each take its own file name inside the
                        // recording directory.
                        val name = System.currentTimeMillis().toString() + ".mp4"
                        outputName = name
                        outputFile = File(getRecordingDirectory(), name)
                        // Kept in the shared view model, which is where onResume reads it back to
                        // rebuild videoUri.
                        newVerificationViewModel.bankStatementFile = outputFile
                        videoUri = Uri.fromFile(outputFile)
                        // Records into outputFile with callbacks on cameraExecutor. A successful
                        // save opens the review, and an error deletes the file.
                        capture.startRecording(requireContext(),
                            FileOutputOptions.Builder(outputFile).build(),
                            cameraExecutor,
                            object : OnVideoSavedCallback {
                                // Review starts once the recorder has finalized the file.
                                override fun onVideoSaved(outputFileResults: OutputResults) {
                                    startReviewVideo()
                                }

                                override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                                    // Only the file is removed here. isRecording and the timer
                                    // stay as they are until stopRecording runs on the next tap or
                                    // when the timer finishes.
                                    outputFile.delete()
                                }
                            }
                        )
                    }
                }
            }

        // Listener for record again video(If user want to record again)
        requireView().findViewById<Button>(R.id.recordAgain)
            .setOnClickListener {
                // Discards the current take and returns to the recording layout; the next record
                // tap creates a fresh file.
                outputFile.delete()
                setReviewMode(false)
            }

        // Listener for accept and send video(If user accept)
        requireView().findViewById<MaterialButton>(R.id.acceptAndSend)
            .setOnClickListener {
                // Set before the hand-over, so coming back to this screen later does not replay
                // the video.
                isReviewed = true
                // The result is built from the view model's national card and bank statement image
                // items; the upload outcome arrives later through resultFetched.
                newVerificationViewModel.handleResult(
                    ManualAuthenticationViewModel.Result(
                        newVerificationViewModel.nationalCardImageItem,
                        newVerificationViewModel.bankStatementImageItem
                    )
                )
            }
        // The back callback gets this fragment and is removed together with its view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            RecordingBackCallback(
                this
            )
        )

        // Upload progress on the accept button
        newVerificationViewModel.isProcessing.observe(viewLifecycleOwner) {
            // While an upload runs, the accept button shows the uploading text next to the
            // progress view; otherwise it shows the upload text again.
            if (it) {
                ViewUtils.showProgressButton(
                    requireView().findViewById(R.id.acceptAndSend),
                    getText(R.string.uploading).toString(),
                    requireView().findViewById(R.id.progress)
                )
            } else {
                ViewUtils.hideProgressButton(
                    requireView().findViewById(R.id.acceptAndSend),
                    getText(R.string.upload).toString(),
                    requireView().findViewById(R.id.progress)
                )
            }
        }

        // today date
        val today = JalaliDate(Calendar.getInstance().time)
        // Formatted once, when the view is created, as year/month/day in the Jalali calendar. A
        // later upload success stores this same value even if it arrives on another day.
        val todayString = JalaliDateFormat("Y/m/d").format(today)

        newVerificationViewModel.resultFetched.observe(viewLifecycleOwner) { result ->
            val error = result.error
            // A null error means the upload succeeded. The captured photo and today's Jalali date
            // are stored locally, then the steps move on to the result (VideoRecordingFragment step 4).
            if (error == null) {
                // Local records
                newVerificationViewModel.softSavedLiveness =
                    newVerificationViewModel.capturedPhoto
                newVerificationViewModel.softSavedLivenessDate = todayString

                newVerificationViewModel.setProgress(4)
            } else {
                // Show error messages
                showUploadError(error.code)
            }
        }

        // Unlike todayString, this date is computed at each settings result, and the frontal-cam
        // signature date and the bank statement date both get the same value.
        newVerificationViewModel.settingsResult.observe(viewLifecycleOwner) {
            // Local records
            val date = JalaliDateFormat("Y/m/d").format(JalaliDate(Calendar.getInstance().time))
            newVerificationViewModel.softSavedFrontalCamSignatureDate = date
            newVerificationViewModel.softSavedBankStatementDate = date
        }

        // If camera or audio permission is missing, a request with code 10 is made and
        // onRequestPermissionsResult starts the camera. Otherwise the camera starts right away.
        if (!hasPermissions())
            requestPermissions(
                permissions, 10
            )
        else
            startCamera()

        // Called so that the media folder gets created; the returned File is not kept.
        getRecordingDirectory()

        // Initialize our background executor
        if (::cameraExecutor.isInitialized) cameraExecutor.shutdown()
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Timer for recording video
        countDownTimer = object : CountDownTimer(16000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: 15400 ms shows as 15.
                var timer = (millisUntilFinished / 1000).toString()
                requireView().findViewById<MaterialTextView>(R.id.recordingTime).text =
                    getString(R.string.second_time_format, timer)
            }

            override fun onFinish() {
                // stop recording
                stopRecording()
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted, so the result is true only when
     * CAMERA and RECORD_AUDIO are both granted.
     */
    private fun hasPermissions(): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    it
                ) != PackageManager.PERMISSION_GRANTED
            )
                return false
        }
        return true
    }

    internal fun getRecordingDirectory(): File {
        // Uses the first external media directory and creates a subfolder named after app_name
        // inside it. If there is no such directory, or the folder still does not exist after
        // mkdirs, the app's internal files directory is used.
        val mediaDir =
            requireActivity().externalMediaDirs?.firstOrNull()?.let {
                File(
                    it, resources.getString(R.string.app_name)
                ).apply { mkdirs() }
            }
        return if (mediaDir != null && mediaDir.exists()) mediaDir else requireContext().filesDir
    }

    /**
     * Maps a backend error code to a localized message; a null or unknown code falls to the
     * generic upload-problem text.
     */
    fun showUploadError(it: String?) {
        val message = when (it) {
            "national-card-serial-not-submittable" -> getString(R.string.national_card_serial_not_submittable)
            "already-verified" -> getString(R.string.already_verified)
            "invalid-aspectratio" -> getString(R.string.invalid_aspectratio)
            "invalid-length" -> getString(R.string.invalid_length)
            "invalid-state" -> getString(R.string.invalid_state_in_verification)
            "invalid-step" -> getString(R.string.invalid_step)
            "invalid-type" -> getString(R.string.invalid_type)
            "live-face-not-submittable" -> getString(R.string.live_face_not_submittable)
            "liveness-file-not-submittable" -> getString(R.string.liveness_file_not_submittable)
            "national-card-not-submittable" -> getString(R.string.national_card_not_submittable)
            "national-card-serial-required" -> getString(R.string.national_card_serial_required)
            "same-method" -> getString(R.string.same_method)
            "selfie-not-submittable" -> getString(R.string.selfie_not_submittable)
            "speech-file-not-submittable" -> getString(R.string.speech_not_submittable)
            "wait-until-evidence-status-determined" -> getString(R.string.wait_until_evidence_status_determined)
            else -> getString(R.string.there_was_a_problem_while_uploading)
        }
        // Shown as an error toast anchored to this fragment's view.
        ViewUtils.showToast(
            requireView(),
            ToastNotificationModel(
                type = ToastType.ERROR,
                message = message,
            )
        )
    }

    /**
     * With enable true, shows the review card, video view, review buttons and warning card and
     * hides the recording views; false does the reverse. Leaving review stops playback, and
     * isReviewing records the new state.
     */
    fun setReviewMode(enable: Boolean) {
        requireView().findViewById<MaterialCardView>(R.id.warning_video_review_info)
            .visibility = if (enable) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.recordInfoIcon)
            .visibility = if (!enable) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialCardView>(R.id.recordVideoCard)
            .visibility = if (!enable) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialTextView>(R.id.description)
            .visibility = if (!enable) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.buttonLayout)
            .visibility = if (!enable) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialCardView>(R.id.videoReviewCard)
            .visibility = if (enable) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialTextView>(R.id.descriptionTitle)
            .visibility = if (!enable) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.reviewButtonLayout)
            .visibility = if (enable) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialTextView>(R.id.recordingVideo)
            .visibility = if (!enable) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialTextView>(R.id.recordingTime)
            .visibility = if (!enable) View.VISIBLE else View.GONE
        requireView().findViewById<VideoView>(R.id.videoView)
            .visibility = if (enable) View.VISIBLE else View.GONE
        // Keyed on isRecording rather than enable, so the text is hidden during a recording and
        // shown in both the review and idle states.
        requireView().findViewById<MaterialTextView>(R.id.videoAllowedTime)
            .visibility = if (!isRecording) View.VISIBLE else View.GONE
        if (!enable) requireView().findViewById<VideoView>(R.id.videoView).stopPlayback()
        this.isReviewing = enable
    }

    @SuppressLint("RestrictedApi")
    private fun startCamera() {
        // The provider arrives asynchronously. The listener runs on the main executor, so the view
        // lookups and the binding inside it happen on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            // The future has completed by the time the listener runs, so get() returns without
            // waiting.
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(requireView().findViewById<PreviewView>(R.id.cameraView).surfaceProvider)
            }
            // Initialize Output
            val capture = VideoCapture.withOutput(Recorder.Builder().build())

            // Unbind use cases before rebinding
            cameraProvider.unbindAll()
            // Bind use cases to camera
            cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                CameraSelector.DEFAULT_FRONT_CAMERA,
                preview,
                capture
            )
            // Published only after binding returns, so the record button can start recordings only
            // on a capture use case that is bound to the front camera.
            this.videoCapture = capture
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    fun startReviewVideo() {
        // Runs in the fragment's lifecycleScope. It switches the layout to review mode before the
        // VideoView loads and starts videoUri.
        lifecycleScope.launch {
            // Flips playback around the vertical axis before the review is shown.
            requireView().findViewById<VideoView>(R.id.videoView).rotationY = 180F
            requireView().findViewById<MaterialTextView>(R.id.recordVideoTitle).text =
                getString(R.string.video_review)
            setReviewMode(true)
            requireView().findViewById<VideoView>(R.id.videoView).apply {
                requestFocus()
                setVideoURI(videoUri)
                start()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    internal fun stopRecording() {
        // Clears the flag and cancels the timer before the capture is stopped. Any exception is
        // swallowed, for example one raised when the timer has not been created yet.
        try {
            isRecording = false
            countDownTimer.cancel()
            videoCapture?.stopRecording()
            // Review starts from onVideoSaved, once the file is reported saved.
        } catch (e: Exception) {
            // Ignore here
        }
    }

    override fun onResume() {
        super.onResume()
        // After the screen comes back, playback restarts from the stored file only while review
        // mode is on and the video has not been accepted.
        newVerificationViewModel.bankStatementFile?.let { file: File ->
            if (isReviewing && !isReviewed) {
                videoUri = Uri.fromFile(file)
                startReviewVideo()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shut down our background executor
        cameraExecutor.shutdown()
    }

    companion object {
        /**
         * Both are requested together and both must be granted before the camera starts.
         */
        private val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // Code 10 matches the request made in onViewCreated. The camera starts only if both
        // permissions are now granted, and any exception from startCamera is swallowed.
        if (requestCode == 10) {
            try {
                if (hasPermissions())
                    startCamera()
            } catch (e: Exception) {
                // Ignore here
            }
        }
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
