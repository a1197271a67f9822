/*
 * Lets the user pick a single identity-certificate image, review it, and send or discard it,
 * switching among the initial, review and uploading layouts. The picker launcher is registered
 * while the fragment is constructed. Its callback turns the first picked image into a file path,
 * checks that the file exists, shows the review state, loads the image with Glide and wires the
 * review buttons. onViewCreated inflates the select-image stub, sets its titles and opens the
 * picker when the initial layout is tapped. Help requests are passed to the parent steps fragment.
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
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.AndroidEntryPoint
import com.nguyenhoanglam.imagepicker.model.Image as PickedImage
import java.io.File
import java.text.SimpleDateFormat
import app.ui4.ImagePickerUtils
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher as BirthCertificateState
import app.util.AppHelpers
import app.widget.SnackbarHelper

@AndroidEntryPoint
class UploadBirthCertificateFragment : Hilt_UploadBirthCertificateFragment() {

    val viewModel: VerificationViewModel by activityViewModels()
    val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    /**
     * Path of the currently chosen image, reset to empty when the user cancels the image.
     */
    var imagePath: String = ""

    // Picking again from the picker's own callback (the property is not yet assigned while its initialiser runs).
    private fun relaunchPicker() = pickImageLauncher.launch()

    /**
     * Created in a property initialiser, so the launcher exists before any tap in onViewCreated
     * can launch it. Only images[0] is used, and an empty result leaves the layouts and imagePath
     * unchanged.
     */
    internal val pickImageLauncher: BirthCertificateState =
        AppHelpers.registerImagePicker(this) { images ->
            if (images.isNotEmpty()) {
                imagePath =
                    ImagePickerUtils.getRealPathFromUri(images[0] as PickedImage, requireContext())
                val file2 = File(imagePath)
                // A path that resolves to no file shows a snackbar and leaves the layouts and
                // button listeners as they were.
                if (file2.exists()) {
                    showReviewState()

                    Glide.with(this).load(imagePath)
                        .into(
                            requireView().findViewById<ShapeableImageView>(R.id.selected_image)
                        )

                    // The review buttons get their listeners anew on each successful pick, which
                    // replaces those set by an earlier pick.
                    requireView().findViewById<MaterialButton>(R.id.btn_select_new_image)
                        .setOnClickListener {
                            relaunchPicker()
                        }

                    // Goes back from the uploading layout to the review layout and keeps
                    // imagePath, so the same image can be sent again.
                    requireView().findViewById<MaterialButton>(R.id.btn_cancel_upload)
                        .setOnClickListener {
                            requireView().findViewById<ConstraintLayout>(R.id.layout_uploading_image).isVisible = false
                            requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).isVisible = true
                        }

                    // Discards the selection and returns to the initial layout, hiding the send
                    // button so nothing can be sent without a new pick.
                    requireView().findViewById<MaterialButton>(R.id.btn_cancel_image)
                        .setOnClickListener {
                            imagePath = ""
                            requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).isVisible = false
                            requireView().findViewById<LinearLayoutCompat>(R.id.initial_layout).isVisible = true
                            requireView().findViewById<MaterialButton>(R.id.btn_send_image).isVisible = false
                        }

                    // The review layout is swapped for the uploading layout before the send is
                    // started.
                    requireView().findViewById<MaterialButton>(R.id.btn_send_image)
                        .setOnClickListener {
                            requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).isVisible = false
                            requireView().findViewById<ConstraintLayout>(R.id.layout_uploading_image).isVisible = true
                            im.crisp.client.internal.u.i_2(this, 7).onClick(it) // the upload service sends it (UploadBirthCertificateObserver moves on)
                        }
                } else {
                    SnackbarHelper.show(
                        requireView(),
                        "File ${file2.path} not exists"
                    )
                }
            }
        }

    /**
     * Resolved on first use, such as a help tap, and this fragment must be a child of
     * UploadEvidenceStepsFragment, otherwise the cast throws.
     */
    internal val parentStepsFragment: UploadEvidenceStepsFragment by lazy {
        requireParentFragment() as UploadEvidenceStepsFragment
    }

    lateinit var uploadView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A ViewStub can be inflated only once per view hierarchy, and uploadView keeps the
        // inflated layout that holds the titles, help button and initial layout.
        uploadView = requireView().findViewById<ViewStub>(R.id.layout_select_image).inflate()
        uploadView.findViewById<TextView>(R.id.section_title)
            .setText(getString(R.string.evidence_ir_identity_certificate))
        uploadView.findViewById<TextView>(R.id.choose_image_title)
            .setText(getString(R.string.evidence_ir_select_identity_certificate))

        uploadView.findViewById<MaterialButton>(R.id.upload_help)
            .setOnClickListener {
                parentStepsFragment.showUploadHelp()
            }

        uploadView.findViewById<LinearLayoutCompat>(R.id.initial_layout)
            .setOnClickListener {
                pickImageLauncher.launch()
            }
    }

    /**
     * Marks the section with the evidence background and shows only the review layout and send
     * button, hiding the uploading and initial layouts.
     */
    internal fun showReviewState() {
        requireView().findViewById<LinearLayout>(R.id.content_area_section)
            .setBackground(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.evidence_section_background,
                    null
                )
            )
        requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).isVisible = true
        requireView().findViewById<ConstraintLayout>(R.id.layout_uploading_image).isVisible = false
        requireView().findViewById<LinearLayoutCompat>(R.id.initial_layout).isVisible = false
        requireView().findViewById<MaterialButton>(R.id.btn_send_image).isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
