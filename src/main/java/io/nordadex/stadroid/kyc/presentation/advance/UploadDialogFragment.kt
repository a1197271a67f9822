/*
 * Uploads two files held by the shared verification view model as one multipart request and shows
 * the upload's percentage in a progress bar and label. The request is built and subscribed in
 * onViewCreated, so each new view of this dialog starts another upload. On success the dialog
 * closes and the view model's progress moves on. A server reply that marks the token bad finishes
 * the activity and asks for a new login, and any other failure closes the dialog with a toast.
 */
package io.nordadex.stadroid.kyc.presentation.advance

import app.di3.AppUrls
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ext.requireAuthenticationWithMessage
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.exceptions.UploadError
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest

class UploadDialogFragment : DialogFragment(R.layout.fragment_upload_dialog) {

    /**
     * Scoped to the real_kyc navigation graph, so this is the same instance the other fragments in
     * that graph get; the file paths and the token store are read from it.
     */
    private val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

  override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
      // thirdText is sent under the part name speechFile and secondText under nationalCard, both
      // as generic binary. The Authorization header falls back to an empty string when the store
      // has no token. Subscribing with viewLifecycleOwner ties the callbacks below to this
      // dialog's view lifecycle.
      MultipartUploadRequest(requireContext(), AppUrls.onServer("apiv2/clients/evidences"))
          .setMethod("SUBMIT")
          .addHeader("Authorization", viewModel.tokenStore.getToken() ?: "")
          .addFileToUpload(viewModel.thirdText, "speechFile", contentType = "application/octet-stream")
          .addFileToUpload(viewModel.secondText, "nationalCard", contentType = "application/octet-stream")
          .subscribe(requireContext(), viewLifecycleOwner, object : RequestObserverDelegate {
              override fun onProgress(context: Context, uploadInfo: UploadInfo) {
                  // A progressPercent of 42 sets the bar to 42 and the label to 42%; both views
                  // are looked up again on every callback rather than cached.
                  requireView().findViewById<ProgressBar>(R.id.uploadProgressBar)
                      .setProgress(uploadInfo.progressPercent)
                  requireView().findViewById<MaterialTextView>(R.id.percentText).text =
                      "${uploadInfo.progressPercent}%"
              }

              override fun onSuccess(
                  context: Context,
                  uploadInfo: UploadInfo,
                  serverResponse: ServerResponse
              ) {
                  dialog?.dismiss()
                  // INITIAL_STEP is 0, so this always passes 4.
                  viewModel.setProgress(INITIAL_STEP + 4)
              }

              override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
                  // An expired session closes the screen and asks the user to log in again
                  val reason = (exception as? UploadError)?.serverResponse?.headers?.get("x-reason")
                  // Any other error closes the dialog and shows the error message.
                  if (reason in arrayOf("bad-authorization-token", "bad-refresh-token")) {
                      requireActivity().finish()
                      this@UploadDialogFragment.requireAuthenticationWithMessage(
                          R.string.login_again
                      )
                  } else {
                      dialog?.dismiss()
                      Toast.makeText(
                          context,
                          exception.localizedMessage ?: exception.toString(),
                          Toast.LENGTH_LONG
                      ).show()
                  }
              }

              override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
              }

              override fun onCompletedWhileNotObserving() {
                  return
              }

          })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_STEP = 0
    }
}
