/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds a host
 * object and an integer action, and onClick casts the host to the type that action expects, then
 * runs the matching handler. Handlers navigate, open activities or custom tabs, switch view
 * visibility, start multipart uploads, dismiss dialogs or call view models. Several of them also
 * log an analytics event stamped with the current time. Each action value is tied to one host type
 * that the creator of the listener must supply: a mismatched pair throws ClassCastException at
 * click time, and any action outside 0 to 28 falls to the WithdrawAmountFragment branch.
 */
package im.crisp.client.internal.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.ext.openCustomTabFromFragment
import app.ext.requireAuthenticationWithMessage
import app.util3.AppHelpers
import app.withdraw.listeners.ShowAmountInputHandler
import app.charity.DialogClickListener
import app.observers2.DismissDialogListener
import app.telrenex.ui.TelreNexAdapter
import app.profile.coroutines.ProfileLogoutCoroutine
import app.di3.AppUrls
import app.util.AppHelpers as DrmProviderFactory
import app.kyc.async.NationalCardUploadObserver
import app.kyc.async.UploadSelfieObserver
import app.ui4.GoogleSignInHelper
import app.ui4.TrackedEvent
import app.ui4.ImagePickerUtils
import app.securitylogs.SecurityLogAdapter
import app.ui.errorstate.ErrorStateViewModel
import chain.localizeChainResource
import app.ui3.styleDialogButtons
import app.ui3.getCoinName
import app.banking.ui.toLatinDigits
import views.hideKeyboard
import deeplink.appendDestination
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import views.findCachedView
import views.simpleDateFormat
import io.nordadex.stadroid.authentication.AuthenticationActivity
import io.nordadex.stadroid.authentication.register.RegisterFragment
import io.nordadex.stadroid.dashboard.presentation.CompleteOrderListFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.UploadBirthCertificateFragment
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment
import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.advance.AdvanceVerificationFlowFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicMethodRequirementFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicUploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingNationalCardFragment
import io.nordadex.stadroid.main.presentation.AlertDialogFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCardDesignStepFragment
import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsFinalFragment
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity
import io.nordadex.stadroid.profile.BaseSettingFragment
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment
import io.nordadex.stadroid.profile.presentation.LogoutDialogFragment
import io.nordadex.stadroid.profile.presentation.ProfileFragment
import io.nordadex.stadroid.profile.presentation.ProfileViewModel
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment
import io.nordadex.stadroid.swap.presentation.SwapFragment
import io.nordadex.stadroid.ui.PincodeActivity
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork
import io.nordadex.stadroid.wallet.data.model.DepositInfo
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.TransferNetworkBottomSheetFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest

/**
 * Shared click listener for several screens; [action] selects which handler runs on [host].
 */
class ClickHandler2(val host: Any, val action: Int) : View.OnClickListener {

    /**
     * Nothing is kept between clicks. Each call reads the host's current fields, views and
     * view-model values, so the result depends on the host's state at the moment of the click.
     */
    override fun onClick(v: View) {
        when (action) {
            // Action 0 hands both the host and the clicked view to UserRepository.handleClick, so
            // that handler decides what the click does.
            0  -> UserRepository.handleClick(host as UserRepository, v)
            1  -> {
                val activity = host as AuthenticationActivity
                // LiveChatActivity is started on top without finishing AuthenticationActivity, so
                // Back returns to the authentication screen.
                activity.startActivity(Intent(activity, LiveChatActivity::class.java))
            }
            2  -> {
                val fragment = host as RegisterFragment

                // The timestamp comes from the fragment's own simpleDateFormat and passes through
                // toLatinDigits, so the converted string, not the raw one, is what reaches
                // emitPair.
                val currentDate = fragment.simpleDateFormat.format(Calendar.getInstance().time)
                val currentDateLatin = currentDate.toLatinDigits()

                // The keyboard is hidden before the Google sign-in UI opens over the form.
                v.hideKeyboard()
                // The Register request type marks this sign-in as account creation; the activity
                // is passed because the helper needs it to start the sign-in flow.
                fragment.googleAuthenticator.signIn(
                    fragment.requireActivity(), GoogleSignInHelper.AuthRequestType.Register
                )

                // The event is emitted right after sign-in is launched, so it records the button
                // press and not a finished sign-in.
                DrmProviderFactory.emitPair(
                    "TimeStamp",
                    currentDateLatin,
                    TrackedEvent.EnterCreateAccountWithGoogleButton
                )
            }
            3  -> {
                // actionButtonClick is a nullable function property. Copying it to a local lets
                // the null check smart-cast it, and when it is null the click does nothing.
                val errorState = host as ErrorStateViewModel
                val actionButtonClick = errorState.actionButtonClick
                if (actionButtonClick != null) actionButtonClick()
            }
            4  -> {
                val fragment = host as CompleteOrderListFragment
                val navController = fragment.findNavController()
                // tabIndex is given as the string "1" because each entry is written with toString
                // into a query parameter. For example, the two keys become
                // ?tabIndex=1&showCancelAllOrders=true.
                val bundle = bundleOf("tabIndex" to "1", "showCancelAllOrders" to true)
                // Deep link to MyOrdersFragment with the bundle entries as query parameters
                val builder = Uri.Builder().scheme("android-app")
                // appendDestination writes the MyOrdersFragment destination into the builder and
                // returns the bundle keys to append. When it returns null, no query parameters are
                // added.
                val keys: Iterable<String>? =
                    appendDestination(MyOrdersFragment::class.java, builder, bundle)
                keys?.forEach { key ->
                    builder.appendQueryParameter(key, bundle.get(key).toString())
                }
                val uri = builder.build()
                // No NavOptions are passed, so the graph's default animations and back-stack
                // behaviour apply.
                navController.navigate(uri, null)
            }
            5  -> {
                val fragment = host as UploadBirthCertificateFragment

                // UploadService.stopAllUploads cancels every upload the service is running, not
                // only this fragment's, before the screen goes back to its review state.
                UploadService.stopAllUploads()
                fragment.showReviewState()
                // Unlike action 2, this timestamp uses the fragment's dateFormat and is not passed
                // through toLatinDigits.
                val currentDate = fragment.dateFormat.format(Calendar.getInstance().time)
                DrmProviderFactory.emitPair(
                    "TimeStamp",
                    currentDate,
                    TrackedEvent.FullKycStep3EnterBirthCertificatePictureCancelUploadButton
                )
            }
            6  -> {

                val fragment = host as UploadIdCardFragment

                // The same imagePath feeds the File used for the name and size labels, the Glide
                // preview and the multipart upload.
                val imagePath = fragment.imagePath
                val file = File(imagePath)

                // The screen is switched from review to uploading before the token is checked, so
                // the uploading layout shows even when the no-token path then leaves the screen.
                fragment.requireView().findViewById<LinearLayout>(R.id.content_area_section).background =
                    ResourcesCompat.getDrawable(
                        fragment.resources, R.drawable.evidence_section_background, null
                    )

                fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).visibility =
                    View.GONE
                fragment.requireView()
                    .findViewById<ConstraintLayout>(R.id.layout_uploading_image).visibility = View.VISIBLE
                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.initial_layout).visibility =
                    View.GONE

                fragment.requireView().findViewById<Group>(R.id.error_view_group).visibility = View.GONE
                fragment.requireView().findViewById<Group>(R.id.upload_view_group).visibility = View.VISIBLE
                fragment.requireView().findViewById<MaterialButton>(R.id.btn_send_image).visibility =
                    View.GONE
                fragment.requireView().findViewById<TextView>(R.id.file_name).text = file.name
                // Bytes are divided by 1000 with integer division: 2,345,678 bytes shows "2345
                // KB", and a file under 1000 bytes shows "0 KB".
                fragment.requireView().findViewById<TextView>(R.id.file_size).text =
                    "${file.length() / 1000} KB"
                Glide.with(fragment).load(fragment.imagePath)
                    .into(fragment.requireView().findViewById<ShapeableImageView>(R.id.uploading_image))

                // The upload starts only when a token exists at this first read. The header reads
                // the token again, and the let parameter is not used.
                fragment.viewModel.tokenStore.currentToken()?.let {
                    // The upload URL passes through toLatinDigits, and the image goes under the
                    // form field "nationalIdentity". subscribe ties NationalCardUploadObserver to
                    // the fragment's view lifecycle.
                    MultipartUploadRequest(
                        fragment.requireContext(),
                        AppUrls.evidenceIrVerificationUrl.toLatinDigits()
                    )
                        .setMethod("SUBMIT")
                        .addHeader("Authorization", fragment.viewModel.tokenStore.currentToken() ?: "")
                        .addFileToUpload(
                            fragment.imagePath, "nationalIdentity"
                        ).subscribe(
                            fragment.requireContext(),
                            fragment.viewLifecycleOwner, NationalCardUploadObserver(
                                fragment
                            )
                        )
                } ?: run {
                    // Without a token, the back stack is popped up to and including
                    // onboardingFinnotech0Fragment, the activity is finished, and
                    // re-authentication is requested with the login_again message. All three
                    // happen in that order.
                    fragment.findNavController().popBackStack(
                        R.id.onboardingFinnotech0Fragment,
                        true
                    )
                    fragment.requireActivity().finish()
                    fragment.requireAuthenticationWithMessage(R.string.login_again)
                }
            }
            7  -> {

                // This branch matches action 6 step for step. It differs only in the host type,
                // the "selfie" form field and UploadSelfieObserver receiving the upload callbacks.
                val fragment = host as UploadSelfieFragment

                val imagePath = fragment.imagePath
                val file = File(imagePath)

                fragment.requireView().findViewById<LinearLayout>(R.id.content_area_section).background =
                    ResourcesCompat.getDrawable(
                        fragment.resources, R.drawable.evidence_section_background, null
                    )

                fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).visibility =
                    View.GONE
                fragment.requireView()
                    .findViewById<ConstraintLayout>(R.id.layout_uploading_image).visibility = View.VISIBLE
                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.initial_layout).visibility =
                    View.GONE

                fragment.requireView().findViewById<Group>(R.id.error_view_group).visibility = View.GONE
                fragment.requireView().findViewById<Group>(R.id.upload_view_group).visibility = View.VISIBLE
                fragment.requireView().findViewById<MaterialButton>(R.id.btn_send_image).visibility =
                    View.GONE
                fragment.requireView().findViewById<TextView>(R.id.file_name).text = file.name
                // Same integer-division size label as action 6: 999 bytes shows "0 KB".
                fragment.requireView().findViewById<TextView>(R.id.file_size).text =
                    "${file.length() / 1000} KB"
                Glide.with(fragment).load(fragment.imagePath)
                    .into(fragment.requireView().findViewById<ShapeableImageView>(R.id.uploading_image))

                // As in action 6, a missing token skips the upload and leads to the pop, finish
                // and re-authentication path below.
                fragment.viewModel.tokenStore.currentToken()?.let {
                    MultipartUploadRequest(
                        fragment.requireContext(),
                        AppUrls.evidenceIrVerificationUrl.toLatinDigits()
                    )
                        .setMethod("SUBMIT")
                        .addHeader("Authorization", fragment.viewModel.tokenStore.currentToken() ?: "")
                        .addFileToUpload(
                            fragment.imagePath, "selfie"
                        ).subscribe(
                            fragment.requireContext(),
                            fragment.viewLifecycleOwner, UploadSelfieObserver(
                                fragment
                            )
                        )
                } ?: run {
                    fragment.findNavController().popBackStack(
                        R.id.onboardingFinnotech0Fragment,
                        true
                    )
                    fragment.requireActivity().finish()
                    fragment.requireAuthenticationWithMessage(R.string.login_again)
                }
            }
            8  -> {
                val fragment = host as AdvanceVerificationFlowFragment
                // When pendingRoute is already "classic", the fragment navigates straight to the
                // classic requirement screen. Otherwise this branch only asks the view model to
                // change the KYC flow to "classic" and does not navigate itself.
                if (fragment.pendingRoute == "classic") {

                    fragment.findNavController()
                        .navigate(
                            R.id.action_advanceVerificationFlowFragment_to_classicMethodRequirementFragment,
                            null,
                            null
                        )
                } else {

                    fragment.newVerificationViewModel.changeKycFlow("classic")
                }
                // The event is logged in both cases through AppHelpers.logEvent with a map that
                // also carries KYCMethod, unlike the emitPair calls in other branches.
                val currentDate = fragment.simpleDateFormat.format(Calendar.getInstance().time)
                AppHelpers.logEvent(
                    TrackedEvent.EnterClassicMethod,
                    mapOf(
                        "TimeStamp" to currentDate,
                        "KYCMethod" to "classic"
                    )
                )

            }
            9  -> {
                val activity = host as LiveNessActivity

                // Retake clears the stored selfie file and stops the recorded video. It then swaps
                // the review section back to the liveness capture section, restores the guide and
                // commitment texts and hides the review-only warning and time label.
                activity.viewModel.selfieFile = null
                (activity.getCachedView(R.id.arVideoView) as VideoView).stopPlayback()
                (activity.getCachedView(R.id.videoViewSection) as MaterialCardView).visibility = View.GONE
                (activity.getCachedView(R.id.liveNessSection) as MaterialCardView).visibility = View.VISIBLE

                (activity.getCachedView(R.id.reviewButtonLayout) as ConstraintLayout).visibility = View.GONE
                (activity.getCachedView(R.id.liveNessGuideInfo) as MaterialTextView).visibility = View.VISIBLE
                (activity.getCachedView(R.id.liveNessGuideInfo)
                        as MaterialTextView).text = activity.resources.getString(R.string.liveness_guide_video_recording)

                (activity.getCachedView(R.id.arCommitmentText) as MaterialTextView).visibility = View.VISIBLE
                (activity.getCachedView(R.id.arCommitmentText)
                        as MaterialTextView).text = activity.getString(R.string.ar_commitment_text)
                (activity.getCachedView(R.id.warning_ar_review_info) as MaterialCardView).visibility = View.GONE
                (activity.getCachedView(R.id.videoAllowedTime) as MaterialTextView).visibility = View.GONE

                // A new SimpleDateFormat is built on each click with the default locale, so its
                // digits follow the device locale.
                val currentDate = SimpleDateFormat(
                    "MM-dd-yyyy HH:mm:ss",
                ).format(Calendar.getInstance().time)

                DrmProviderFactory.emitPair(
                    "TimeStamp",
                    currentDate,
                    TrackedEvent.EnterRetakeVideoButton
                )
            }
            10 -> {
                // Navigation is requested first, and the event is logged afterwards in the same
                // click.
                val fragment = host as ClassicMethodRequirementFragment
                fragment.findNavController()
                    .navigate(
                        R.id.action_classicMethodRequirementFragment_to_classicMethodFragment,
                        null,
                        null
                    )
                val currentDate = SimpleDateFormat(
                    "MM-dd-yyyy HH:mm:ss",
                ).format(Calendar.getInstance().time)
                DrmProviderFactory.emitPair(
                    "TimeStamp",
                    currentDate,
                    TrackedEvent.EnterStartClassicKycButton
                )
            }
            11 -> {
                val fragment = host as ClassicUploadSelfieFragment
                // The path is reset to an empty string and the file to null, the name label is
                // cleared and submit is disabled. No stale image can be sent until a new one is
                // chosen, and showReviewState(false) then leaves the review layout.
                fragment.imagePath = ""
                fragment.selectedFile = null
                (fragment.findCachedView(R.id.imageName) as MaterialTextView).text = ""
                (fragment.findCachedView(R.id.submitNationalCard) as MaterialButton).isEnabled = false
                fragment.showReviewState(false)

            }
            12 -> {
                val fragment = host as VideoRecordingNationalCardFragment
                // The camera or picker opens with a default ImagePickerConfig, and the chosen
                // image is delivered through the fragment's imagePicker.
                ImagePickerUtils.launchCameraOrPicker(
                    fragment.imagePicker,
                    fragment.requireContext(),
                    ImagePickerConfig(),
                )
            }
            13 -> {
                val fragment = host as AlertDialogFragment
                // The critical-alert flag is cleared together with the dismiss, so the stored
                // preference and the dialog agree.
                fragment.getMainViewModel().appPreferences.setHasCriticalAlert(false)
                // dialog is nullable. If there is none, the dismiss is skipped, but the
                // critical-alert flag has already been cleared.
                fragment.dialog?.dismiss()
            }
            14 -> {
                val adapter = host as TelreNexAdapter
                // onRetry is an optional callback on the adapter, and when it is null the click is
                // ignored.
                adapter.onRetry?.invoke()
            }
            15 -> {
                val fragment = host as SelectCardDesignStepFragment
                // KycActivity is started on top of the gift-card design step, which stays in the
                // back stack.
                fragment.startActivity(Intent(
                    fragment.requireContext(), KycActivity::class.java)
                )
            }
            16 -> {

                // Here the host is a view holder, and its itemView is assumed to be a ViewGroup so
                // the detail layout can be found inside it.
                val holder = host as SecurityLogAdapter.SecurityLogViewHolder
                val view = holder.itemView as ViewGroup
                // The transition is started on the row's parent and before the visibility change.
                // That way the change is animated and the neighbouring rows move smoothly too.
                TransitionManager.beginDelayedTransition(view.parent as ViewGroup, null)

                // Toggles the detail section of the log entry
                val isExpanded =
                    holder.expandedItems[holder.absoluteAdapterPosition] ?: false
                if (!isExpanded) {
                    view.findViewById<ConstraintLayout>(R.id.layout_log_detail).visibility =
                        View.VISIBLE
                    holder.expandedItems[holder.absoluteAdapterPosition] = true
                } else {
                    view.findViewById<ConstraintLayout>(R.id.layout_log_detail).visibility =
                        View.GONE
                    holder.expandedItems[holder.absoluteAdapterPosition] = false
                }
            }
            17 -> {

                val fragment = host as SoftwareSecondFactorStepsFinalFragment
                // The two-factor guide is opened in a custom tab over the final setup step.
                fragment.openCustomTabFromFragment(AppUrls.twoFaBlogPath)
            }
            18 -> {
                val fragment = host as NewTicketFragment

                // A default ImagePickerConfig is used here as well, and the result returns through
                // the fragment's imagePicker.
                val config = ImagePickerConfig()
                ImagePickerUtils.launchCameraOrPicker(
                    fragment.imagePicker, fragment.requireContext(), config
                )
            }
            19 -> {
                val dialog = host as AlertDialog
                // This host is the dialog itself, so the click just closes it.
                dialog.dismiss()
            }
            20 -> {
                val fragment = host as BaseSettingFragment
                // Going back is left to the fragment's navigateBack.
                fragment.navigateBack()
            }
            21 -> {
                val fragment = host as BankingInfoFragment
                val bundle = Bundle()
                // The listType value "banking_accounts" tells the full-list screen which list to
                // show.
                bundle.putString("listType", "banking_accounts")
                fragment.findNavController().navigate(
                    R.id.action_bankingInfoFragment_to_bankingFullListFragment,
                    bundle,
                    null
                )
            }
            22 -> {
                val fragment = host as LogoutDialogFragment
                val profileViewModel: ProfileViewModel = fragment.viewModel

                // Only the logout call happens here, and the view model is responsible for any
                // follow-up.
                profileViewModel.logout()
            }
            23 -> {
                val fragment = host as ProfileFragment
                // Actions 23 and 27 open the same fees page in a custom tab from different
                // screens.
                fragment.openCustomTabFromFragment(AppUrls.feesPath)
            }
            24 -> {
                val fragment = host as SwapFragment
                // requireView throws if the fragment's view is already gone. Otherwise the root
                // view is handed to toggleSwapResult.
                fragment.toggleSwapResult(fragment.requireView())
            }
            25 -> {
                val activity = host as PincodeActivity
                // A theme override of 0 means the dialog uses the activity's own Material dialog
                // theme.
                val builder = MaterialAlertDialogBuilder(activity, 0)
                builder.setTitle(R.string.forgot_pincode)
                builder.setMessage(R.string.you_need_to_login_again)
                // The logout button uses DialogClickListener with action 2, another action-indexed
                // listener, and Cancel uses the shared DISMISS listener.
                val dialogBuilder = builder.setPositiveButton(
                    R.string.logout,
                    DialogClickListener(activity, 2)
                ).setNegativeButton(
                    R.string.cancel,
                    DismissDialogListener.DISMISS
                )
                // styleDialogButtons runs on the dialog returned by show(), because an
                // AlertDialog's buttons only exist once it is shown.
                dialogBuilder.show().styleDialogButtons()
            }
            26 -> {
                val fragment = host as DepositFragment

                // The warning text is built from the fragment's symbol before any deposit data is
                // checked.
                val fundsWarning = fragment.getString(
                    R.string.wallet_tag_deposit_content,
                    getCoinName(fragment.symbol, fragment.requireContext()),
                )
                // A tag is found only when depositInfo holds ApiResult.Success. Loading, error or
                // a missing tag leaves tag null, and a response of another type makes the cast
                // throw.
                val value = fragment.viewModel.depositInfo.value
                val tag = ((value as? ApiResult.Success<*>)?.response as DepositInfo?)?.tag
                val cryptocurrencyNetwork: CryptocurrencyNetwork? = fragment.viewModel.selectedNetwork.value
                // When no network is selected, the currency symbol and network name stay null and
                // are passed to the dialog as null.
                val fundsCurrencySymbol = cryptocurrencyNetwork?.let {
                    getCoinName(it.cryptocurrencySymbol, fragment.requireContext())
                }
                val networkName = cryptocurrencyNetwork?.let {
                    fragment.getString(it.chain.localizeChainResource())
                }
                // The QR dialog appears only when a tag exists, with its fourth argument always
                // null here, so a click without a tag does nothing.
                if (tag != null) {
                    fragment.showQrDialog(
                        fundsWarning,
                        fundsCurrencySymbol,
                        networkName,
                        null,
                        tag
                    )
                }
            }
            27 -> {
                val fragment = host as ConfirmationFragment
                fragment.openCustomTabFromFragment(AppUrls.feesPath)
            }
            28 -> {
                val fragment = host as TransferNetworkBottomSheetFragment
                // Only the bottom sheet's dialog is dismissed, and when there is none nothing
                // happens.
                fragment.dialog?.dismiss()
            }
            else  -> {
                // Every action value not matched above lands here, so the host must be a
                // WithdrawAmountFragment.
                val fragment = host as WithdrawAmountFragment
                val listener = ShowAmountInputHandler(fragment)
                // The bottom sheet's callback forwards its result to ShowAmountInputHandler built
                // for this fragment.
                val bottomSheet = SubmitEmailBottomSheetFragment { listener(it) }
                // The sheet is shown in the parent fragment manager with no tag, so repeated
                // clicks can stack several sheets.
                bottomSheet.show(fragment.parentFragmentManager, null)
                // The timestamp uses a fresh formatter in the default locale and is logged after
                // the sheet is shown.
                val currentDate = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().time)
                DrmProviderFactory.emitPair("TimeStamp", currentDate,
                    TrackedEvent.EnterSubmitEmailButtonOnCryptoWithdraw)
            }
        }
    }
}
