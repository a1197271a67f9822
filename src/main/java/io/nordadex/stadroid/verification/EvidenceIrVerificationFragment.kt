/*
 * Screen that collects three evidence images (national card, identity certificate, selfie) and
 * shows the state of their uploads. A picker is started with request code 201, 202 or 203, and
 * onActivityResult uses that code to open an image viewer for the chosen file. Accepting the image
 * shows a thumbnail and posts its path to the shared VerificationViewModel, whose LiveData
 * observers are wired in onViewCreated. Upload events reach this fragment through the
 * RequestObserverDelegate callbacks, which use uploadId "id1", "id2" and "id3" for the same three
 * items in the same order. viewModel is set in onViewCreated, so the callbacks that use it must
 * not run before the view exists.
 */
package io.nordadex.stadroid.verification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.iammert.tileprogressview.TiledProgressView
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import core.AppServices
import utils.showDialog
import imagepicker.ImagePickerConfig
import imagepicker.PickedImage
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.VerificationItemStatus
import io.nordadex.stadroid.data.snakeToHuman
import java.io.File
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.exceptions.UploadError
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import snackbar.showErrorSnackbar
import snackbar.showSuccessSnackbar
import errors.unjustifiedSilence
import verification.EvidenceImageObserver
import verification.EvidenceObserver
import verification.ImageViewerCallback
import verification.RetryButtonBinder
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

/**
 * Acts both as the evidence screen and as the listener for upload requests. Each callback switches
 * on uploadInfo.uploadId, and an id outside "id1".."id3" changes no views.
 */
class EvidenceIrVerificationFragment : Fragment(), RequestObserverDelegate {

    var isReady: Boolean = false
    /**
     * Assigned in onViewCreated from the activity-scoped provider. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VerificationViewModel

    /**
     * Returns true for exactly two statuses, REJECTED and EMPTY, and false for every other value.
     */
    fun isRejectedOrEmpty(verificationItemStatus: VerificationItemStatus): Boolean {
        return listOf(
            VerificationItemStatus.REJECTED,
            VerificationItemStatus.EMPTY
        ).contains(verificationItemStatus)
    }

    /**
     * Opens the gallery picker so that its result comes back to onActivityResult here with the
     * given requestCode. Callers pass 201, 202 or 203, and the retake path passes the same code
     * again.
     */
    fun launchImagePicker(requestCode: Int) {
        // The fragment must be attached; when context is null this throws before any intent is
        // built.
        val context = this.context ?: throw NullPointerException()

        // picker defaults first, then the settings used by this screen
        val config = ImagePickerConfig().apply {
            statusBarColor = "#212121"
            toolbarColor = "#000000"
            toolbarTextColor = "#FFFFFF"
            toolbarIconColor = "#FFFFFF"
            progressBarColor = "#4CAF50"
            backgroundColor = "#424242"
            actionBarColor = "#1976D2"
            isCameraOnly = false
            isFolderModeEnabled = true
            isShowNumberIndicatorEnabled = true
            isMultipleModeEnabled = false
            isAlwaysShowDoneButton = true
            maxSize = Int.MAX_VALUE
            doneTitle = context.resources.getString(com.nguyenhoanglam.imagepicker.R.string.imagepicker_action_done)
            folderTitle = context.resources.getString(com.nguyenhoanglam.imagepicker.R.string.imagepicker_title_folder)
            imageTitle = context.resources.getString(com.nguyenhoanglam.imagepicker.R.string.imagepicker_title_image)
            imageDirectory = ImagePickerConfig.DEFAULT_IMAGE_DIRECTORY
            val packageManager = context.packageManager
            // A failed lookup yields null, and the label below then falls back to "Camera".
            val applicationInfo: ApplicationInfo? = try {
                packageManager.getApplicationInfo(context.applicationContext.packageName ?: "", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val applicationLabel: CharSequence =
                if (applicationInfo != null) packageManager.getApplicationLabel(applicationInfo) else "Camera"
            // Uses the app's label (or "Camera") as the folder name for captured photos.
            cameraDirectory = applicationLabel as String
            isRequestCode = false
            selectedImages = ArrayList()
            isCameraOnly = false
            isFolderModeEnabled = false
            isShowNumberIndicatorEnabled = true
            isAlwaysShowDoneButton = true
            folderTitle = "Albums"
            imageTitle = "Galleries"
            // Assignments in this block run in order, so later ones override earlier ones.
            // isRequestCode ends up true and the caller's code is stored in the config.
            isRequestCode = true
            this.requestCode = requestCode
        }

        val intent: Intent

        if (config.isCameraOnly) {
            intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("ImagePickerConfig", config)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        } else {
            intent = Intent(activity, ImagePickerActivity::class.java)
            intent.putExtra("ImagePickerConfig", config)
        }

        val reqCode =
            when {
                config.requestCode == 100 -> 100
                else -> config.requestCode
            }
        // Fragment.startActivityForResult sends the result to this fragment's onActivityResult and
        // not only to the host activity.
        if (!config.isCameraOnly) startActivityForResult(
            intent,
            reqCode
        ) else {
            activity?.overridePendingTransition(
                0,
                0
            ) // disable opening animation
            startActivityForResult(intent, reqCode)
        }
    }

    /**
     * Makes a view span its parent's width. Assigning layoutParams back, rather than only mutating
     * them, makes the view request a new layout. Null input is ignored.
     */
    fun setFullWidth(view: View?) {
        if (view == null) return
        val layoutParams = view.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    /**
     * Shows a guide dialog: 1 gives the national card text, 2 the identity certificate text, 3 the
     * selfie text with the image kept visible.
     */
    fun showUploadGuide(whichLayout: Int) {
        // Inflates against the fragment's root so the layout gets parent layout params without
        // being attached. The cast requires the view to exist, so this is only valid between
        // onCreateView and onDestroyView.
        val dialogLayout = layoutInflater.inflate(
            R.layout.evidence_ir_dialog_upload_evidence_guide,
            view as ViewGroup, false
        )

        val builder =
            MaterialAlertDialogBuilder(requireContext(), 0).setView(dialogLayout)

        if (whichLayout != 3) { // only the selfie guide shows the image
            val dialogImageView: ImageView = dialogLayout.findViewById(R.id.dialog_image)
            dialogImageView.visibility = View.GONE
        }

        val dialogContentView: MaterialTextView = dialogLayout.findViewById(R.id.dialog_content)
        // Any whichLayout other than 1–3 leaves the content empty and also hides the image.
        dialogContentView.text =
            when (whichLayout) {
                1 -> getString(R.string.evidence_ir_national_card_guide)
                2 -> getString(R.string.evidence_ir_identity_certificate_guide)
                3 -> getString(R.string.evidence_ir_selfie_guide)
                else -> null
            }

        // The only button just dismisses; no state is changed when the guide is closed.
        val dialog = builder
            .setPositiveButton(R.string.i_understand) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }

        showDialog(dialog)
    }

    /**
     * Opens ImageViewerFragment as a child dialog for one image and forwards its accept/retake
     * choice to the given lambdas. The caller decides what each choice does.
     */
    fun showImageViewer(
        imageAddress: String,
        docType: String,
        onAccept: () -> Unit,
        onRetake: () -> Unit,
    ) {
        val title = getString(R.string.image_viewer_title)
        // image_viewer_title is a format string; docType fills its placeholder, so the title names
        // the document being reviewed.
        val modifiedTitle = String.format(title, docType)
        val imageViewerFragment = ImageViewerFragment()

        // The viewer receives the file path, the formatted title, and a flag to show its controls
        // through its arguments bundle.
        val bundle = Bundle()
        bundle.putString("IMAGE_ADDRESS", imageAddress)
        bundle.putString("IMAGE_TITLE", modifiedTitle)
        bundle.putBoolean("SHOW_UI_ELEMENTS", true)
        imageViewerFragment.arguments = bundle

        // The callback object is assigned after the arguments and before show, so it is already in
        // place when the viewer can report a choice.
        imageViewerFragment.imageState = object : ImageViewerCallback {
            override fun accept() {
                onAccept()
            }

            override fun retake() {
                onRetake()
            }
        }

        imageViewerFragment.show(childFragmentManager, "")
    }

    /**
     * Handles only picker results for codes 201–203 that returned RESULT_OK with data. Everything
     * else, including a cancelled pick, goes straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode also tells which evidence the image was picked for
        if (listOf(201, 202, 203).contains(requestCode) && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns a list even in single-select mode; a missing extra gives null and
            // nothing else happens.
            val images = data.getParcelableArrayListExtra<PickedImage>("ImagePickerImages")

            // Only the first picked image is used.
            val t: PickedImage? = images?.firstOrNull()

            if (t != null) {
                unjustifiedSilence {
                    AppServices.get().logger?.e("File selected: id: " + t.id + " name: " + t.path + " name: " + t.path)
                }
            }

            // validate loaded image
            val path = t?.path
            // A result with no image or no path ends here without any message.
            if (path != null) {
                val file = File(path)
                // A path whose file is gone shows an error snackbar, and the viewer is not opened.
                if (!file.exists()) {
                    showErrorSnackbar(requireView(), "File ${file.path} not exists")
                } else {
                    // The request code picks the document: 201 is the national card, 202 the
                    // identity certificate, 203 the selfie. The accept lambda for each one updates
                    // its own image view and its own view-model path.
                    when (requestCode) {
                        201 -> {
                            showImageViewer(
                                path,
                                getString(R.string.evidence_ir_kartemelli),
                                {
                                    // The fragment's view may be gone by the time the user
                                    // accepts, so the lookup is null-safe and the thumbnail step
                                    // is skipped if the view is missing.
                                    val imageView =
                                        view?.findViewById<ShapeableImageView>(R.id.national_card_image)

                                    if (imageView != null) {
                                        imageView.visibility = View.VISIBLE
                                        // Glide.with(this) ties the load to the fragment's
                                        // lifecycle, so it stops when the fragment is destroyed.
                                        Glide.with(this).load(file).into(imageView)
                                    }

                                    // postValue delivers on the main thread later, so
                                    // nationalCardPath observers see the path after this lambda
                                    // returns. The path is posted even if the thumbnail could not
                                    // be shown.
                                    viewModel.nationalCardPath.postValue(path)
                                },
                                { launchImagePicker(201) })
                        }

                        202 -> {
                            showImageViewer(
                                path,
                                getString(R.string.evidence_ir_identity_certificate),
                                {
                                    val imageView =
                                        view?.findViewById<ShapeableImageView>(R.id.identity_certificate_image)

                                    if (imageView != null) {
                                        imageView.visibility = View.VISIBLE
                                        Glide.with(this).load(file).into(imageView)
                                    }

                                    viewModel.identityCertificatePath.postValue(path)
                                },
                                { launchImagePicker(202) })
                        }

                        203 -> {
                            showImageViewer(
                                path,
                                getString(R.string.evidence_ir_selfie),
                                {
                                    val imageView =
                                        view?.findViewById<ShapeableImageView>(R.id.selfie_image)

                                    if (imageView != null) {
                                        imageView.visibility = View.VISIBLE
                                        Glide.with(this).load(file).into(imageView)
                                    }

                                    viewModel.selfiePath.postValue(path)
                                },
                                { launchImagePicker(203) })
                        }
                    }
                }
            }
        }

        // super is called on every path, after the handling above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Refreshes the status on every completion. The image is widened only when at least one file
     * was uploaded, so a failed request leaves its width unchanged.
     */
    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
        viewModel.refreshStatus()

        if (uploadInfo.successfullyUploadedFiles > 0) {
            when (uploadInfo.uploadId) {
                "id1" -> setFullWidth(view?.findViewById<ShapeableImageView>(R.id.national_card_image))
                "id2" -> setFullWidth(view?.findViewById<ShapeableImageView>(R.id.identity_certificate_image))
                "id3" -> setFullWidth(view?.findViewById<ShapeableImageView>(R.id.selfie_image))
            }
        }

    }

    override fun onCompletedWhileNotObserving() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.evidence_ir_verification_fragment,
            container,
            false
        )
    }

    /**
     * Turns a failed upload into an error state on the matching item. The image and loading views
     * are hidden, and the error text and a retry button are shown.
     */
    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        // Defaults that stay in place when the exception is not an UploadError or has no server
        // response: code 0, empty body, and no reason.
        var errorCode = 0
        var serverResponseBody = ""
        var response: String? = null

        if (exception is UploadError) {
            exception.serverResponse?.apply {
                errorCode = this.code
                serverResponseBody = this.bodyString

                // Header names are compared in lowercase, so "X-Reason" and "x-reason" both match.
                // The first matching value wins.
                response = this.headers
                    .filterKeys { it.lowercase() == "x-reason" }
                    .values
                    .firstOrNull()
            }
        }

        unjustifiedSilence {
            exception.printStackTrace()
            AppServices.get().logger?.d("Evidence upload error: ${uploadInfo.uploadId} : ${errorCode} : ${serverResponseBody}", exception)
        }

        // Order matters: code 400 always gives evidence_ir_bad_image, even if a reason header is
        // present. Example: code 413 with reason "file_too_large" gives the snakeToHuman form of
        // the reason followed by " 413". Code 0 with no reason gives error_occured.
        val parsedResponse = when {
            errorCode == 400 -> {
                getString(R.string.evidence_ir_bad_image)
            }
            !response.isNullOrEmpty() -> {
                "${response?.snakeToHuman()} $errorCode"
            }
            else -> {
                getString(R.string.error_occured)
            }
        }

        // Each branch touches only its own item's views. For example, a failed "id2" leaves the
        // national card and selfie views as they are.
        when (uploadInfo.uploadId) {
            "id1" -> {
                view?.findViewById<ShapeableImageView>(R.id.national_card_image)?.visibility =
                    View.GONE
                view?.findViewById<TextView>(R.id.national_card_error_view)?.visibility =
                    View.VISIBLE
                view?.findViewById<TextView>(R.id.national_card_error_view)?.text =
                    parsedResponse
                view?.findViewById<MaterialButton>(R.id.select_national_card_retry)?.visibility =
                    View.VISIBLE

                view?.findViewById<RelativeLayout>(R.id.select_national_card_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.layout_loading_national_card)?.visibility =
                    View.GONE

                // A 400 turns the button into "select another image". Every other failure gets
                // "try again". The binder mode is even (0, 2, 4) for a 400 and odd (1, 3, 5)
                // otherwise, paired per item in id order.
                if (errorCode == 400) { // Bad Image
                    view?.findViewById<MaterialButton>(R.id.select_national_card_retry)?.text =
                        getString(R.string.select_another_image)
                    view?.findViewById<MaterialButton>(R.id.select_national_card_retry)
                        ?.let {
                            RetryButtonBinder.bind(this, 0, it)
                        }
                } else {
                    view?.findViewById<MaterialButton>(R.id.select_national_card_retry)?.text =
                        getString(R.string.try_again)
                    view?.findViewById<MaterialButton>(R.id.select_national_card_retry)
                        ?.let {
                            RetryButtonBinder.bind(this, 1, it)
                        }
                }

            }
            "id2" -> {
                view?.findViewById<ShapeableImageView>(R.id.identity_certificate_image)?.visibility =
                    View.GONE
                view?.findViewById<TextView>(R.id.identity_certificate_error_view)?.visibility =
                    View.VISIBLE
                view?.findViewById<TextView>(R.id.identity_certificate_error_view)?.text =
                    parsedResponse
                view?.findViewById<MaterialButton>(R.id.select_identity_certificate_retry)?.visibility =
                    View.VISIBLE

                view?.findViewById<RelativeLayout>(R.id.select_identity_certificate_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.layout_loading_identity_certificate)?.visibility =
                    View.GONE

                if (errorCode == 400) { // Bad Image
                    view?.findViewById<MaterialButton>(R.id.select_identity_certificate_retry)?.text =
                        getString(R.string.select_another_image)
                    view?.findViewById<MaterialButton>(R.id.select_identity_certificate_retry)
                        ?.let {
                            RetryButtonBinder.bind(this, 2, it)
                        }
                } else {
                    view?.findViewById<MaterialButton>(R.id.select_identity_certificate_retry)?.text =
                        getString(R.string.try_again)
                    view?.findViewById<MaterialButton>(R.id.select_identity_certificate_retry)
                        ?.let {
                            RetryButtonBinder.bind(this, 3, it)
                        }
                }
            }
            "id3" -> {
                view?.findViewById<ShapeableImageView>(R.id.selfie_image)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.selfie_error_view)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.selfie_error_view)?.text =
                    parsedResponse
                view?.findViewById<MaterialButton>(R.id.select_selfie_retry)?.visibility =
                    View.VISIBLE

                view?.findViewById<RelativeLayout>(R.id.select_selfie_layout)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.layout_loading_selfie)?.visibility =
                    View.GONE

                if (errorCode == 400) { // Bad Image
                    view?.findViewById<MaterialButton>(R.id.select_selfie_retry)?.text =
                        getString(R.string.select_another_image)
                    view?.findViewById<MaterialButton>(R.id.select_selfie_retry)
                        ?.let {
                            RetryButtonBinder.bind(this, 4, it)
                        }
                } else {
                    view?.findViewById<MaterialButton>(R.id.select_selfie_retry)?.text =
                        getString(R.string.try_again)
                    view?.findViewById<MaterialButton>(R.id.select_selfie_retry)
                        ?.let {
                            RetryButtonBinder.bind(this, 5, it)
                        }
                }

            }
        }

        // The status is refreshed after the views are changed, so status observers run after the
        // error state has been set.
        viewModel.refreshStatus()
    }

    /**
     * Updates the loading text of the item being uploaded by filling evidence_status_uploading
     * with the current percent. No other views are changed.
     */
    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        when (uploadInfo.uploadId) {
            "id1" -> {
                view?.findViewById<TextView>(R.id.loading_text_national_card)?.text =
                    String.format(
                        getString(R.string.evidence_status_uploading),
                        uploadInfo.progressPercent.toString()
                    )
            }

            "id2" -> {
                view?.findViewById<TextView>(R.id.loading_text_identity_certificate)?.text =
                    String.format(
                        getString(R.string.evidence_status_uploading),
                        uploadInfo.progressPercent
                    )
            }

            "id3" -> {
                view?.findViewById<TextView>(R.id.loading_text_selfie)?.text =
                    String.format(
                        getString(R.string.evidence_status_uploading),
                        uploadInfo.progressPercent
                    )
            }
        }
    }

    /**
     * Refreshes the status, then shows a snackbar such as "<item name> <success text>". An unknown
     * uploadId refreshes the status only.
     */
    override fun onSuccess(
        context: Context,
        uploadInfo: UploadInfo,
        serverResponse: ServerResponse
    ) {
        viewModel.refreshStatus()
        var visibleName: String? = null

        when (uploadInfo.uploadId) {
            "id1" -> {
                visibleName = getString(R.string.evidence_ir_kartemelli)
            }
            "id2" -> {
                visibleName = getString(R.string.evidence_ir_identity_certificate)
            }
            "id3" -> {
                // The selfie uses the evidence_ir_selfie_with_form name here, while the viewer
                // title uses evidence_ir_selfie.
                visibleName = getString(R.string.evidence_ir_selfie_with_form)
            }
        }

        if (visibleName != null) {
            showSuccessSnackbar(
                requireView(),
                "$visibleName ${getString(R.string.evidence_ir_success_upload)}"
            )
        }
    }

    /**
     * Binds the activity-scoped view model and attaches its observers to this view's lifecycle.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // Scoping to requireActivity() gives the same VerificationViewModel instance to every
        // fragment of this activity. That shared instance is how posted image paths and status
        // changes reach the other observers.
        viewModel = ViewModelProvider(requireActivity()).get(VerificationViewModel::class.java)

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed. A recreated
        // view registers new observers here without keeping the old ones.
        viewModel.status.observe(viewLifecycleOwner, EvidenceObserver(this, rootView))
        viewModel.nationalCardPath.observe(
            viewLifecycleOwner,
            EvidenceImageObserver(rootView, this, 0)
        )
        viewModel.identityCertificatePath.observe(
            viewLifecycleOwner,
            EvidenceObserver(rootView, this)
        )
        viewModel.selfiePath.observe(
            viewLifecycleOwner,
            EvidenceImageObserver(rootView, this, 1)
        )
    }

    /**
     * Sets the loading and base colours and fills the progress to 100.
     */
    fun styleProgressView(view: TiledProgressView) {
        view.setLoadingColorRes(R.color.colorAccent)
        view.setColorRes(R.color.app_background)
        view.setProgress(100f)
    }

}
