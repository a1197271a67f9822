/*
 * Lets the user pick one image as a selfie, checks it on the device, and hands it to the shared
 * verification view model for upload. The picker callback turns the chosen URI into a file path
 * and stores it in imagePath and selectedFile. It then switches the screen to its review state and
 * passes the file to the view model. showReviewState reads that same path to show the name and
 * size and to run the format and size checks. The submit button's enabled flag is the shared gate:
 * picking a file enables it, while the trash icon, a failed check or a submit tap disables it, and
 * an upload error enables it again.
 */
package io.nordadex.stadroid.kyc.presentation.advance.classic

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import kyc.image.isJpeg
import kyc.image.isPng
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import kyc.classic.callbacks.SelfieBackCallback
import com.bumptech.glide.Glide
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import views.showToast as showToastNotification
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import app.ui4.ImagePickerUtils
import app.toast.ToastType
import app.util.AppHelpers

@AndroidEntryPoint
class ClassicUploadSelfieFragment :
		Hilt_ClassicUploadSelfieFragment() {


		/**
		 * The view model is scoped to the R.id.real_kyc navigation graph, so fragments in that
		 * graph share this instance and the file stored in it.
		 */
		val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

		/**
		 * imagePath and selectedFile hold the current pick, and showReviewState reads both, so
		 * they must be set before it is called.
		 */
		var imagePath: String = ""
		var selectedFile: File? = null


		/**
		 * Only the first entry of the picked list is used, and an empty result leaves the current
		 * pick and screen unchanged.
		 */
		val imagePicker =
				AppHelpers.registerImagePicker(this) {
						if (it.isNotEmpty()) {
								val imageUri = it[INITIAL_STATE]
								imagePath = ImagePickerUtils.getRealPathFromUri(imageUri, requireContext())
								// A File object is built even for a path that names nothing, so
								// the exists() check below is what catches a path that does not
								// resolve to a file.
								selectedFile = File(imagePath)
								selectedFile?.let { file ->
										when {
												file.exists().not() -> requireView().showToastNotification(ToastNotificationModel(ToastType.ERROR, message = "File ${file.path} not exists"))

												else -> {
														// Submit is enabled before the review state is
														// shown, so its format and size checks can
														// disable it again for a file that fails them.
														requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = true
														// The review state is shown before the preview loads
														// and before viewModel.videoFile is set, so a file
														// that fails the format or size check is still
														// previewed and stored, and only submit is disabled.
														showReviewState(true)
														Glide.with(this).load(imagePath).centerCrop().into(requireView().findViewById<ShapeableImageView>(R.id.selectedImage))
														viewModel.videoFile = selectedFile
												}
										}
								}
						}
				}

		@SuppressLint("SetTextI18n", "CutPasteId")
		override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
				super.onViewCreated(view, savedInstanceState)

				// Clears the pick and returns the screen to its upload state with submit disabled.
				requireView().findViewById<AppCompatImageView>(R.id.trashIcon).setOnClickListener {
						selectedFile = null
						imagePath = ""
						showReviewState(false )
						requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = false
				}

				requireView().findViewById<ConstraintLayout>(R.id.uploadLayout).setOnClickListener {
						imagePicker.launch()
				}

				requireView().findViewById<MaterialButton>(R.id.submitNationalCard).setOnClickListener {
						// Submit is disabled before submitSelfie runs, so a second tap cannot
						// start another upload, and the uploadErrors observer turns it back on.
						requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = false
						viewModel.submitSelfie()
				}

				// Tied to viewLifecycleOwner, so the back callback is removed together with the
				// view.
				requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, SelfieBackCallback(this))
				viewModel.userResult.observe(viewLifecycleOwner, app.ui.observers.StateObserver(this, 4))

				requireView().findViewById<MaterialCardView>(R.id.uploadSection).setVisibility(View.GONE)

				// A failed upload re-enables submit, so the user can retry.
				viewModel.uploadErrors.observe(viewLifecycleOwner) { messageID ->
						requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = true
						showUploadError(messageID)
				}

		}


		/**
		 * Maps an upload error code to a string resource, and any unlisted code, null included,
		 * falls to the generic upload-problem message; for example "invalid-type" shows
		 * R.string.invalid_type.
		 */
		fun showUploadError(messageID: String?) {
				@StringRes val messageRes =
						when (messageID) {
								"invalid-length" -> R.string.invalid_length
								"invalid-type" -> R.string.invalid_type
								"invalid-state" -> R.string.invalid_state_in_verification
								"invalid-step" -> R.string.invalid_step
								"invalid-aspectratio" -> R.string.invalid_aspectratio
								"same-method" -> R.string.same_method
								"national-card-not-submittable" -> R.string.national_card_not_submittable
								"national-card-serial-not-submittable" -> R.string.national_card_serial_not_submittable
								"national-card-serial-required" -> R.string.national_card_serial_required

								"selfie-not-submittable" -> R.string.selfie_not_submittable
								"live-face-not-submittable" -> R.string.live_face_not_submittable
								"speech-file-not-submittable" -> R.string.speech_not_submittable
								"liveness-file-not-submittable" -> R.string.liveness_file_not_submittable
								"already-verified" -> R.string.already_verified
								"wait-until-evidence-status-determined" -> R.string.wait_until_evidence_status_determined
								else -> R.string.there_was_a_problem_while_uploading
						}
				requireView().showToastNotification(
						ToastNotificationModel(
								type = ToastType.ERROR, message = getString(messageRes)
						)
				)
		}

		/**
		 * When called with false after the trash icon, the empty path makes FileInputStream throw
		 * a FileNotFoundException, which is an IOException, so the size stays 0 and the null
		 * selectedFile skips the format check.
		 */
		@SuppressLint("MissingPermission", "SetTextI18n")
		fun showReviewState(isReviewing: Boolean) {
				requireView().findViewById<ConstraintLayout>(R.id.nationalCardSection)
						.setBackgroundResource(if (isReviewing) R.drawable.gray_bg_border else R.drawable.rectangle_dot_line_background)
				requireView().findViewById<ConstraintLayout>(R.id.reviewLayout)
						.setVisibility(if (isReviewing) View.VISIBLE else View.GONE)
				requireView().findViewById<ConstraintLayout>(R.id.uploadLayout)
						.setVisibility(if (isReviewing) View.GONE else View.VISIBLE)
				requireView().findViewById<MaterialTextView>(R.id.nationalCardTitle)
						.setVisibility(if (isReviewing) View.GONE else View.VISIBLE)
				var length: Long = 0
				try {
						val file = FileInputStream(imagePath)
						length = file.available().toLong()
						file.close() // Close the file after getting its size.
				} catch (e: IOException) {
						e.printStackTrace()
				}
				// Integer division truncates at each step: 1,500,000 bytes gives 1464 KB, which is
				// shown as "1464 KB", while 20,000,000 bytes gives 19531 KB and 19 MB.
				val fileSize = length / 1024 // size in kb.
				val fileSizeInMB = fileSize / 1024 // size in mb

				val sizeStr: String =
						when {
								fileSize < 1024 -> "$fileSize KB"
								fileSize >= 1024 -> "$fileSizeInMB MB"
								else -> "$fileSize KB"
						}

				requireView().findViewById<MaterialTextView>(R.id.imageName).text =
						"${selectedFile?.name}($sizeStr)"
				selectedFile?.let {
						var imageType = "Unknown"
						try {
								val inputStream = FileInputStream(it)
								// The first 8 bytes are the file signature that isJpeg and isPng
								// examine, and an IOException leaves imageType as "Unknown", which
								// counts as invalid.
								val headerBytes = ByteArray(8)
								inputStream.read(headerBytes, INITIAL_STATE, headerBytes.size)
								inputStream.close()

								imageType = when {
										isJpeg(headerBytes) -> "JPEG"
										isPng(headerBytes) -> "PNG"
										else -> "Unknown"
								}
						} catch (e: IOException) {
								e.printStackTrace()
						}

						// An invalid format only disables submit, and the review layout stays
						// visible.
						if (imageType != "JPEG" && imageType != "PNG") {
								requireView().showToastNotification(
										ToastNotificationModel(
												type = ToastType.ERROR,
												message = getString(R.string.format_of_select_image_is_invalid)
										)
								)
								requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = false
						}
				}

				// The whole-MB value must exceed 16, so rejection starts at 17 MB (17,825,792
				// bytes). This check is separate from the format check, so both toasts can appear.
				if (fileSizeInMB > 16) {
						requireView().showToastNotification(
								ToastNotificationModel(
										type = ToastType.ERROR,
										message = getString(R.string.size_of_select_image_is_invalid)
								)
						)
						requireView().findViewById<MaterialButton>(R.id.submitNationalCard).isEnabled = false
				}
		}


		companion object {
				/**
				 * Used both as the index of the first picked URI and as the read offset into
				 * headerBytes.
				 */
				const val INITIAL_STATE = 0
		}

		override fun onDestroyView() {
				super.onDestroyView()
		}
}
