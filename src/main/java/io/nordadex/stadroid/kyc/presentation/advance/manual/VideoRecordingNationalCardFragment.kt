/*
 * Lets the user pick a national card photo, checks it, and submits it through a ViewModel shared
 * across the real_kyc navigation graph. The picker callback stores the chosen path and file, shows
 * a preview, enables submit and gives the file to viewModel.addressFile. It then calls
 * showSelectedImage, which can undo those steps if the format or size check fails. onViewCreated
 * fills the rule and alternative-document text from verificationRules and wires the upload, trash,
 * submit, flow-change and back actions. imageFile, imagePath and viewModel.addressFile are kept in
 * step by the picker, the trash button and the checks.
 */
package io.nordadex.stadroid.kyc.presentation.advance.manual

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import kyc.image.isJpeg
import kyc.image.isPng
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.exbito.app.R
import colors.ColorResolver
import views.showToast
import app.toast.ToastType
import app.ui3.DescriptionFormatter
import app.ui4.ImagePickerUtils
import app.util.AppHelpers
import kyc.video.NationalCardBackCallback
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException

@AndroidEntryPoint
class VideoRecordingNationalCardFragment : Hilt_VideoRecordingNationalCardFragment() {
    /**
     * The picked image file, or null before a pick and after the trash button clears it;
     * showSelectedImage reads its name and header bytes.
     */
    internal var imageFile: File? = null
    /**
     * Filesystem path of the picked image, reset to an empty string by the trash button; Glide and
     * the size check read from this path.
     */
    internal var imagePath = ""
    /**
     * Scoped to the real_kyc navigation graph, so addressFile and verificationRules are shared
     * with the other fragments in that graph.
     */
    val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)
    /**
     * Only the first picked image is used; an empty result changes nothing.
     */
    internal val imagePicker = AppHelpers.registerImagePicker(this) { images ->
        if (images.isNotEmpty()) {
            imagePath = ImagePickerUtils.getRealPathFromUri(images[0], requireContext())
            imageFile = File(imagePath)
            imageFile?.apply {
                if (exists()) {
                    Glide.with(this@VideoRecordingNationalCardFragment)
                        .load(imagePath)
                        .centerCrop()
                        .into(requireView().findViewById<ShapeableImageView>(R.id.selectedImage))
                    // Submit is enabled and addressFile is set before showSelectedImage validates
                    // the file, so that call must come last to be able to revoke both.
                    requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = true
                    viewModel.addressFile = imageFile
                    showSelectedImage(true)
                }else{
                    // A missing file leaves imagePath and imageFile set to the bad path, but
                    // submit and addressFile are left as they were.
                    requireView().showToast(ToastNotificationModel(type = ToastType.ERROR, message = "File ${this.path} not exists"))
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the current rules value once; later updates to verificationRules do not refresh
        // this screen.
        val fetchNationalCard = viewModel.verificationRules.value

        val nationalCardStep1Rules =
            fetchNationalCard?.advance?.vr?.step1?.rules
        val nationalCardStep1 =
            fetchNationalCard?.advance?.vr?.step1
        // With no step1 or no rule list, the warning text is shown instead. The warning card
        // appears only when the warning is non-empty, and the text becomes null if step1 itself is
        // null.
        if (nationalCardStep1 == null
            || nationalCardStep1Rules == null
        ) {
            requireView().findViewById<MaterialCardView>(R.id.warning_info).run {
                visibility = if (nationalCardStep1?.warning?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }
            requireView().findViewById<MaterialTextView>(R.id.vr_national_code_rules).apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.danger, 0, 0, 0)
            }.text = nationalCardStep1?.warning
        } else {
            requireView().findViewById<MaterialTextView>(R.id.vr_national_code_rules).apply {
                val list: ArrayList<String> = arrayListOf()
                list.add("تصویر کارت ملی تار و یا ناواضح نباشد.")
                list.add("کارت ملی را به صورت کج در کادر دوربین قرار ندهید.")
                list.add("تصویر به علت افتادن نور، ناخوانا نباشد.")
                list.add("بر روی کارت ملی، سایه نیافتاده باشد.")
                SpannableStringBuilder().apply {
                    // Each rule becomes a bulleted line in primary_black followed by a newline.
                    for ((ind, item) in nationalCardStep1Rules.withIndex()) {
                        this.append(
                            DescriptionFormatter.bulletText(
                                item,
                                requireContext(),
                                ColorResolver.getColor(resources, R.color.primary_black),
                                2,
                            ),
                        ).append('\n').append(if (ind == nationalCardStep1Rules.size - 1) "" else "")
                    }
                }.run {
                    // An empty rule list leaves the text view's existing text in place.
                    if (nationalCardStep1Rules.isNotEmpty()) {
                        text = this
                    }
                }
            }
        }
        // Clears the selection and calls showSelectedImage(false). With an empty path and a null
        // file, the size read fails and falls back to 0, and the format stays null, so no error
        // toast is shown.
        requireView().findViewById<AppCompatImageView>(R.id.trashIcon).setOnClickListener {
            imageFile = null
            imagePath = ""
            showSelectedImage(false)
            requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = false
            viewModel.addressFile = null
        }
        requireView().findViewById<ConstraintLayout>(R.id.uploadLayout).setOnClickListener {
            imagePicker.launch()
        }
        requireView().findViewById<MaterialButton>(R.id.submitNationalCard).setOnClickListener {
            viewModel.submitNationalCard(view, requireContext())
        }
        // Tied to viewLifecycleOwner, so the back callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            NationalCardBackCallback(this)
        )
        requireView().findViewById<MaterialButton>(R.id.changeFlowButton).setOnClickListener {
            viewModel.changeAdvanceProcessFlow()
        }
        // The four alternative documents are bulleted in title_text_body color, one per line.
        val list: ArrayList<String> = arrayListOf()
        list.add(requireContext().getString(R.string.alternative3))
        list.add(requireContext().getString(R.string.alternative4))
        list.add(requireContext().getString(R.string.alternative2))
        list.add(requireContext().getString(R.string.valid_passport))
        SpannableStringBuilder().apply {
            for ((ind, item) in list.withIndex()) {
                this.append(
                    DescriptionFormatter.bulletText(
                        item,
                        requireContext(),
                        ColorResolver.getColor(
                            resources,
                            R.color.title_text_body,
                        ),
                        2,
                    ),
                )
                    .append('\n')
                    .append(if (ind == list.size - 1) "" else "")
            }
        }.run {
            requireView().findViewById<MaterialTextView>(R.id.alternativeDocumentsItem).text = this
        }
    }
    /**
     * Swaps the upload area and the preview area, then shows the name and size of the file and
     * validates it. A failed check shows a toast, disables submit and clears addressFile.
     */
    fun showSelectedImage(show: Boolean) {
            requireView().findViewById<ConstraintLayout>(R.id.nationalCardSection).setBackgroundResource(if (show) R.drawable.gray_bg_border else R.drawable.rectangle_dot_line_background)
            requireView().findViewById<ConstraintLayout>(R.id.reviewLayout).visibility = if (show) View.VISIBLE else View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.uploadLayout).visibility = if (!show) View.VISIBLE else View.GONE
            requireView().findViewById<MaterialTextView>(R.id.nationalCardTitle).visibility = if (!show) View.VISIBLE else View.GONE
            var fileSizeInBytes = 0L
            try {
                val fileInputStream = FileInputStream(imagePath)

                // The size is taken from available() on a fresh stream. On an IOException, for
                // example a missing path, it stays 0.
                fileSizeInBytes = fileInputStream.available().toLong()

                fileInputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Integer division. For example, 3,500,000 bytes gives 3417 KB and 3 MB, and since
            // 3417 is at least 1024 the label reads "3 MB".
            val fileSizeInKb = fileSizeInBytes / 1024
            val fileSizeInMb = fileSizeInKb / 1024
            val size = if (fileSizeInKb < 1024) {
                "$fileSizeInKb KB"
            } else {
                "${fileSizeInMb} MB"
            }

        // With no file, the label reads "null" followed by the size.
        requireView().findViewById<MaterialTextView>(R.id.imageName).text = "${imageFile?.name}($size)"
        // Determine the image format from its magic numbers
        val format = imageFile?.let { file ->
            try {
                // Reads at most 8 bytes into a zero-filled buffer, so a shorter file leaves
                // trailing zeros for isJpeg and isPng to see.
                val byteArray = ByteArray(8) // Read up to 8 bytes for magic numbers
                FileInputStream(file).use { fileInputStream ->
                    fileInputStream.read(byteArray, 0, 8)
                }
                when {
                    isJpeg(byteArray) -> "JPEG"
                    isPng(byteArray) -> "PNG"
                    else -> "Unknown"
                }
            } catch (e: IOException) {
                e.printStackTrace()
                "Unknown"
            }
        }
        // A null format means there is no file, so no format error is raised for that case.
        if (format != null && format != "JPEG" && format!="PNG"){
            requireView().showToast(ToastNotificationModel(type = ToastType.ERROR,message = getString(R.string.format_of_select_image_is_invalid)))
            requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = false
            viewModel.addressFile = null
        }
        // Because fileSizeInMb is truncated, a file of 16.9 MB counts as 16 and passes; only 17 MB
        // and above is rejected.
        if (fileSizeInMb>16){
            requireView().showToast(ToastNotificationModel(type = ToastType.ERROR,message = getString(R.string.size_of_select_image_is_invalid)))
            requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = false
            viewModel.addressFile = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
