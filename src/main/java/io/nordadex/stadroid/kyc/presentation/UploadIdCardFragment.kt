/*
 * Drives the ID card step of an evidence upload inside a parent UploadEvidenceStepsFragment, which
 * it reaches for step changes, help and section selection. A picker registered at construction
 * resolves the chosen image to a file path, previews it with Glide and wires the review buttons.
 * The companion's handleUploadError maps a failed upload to a message and switches the same views
 * into an error state whose retry button either re-picks or resends. showReviewState and
 * resetUploadUI toggle the shared layouts back, so the three visibility sets must stay consistent
 * with each other.
 */
package io.nordadex.stadroid.kyc.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import extensions.runWithSentryFallback
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import app.ui4.ImagePickerUtils.getRealPathFromUri
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.exceptions.UploadError
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher as ImagePicker
import app.widget.SnackbarHelper

class UploadIdCardFragment : Hilt_UploadIdCardFragment() {

    val viewModel: VerificationViewModel by activityViewModels()

    /**
     * The cast throws if this fragment is hosted by any other parent, and requireParentFragment
     * throws before attachment, so the first access must come after the fragment is attached.
     */
    internal val evidenceStepsFragment: UploadEvidenceStepsFragment by lazy {
        requireParentFragment() as UploadEvidenceStepsFragment
    }

    lateinit var uploadView: View
    private val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    /**
     * Holds the resolved path of the latest pick; it is overwritten even when that file turns out
     * not to exist.
     */
    var imagePath: String = ""
    var isInitialized: Boolean = false

    // Picking again from the picker's own callback (the property is not yet assigned while its initialiser runs).
    private fun relaunchPicker() = imagePicker.launch()

    /**
     * Registered as a property initialiser so registration happens before the fragment starts,
     * which the activity-result mechanism requires. Only the first returned image is used and an
     * empty result changes nothing.
     */
    internal val imagePicker: ImagePicker = registerImagePicker { images ->
        if (images.isNotEmpty()) {
            imagePath = getRealPathFromUri(images[0], requireContext())
            val imageFile = File(imagePath)
            // A missing file shows a snackbar and leaves the previous review state and listeners
            // as they were.
            if (!imageFile.exists()) {
                SnackbarHelper.show(requireView(), "File ${imageFile.path} not exists")
            } else {
                // Review state is shown first so the preview view is visible when Glide loads into
                // it; the button listeners are rebound on every successful pick.
                showReviewState()
                Glide.with(this)
                    .load(imagePath)
                    .centerCrop()
                    .into(requireView().findViewById<ShapeableImageView>(R.id.selected_image))

                requireView().findViewById<MaterialButton>(R.id.btn_select_new_image).setOnClickListener {
                    relaunchPicker()
                }

                requireView().findViewById<MaterialButton>(R.id.btn_cancel_upload).setOnClickListener {
                    evidenceStepsFragment.selectSection()
                }

                // Cancel returns the section to its state before a pick (the selfie page's cancel does the same).
                requireView().findViewById<MaterialButton>(R.id.btn_cancel_image).setOnClickListener(im.crisp.client.internal.listeners.MultiClickListener(this, 7))

                requireView().findViewById<MaterialButton>(R.id.btn_send_image).setOnClickListener { sendImageToUS() }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: showReviewState restores the normal background and shows the send
        // button, then resetUploadUI hides the review layout it just showed, so the net result is
        // a clean section with only the initial picker prompt visible.
        requireView().findViewById<MaterialButton>(R.id.btn_new_id_card).setOnClickListener {
            evidenceStepsFragment.nextStep()
            showReviewState()
            resetUploadUI()
        }

        requireView().findViewById<MaterialButton>(R.id.btn_old_id_card).setOnClickListener {
            findNavController().navigate(R.id.bookVerifyReminderFragment)
        }

        // A ViewStub can be inflated only once per view hierarchy; uploadView is lateinit, so
        // resetUploadUI and sendImageToUS throw if they run before this line.
        uploadView = requireView().findViewById<ViewStub>(R.id.layout_select_image).inflate()

        uploadView.findViewById<MaterialButton>(R.id.upload_help).setOnClickListener {
            evidenceStepsFragment.showHelpBottomSheet()
        }
        // Tapping the prompt clears any review layout before opening the picker.
        uploadView.findViewById<LinearLayoutCompat>(R.id.initial_layout).setOnClickListener {
            resetUploadUI()
            imagePicker.launch()
        }
    }

    // No API takes the image as base64 text; the upload service sends the picked file (ClickHandler2, case 6).
    private fun sendImageToUS() = im.crisp.client.internal.ui.ClickHandler2(this, 6).onClick(uploadView)

    private fun resetUploadUI() {
        requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).visibility =
            View.GONE
        // This layout lives in the inflated stub, so it is reached through uploadView rather than
        // the fragment root.
        uploadView.findViewById<LinearLayoutCompat>(R.id.initial_layout).visibility =
            View.VISIBLE
    }


    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Static so upload callbacks can pass the fragment in; the fragment's view must still
         * exist, because every step calls requireView.
         */
        @JvmStatic fun handleUploadError(
            fragment: UploadIdCardFragment,
            uploadInfo: UploadInfo,
            exc: Throwable
        ) {
            // Only this exact message is treated as a user cancel; any other wording, including a
            // null message, falls through to the error UI.
            if (exc.message == "User cancelled upload") return

            // DEFAULT_CODE stays when the failure is not an UploadError or carries no server
            // response; 0 never equals 409 and xReason stays null, so the generic error text is
            // chosen.
            var errorCode = DEFAULT_CODE
            var xReason: String? = null

            var responseBody = ""
            exc.let { e: Throwable ->
                if (e is UploadError) {
                    e.serverResponse?.apply {
                        errorCode = code
                        responseBody = bodyString
                        // The server reports the rejection cause in the x-reason header
                        xReason = headers.filter { it.key.lowercase() == "x-reason" }.values.firstOrNull()
                    }
                }
            }

            fragment.runWithSentryFallback {
                EvidenceUploadErrorLogAction(
                    exceptionClass = exc,
                    uploadInfo = uploadInfo,
                    errorCode = errorCode,
                    responseBody = responseBody,
                )
            }

            // 409 is checked first, so it wins over any reason header. Example: code 400 with
            // "invalid-type" yields invalid_type, 409 with "invalid-type" yields already_uploaded,
            // and 400 with "too-big" yields error_occured.
            val errorText = when {
                errorCode == 409 -> fragment.getString(R.string.already_uploaded)
                xReason.isNullOrEmpty() -> fragment.getString(R.string.error_occured)
                else -> {
                    when (xReason) {
                        "invalid-dimensions" -> fragment.getString(R.string.invalid_dimension)
                        "invalid-type" -> fragment.getString(R.string.invalid_type)
                        "invalid-aspectratio" -> fragment.getString(R.string.invalid_aspectratio)
                        else -> fragment.getString(R.string.error_occured)
                    }
                }
            }

            // The error state shows the uploading layout with its error group instead of the
            // upload group, and hides review, prompt and send button.
            fragment.requireView().findViewById<LinearLayout>(R.id.content_area_section).background =
                ResourcesCompat.getDrawable(
                    fragment.resources,
                    R.drawable.evidence_section_error_background,
                    null
                )

            fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_uploading_image).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).visibility =
                View.GONE
            fragment.requireView().findViewById<Group>(R.id.upload_view_group).visibility =
                View.GONE
            fragment.requireView().findViewById<Group>(R.id.error_view_group).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<LinearLayoutCompat>(R.id.initial_layout).visibility =
                View.GONE
            fragment.requireView().findViewById<MaterialButton>(R.id.btn_send_image).visibility = View.GONE

            fragment.requireView().findViewById<MaterialTextView>(R.id.error_view).text = errorText

            // Matched on the resolved text: image-content errors make retry open the picker for a
            // new image, while others such as 409 or a generic error resend the same file.
            if (errorText in listOf(
                    fragment.getString(R.string.evidence_ir_bad_image),
                    fragment.getString(R.string.invalid_dimension),
                    fragment.getString(R.string.invalid_type),
                    fragment.getString(R.string.invalid_aspectratio)
                )) {
                fragment.requireView()
                    .findViewById<MaterialButton>(R.id.retry_upload).text = fragment.getString(R.string.select_new_image)
                fragment.requireView().findViewById<MaterialButton>(R.id.retry_upload).setOnClickListener {
                    fragment.imagePicker.launch()
                }
            } else {
                fragment.requireView()
                    .findViewById<MaterialButton>(R.id.retry_upload).text = fragment.getString(R.string.try_again)
                fragment.requireView().findViewById<MaterialButton>(R.id.retry_upload).setOnClickListener {
                    fragment.sendImageToUS()
                }
            }
        }
    }

    /**
     * Resets the section background, which handleUploadError may have switched to the error
     * drawable, and shows the review layout with its send button.
     */
    fun showReviewState() {
        requireView().findViewById<LinearLayout>(R.id.content_area_section).background =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.evidence_section_background,
                null
            )
        requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.layout_uploading_image).visibility =
            View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.initial_layout).visibility =
            View.GONE
        requireView().findViewById<MaterialButton>(R.id.btn_send_image).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
