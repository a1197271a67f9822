/*
 * Runs one KYC screen where the user picks a national card image, sees a preview with its name and
 * size, and submits it through the shared verification view model. The picker callback resolves
 * the file path, shows the preview, enables submit and stores the file in viewModel.addressFile.
 * showUploadState then swaps the upload and review layouts and rejects files whose header is not
 * JPEG or PNG or that are over 16 MB. imageFile, imagePath, addressFile and the submit button's
 * enabled state change together, and the trash icon and each failed check clear them.
 * onViewCreated fills the rule and alternative-document texts and wires up clicks, back press and
 * the flow change.
 */
package io.nordadex.stadroid.kyc.presentation.advance.classic

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.OnBackPressedCallback
import kyc.image.isJpeg
import kyc.image.isPng
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import colors.ColorResources as ColorResolver
import com.bumptech.glide.Glide
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import views.showToast
import app.ui3.DescriptionFormatter
import app.ui4.ImagePickerUtils
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import app.toast.ToastType

class ClassicNationalCardFragment : Fragment(R.layout.fragment_video_recording_national_card) {

    companion object {
        const val DEFAULT_VALUE = 0x0
    }

    /**
     * Scoped to the real_kyc navigation graph, so this instance, its rules and addressFile are
     * shared with the other fragments in that graph and outlive this fragment while the graph is
     * on the back stack.
     */
    val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

    /**
     * Set from imagePath by the picker and cleared by the trash icon; showUploadState skips the
     * format check while it is null.
     */
    internal var imageFile: File? = null

    internal var imagePath: String = ""

    /**
     * Only the first picked image is used, and an empty result leaves the current selection as it
     * is. A path that resolves to a missing file only shows an error toast, so any earlier
     * selection and its enabled button stay as they were.
     */
    val imagePickerLauncher =
        registerImagePicker { images ->
            if (images.isNotEmpty()) {
                imagePath = ImagePickerUtils.getRealPathFromUri(images[0], requireContext())
                imageFile = File(imagePath)
                if (imageFile != null) {
                    if (!imageFile!!.exists()) {
                        (requireView()).showToast(
                            ToastNotificationModel(
                                toastType = ToastType.ERROR,
                                message = "File ${imageFile!!.path} not exists"
                            )
                        )
                    } else {
                        // Loads from imagePath into the preview, cropped to fill it.
                        Glide.with(this)
                            .load(imagePath)
                            .centerCrop()
                            .into(requireView().findViewById<ShapeableImageView>(R.id.selectedImage))
                        requireView().findViewById<MaterialButton>(R.id.submitNationalCard)
                            .isEnabled = true
                        // Submit uploads this field, so it is set at the same time the button is
                        // enabled; the trash icon and a failed check clear both together.
                        viewModel.addressFile = imageFile
                        // Runs after submit is enabled so that its format and size checks can
                        // disable the button again and null addressFile.
                        showUploadState(true)
                    }
                }
            }
        }

    /**
     * Toggles between the upload and review layouts, then labels and checks the current file
     * whatever isSelected is. The trash icon calls it with false after clearing imagePath: opening
     * "" fails, the size falls back to 0 and, with imageFile null, only the layouts change.
     */
    fun showUploadState(isSelected: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.nationalCardSection)
            .setBackgroundResource(if (isSelected) R.drawable.gray_bg_border else R.drawable.rectangle_dot_line_background)
        requireView().findViewById<ConstraintLayout>(R.id.reviewLayout).visibility =
            if (isSelected) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.uploadLayout).visibility =
            if (isSelected) View.GONE else View.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.nationalCardTitle).visibility =
            if (isSelected) View.GONE else View.VISIBLE
        val fileSize =
            try {
                // available() on a newly opened stream is used as the file size. Any IOException,
                // including a missing file, gives 0, so the size check below passes.
                val inputStream = FileInputStream(imagePath)
                inputStream.available().toLong().also { inputStream.close() }
            } catch (e: IOException) {
                e.printStackTrace()
                0L
            }
        // Each division truncates: 1,048,575 bytes gives 1023 KB and shows "1023 KB", while
        // 20,000,000 bytes gives 19531 KB and 19 MB, shows "19 MB" and fails the check below.
        val fileSizeInKB = fileSize / 1024
        val fileSizeInMB = fileSizeInKB / 1024
        val fileSizeFormatted =
            if (fileSizeInKB < 1024) "$fileSizeInKB KB" else "$fileSizeInMB MB"
        requireView().findViewById<MaterialTextView>(R.id.imageName).text =
            "${imageFile?.name}($fileSizeFormatted)"
        imageFile?.let {
            // Detect the image format from the file's header bytes
            val format = try {
                val inputStream = FileInputStream(it)
                // Eight bytes are requested; if the file is shorter, the unread end of the array
                // stays zero.
                val pngHeader = ByteArray(8)
                inputStream.read(pngHeader, 0, pngHeader.size)
                inputStream.close()
                when {
                    isJpeg(pngHeader) -> "JPEG"
                    isPng(pngHeader) -> "PNG"
                    else -> "Unknown"
                }
            } catch (e: IOException) {
                e.printStackTrace()
                "Unknown"
            }
            // An error toast is shown and submit is disabled; the image stays selected.
            if (format != "JPEG" && format != "PNG") {
                requireView().showToast(
                    ToastNotificationModel(
                        toastType = ToastType.ERROR,
                        message = getString(R.string.format_of_select_image_is_invalid)
                    )
                )
                requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = false
                viewModel.addressFile = null
            }

        }
        // Checked apart from the format check, so one file can raise both toasts. Because
        // fileSizeInMB is truncated, 17,825,791 bytes (16 MB) passes and 17,825,792 bytes (17 MB)
        // is rejected.
        if (fileSizeInMB > 16) {
            requireView().showToast(
                ToastNotificationModel(
                    toastType = ToastType.ERROR,
                    message = getString(R.string.size_of_select_image_is_invalid)
                )
            )
            requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = false
            viewModel.addressFile = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rules are read once when the view is created, and nothing here observes later
        // changes to verificationRules.
        val verificationRules = viewModel.verificationRules.value
        val nationalCode = verificationRules?.advance?.classic?.step1
        val nationalCodeRules = nationalCode?.rules
        // With no rules, the rules text is replaced by the step's warning with a danger icon, and
        // the warning card is shown only when that warning is non-empty.
        if (nationalCodeRules == null) {
            requireView().findViewById<MaterialCardView>(R.id.warning_info).visibility =
                if (nationalCode?.warning.isNullOrEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<MaterialTextView>(R.id.vr_national_code_rules)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.danger, 0, 0, 0)
            requireView().findViewById<MaterialTextView>(R.id.vr_national_code_rules)
                .text = nationalCode?.warning
        } else {
            val scSpannableStringBuilder =
                (requireView()).findViewById<MaterialTextView>(R.id.vr_national_code_rules)
            val content = buildList {
                add("تصویر کارت ملی تار و یا ناواضح نباشد.")
                add("کارت ملی را به صورت کج در کادر دوربین قرار ندهید.")
                add("تصویر به علت افتادن نور، ناخوانا نباشد.")
                add("بر روی کارت ملی، سایه نیافتاده باشد.")
            }
            val spannableStringBuilder = SpannableStringBuilder()
            // An empty rules list leaves the text view with its layout text. Each rule is
            // formatted and followed by a newline, the last one included.
            if (nationalCodeRules.isNotEmpty()) {
                nationalCodeRules.forEach { rule ->
                    spannableStringBuilder
                        .appendLine(
                            DescriptionFormatter.format(
                                rule,
                                requireContext(),
                                ColorResolver.getColor(resources, R.color.black_10),
                                2
                            )
                        )
                        .append("")
                }
                scSpannableStringBuilder.text = spannableStringBuilder
            }
        }
        val alternativeDocumentsItem =
            requireView().findViewById<MaterialTextView>(R.id.alternativeDocumentsItem)
        // Four fixed entries in this order, each formatted like the rules but in the body text
        // colour.
        val alternativeDocuments = buildList {
            add(getString(R.string.alternative3))
            add(getString(R.string.alternative4))
            add(getString(R.string.alternative2))
            add(getString(R.string.valid_passport))
        }
        val alternativeDocumentsBuilder = SpannableStringBuilder()
        if (alternativeDocuments.isNotEmpty()) {
            alternativeDocuments.forEach { document ->
                alternativeDocumentsBuilder
                    .appendLine(
                        DescriptionFormatter.format(
                            document,
                            requireContext(),
                            ColorResolver.getColor(resources, R.color.title_text_body),
                            2
                        )
                    )
                    .append("")
            }
            alternativeDocumentsItem.text = alternativeDocumentsBuilder
        }

        // Clears all of the selection state together so submit cannot upload a stale file.
        requireView().findViewById<AppCompatImageView>(R.id.trashIcon).setOnClickListener {
            imageFile = null
            imagePath = ""
            showUploadState(false)
            requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = false
            viewModel.addressFile = null
        }

        requireView().findViewById<ConstraintLayout>(R.id.uploadLayout).setOnClickListener {
            imagePickerLauncher.launch()
        }

        // addressFile!! relies on the handlers above setting addressFile whenever they enable this
        // button and nulling it whenever they disable it.
        requireView().findViewById<MaterialButton>(R.id.submitNationalCard).setOnClickListener {
            viewModel.uploadNationalCard(viewModel.addressFile!!)
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view. Back navigates
        // through a fixed action rather than popping this fragment off the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(
                        ClassicNationalCardFragmentDirections.actionClassicNationalCardFragmentToClassicMelliCardVerificationFragment()
                    )
                }
            }
        )

        // Switches flow through its own navigation action, separate from the one used on back
        // press.
        requireView().findViewById<MaterialButton>(R.id.changeFlowButton).setOnClickListener {
            findNavController().navigate(
                ClassicNationalCardFragmentDirections.actionToClassicMelliCardVerificationFragment()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
