/*
 * Lets the user pick a selfie image and, once the picked file is found on disk, switches the
 * screen into a review state that shows the image. onViewCreated inflates the image-selection
 * stub, sets its texts, attaches click listeners and loads a sample selfie. The picker callback
 * turns the first picked image into a file path in imagePath, calls showReviewState, then loads
 * the image with Glide and attaches listeners to the review buttons. All view lookups go through
 * requireView, so they only work while the fragment's view exists.
 */
package io.nordadex.stadroid.kyc.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import app.listeners.ClickHandler
import app.liveness.DispatchingClickListener
import app.ui.click.ClickDispatcher2
import app.ui.click.ClickDispatcher3
import app.ui3.DescriptionFormatter
import app.ui4.ImagePickerUtils
import app.widget.SnackbarHelper
import coil.load
import com.bumptech.glide.Glide
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.AndroidEntryPoint
import im.crisp.client.internal.listeners.MultiClickListener
import im.crisp.client.internal.ui.ClickHandler2
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import java.io.File
import java.text.SimpleDateFormat

@AndroidEntryPoint
class UploadSelfieFragment : Hilt_UploadSelfieFragment() {

    /**
     * Cleared in onDestroyView, so no cached view is kept once the fragment's view is gone.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Set in onViewCreated from the inflated stub; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uploadView: View

    /**
     * Scoped to the host activity, so this fragment shares one VerificationViewModel instance with
     * the activity's other fragments.
     */
    val viewModel: VerificationViewModel by activityViewModels()

    @JvmField
    val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    /**
     * Empty until a pick succeeds; each non-empty pick overwrites it, even when the file then
     * turns out to be missing.
     */
    internal var imagePath = ""

    // Shows the picked image for review and wires the review buttons
    internal val imagePickerLauncher = registerImagePicker { images ->
        if (images.isNotEmpty()) {
            // Only the first image is used; any further picked images are ignored.
            imagePath = ImagePickerUtils.getRealPathFromUri(images[0], requireContext())
            val file = File(imagePath)
            // On a missing file, only a snackbar with the path is shown, and the layout keeps its
            // current state.
            if (!file.exists()) {
                SnackbarHelper.show(requireView(), "File ${file.path} not exists")
            } else {
                // Switches layouts before loading, so the review layout holding selected_image is
                // visible when Glide fills it.
                showReviewState()
                Glide.with(this).load(imagePath)
                    .into(requireView().findViewById<ShapeableImageView>(R.id.selected_image))

                requireView().findViewById<MaterialButton>(R.id.btn_select_new_image)
                    .setOnClickListener(ClickDispatcher2(this, 12))
                requireView().findViewById<MaterialButton>(R.id.btn_cancel_upload)
                    .setOnClickListener(ClickDispatcher3(this, 6))
                requireView().findViewById<MaterialButton>(R.id.btn_cancel_image)
                    .setOnClickListener(MultiClickListener(this, 8))
                requireView().findViewById<MaterialButton>(R.id.btn_send_image)
                    .setOnClickListener(ClickHandler2(this, 7))
            }
        }
    }

    internal val evidenceStepsFragment: UploadEvidenceStepsFragment by lazy {
        // The cast runs on first access; a parent of another type throws ClassCastException, and a
        // fragment with no parent throws IllegalStateException.
        this.requireParentFragment() as UploadEvidenceStepsFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A ViewStub can be inflated only once, so this must run once per created view.
        uploadView = requireView().findViewById<ViewStub>(R.id.layout_select_image).inflate()

        uploadView.findViewById<TextView>(R.id.section_title)
            .setText(
                DescriptionFormatter.format(
                    getString(R.string.evidence_ir_selfie_with_form)
                )
            )
        uploadView.findViewById<TextView>(R.id.choose_image_title)
            .setText(getString(R.string.evidence_ir_select_selfie_image))
        uploadView.findViewById<MaterialButton>(R.id.upload_help)
            .setOnClickListener(ClickHandler(this, 4))
        uploadView.findViewById<LinearLayoutCompat>(R.id.initial_layout)
            .setOnClickListener(DispatchingClickListener(this, 9))

        requireView().findViewById<MaterialButton>(R.id.btn_download_letter_of_commitment)
            .setOnClickListener(app.ui.click.DispatchingClickListener(this, 6))

        // Loads a bundled sample selfie through Coil into accepted_selfie.
        requireView().findViewById<ShapeableImageView>(R.id.accepted_selfie)
            .load(R.drawable.selfie_sample)
    }

    /**
     * Shows the review layout and the send button, hides the uploading and initial layouts, and
     * gives the content section the evidence background.
     */
    internal fun showReviewState() {
        requireView().findViewById<LinearLayout>(R.id.content_area_section).background =
            ResourcesCompat.getDrawable(resources, R.drawable.evidence_section_background, null)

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
        viewCache.clear()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
