/*
 * Routes a view click to one of 25 screen-specific actions, chosen by the integer type given at
 * construction. The single listener class is bound to any object, often a fragment, an activity or
 * an adapter, and onClick casts that object to the class the chosen branch expects before acting
 * on it. Most branches change views found by id in the target's root view, navigate, open dialogs
 * or sheets, or call view-model methods. Many branches also log a tracked event with the current
 * time, formatted by the target's simpleDateFormat.
 */
package im.crisp.client.internal.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch
import java.util.Calendar
import app.observers2.ClearOrdersClickListener
import app.observers2.DismissDialogListener
import app.profile.coroutines.SaveEmailResultHandler
import app.profile.coroutines.SubmitEmailResultHandler
import app.profile.coroutines.SubmitWithGoogleDoneHandler
import app.profile.coroutines.SubmitWithGoogleErrorHandler
import app.ticketing.TicketMessageAdapter
import app.ext.openCustomTabFromFragment
import app.ext.popBackStack
import app.di3.AppUrls
import app.util3.AppHelpers
import app.util.AppHelpers as EventTracker
import app.ui3.getCoinName
import app.ui3.styleDialogButtons
import app.ui4.TrackedEvent
import app.ui4.GoogleSignInHelper
import app.ui4.ImagePickerUtils
import chain.localizeChainResource
import views.showLoading
import views.ViewInflater.showTooltip
import views.simpleDateFormat
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import ir.arefdev.irdebitcardscanner.ScanActivityImpl
import ir.arefdev.irdebitcardscanner.ScanActivity
import im.crisp.client.internal.listener.ClickHandler
import im.crisp.client.internal.ui.ClickHandler2 as ClickActionHandler
import io.nordadex.stadroid.component.connection.ConnectionComponent
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.EvidenceDescriptionFragment
import io.nordadex.stadroid.kyc.presentation.EvidenceFragment
import io.nordadex.stadroid.kyc.presentation.UploadBirthCertificateFragment
import io.nordadex.stadroid.kyc.presentation.UploadEvidenceStepsFragment
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment
import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.advance.AdvanceVerificationFlowFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity
import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingNationalCardFragment
import io.nordadex.stadroid.kyc.presentation.basic.ApiConsoleErrorDialogFragment
import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment
import io.nordadex.stadroid.more.charity.presentation.CharityFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment
import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment
import io.nordadex.stadroid.more.history.myorders.filter.OrdersFilterBottomSheetFragment
import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment
import io.nordadex.stadroid.swap.presentation.SwapFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.data.model.DepositInfo
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment

/**
 * Custom multipurpose [View.OnClickListener] implementation.<br/>
 * It is bound with a target object and a type which in turn is used in [onClick] method to
 * handle different types of click events separately.
 *
 * @param target Object the click event acts on.
 * @param type   Type of the click event.
 *
 * @see ClickHandler
 * @see ClickActionHandler
 * @see ConnectionComponent
 * @see UploadBirthCertificateFragment
 * @see UploadIdCardFragment
 * @see UploadSelfieFragment
 * @see UploadEvidenceStepsFragment
 * @see EvidenceDescriptionFragment
 */
class MultiClickListener(
    val target: Any?,
    val type: Int
) : View.OnClickListener {

    /**
     * Dispatches on type. Each branch converts target with Class.cast, which returns null for a
     * null target and throws ClassCastException when target is of another class, so the type and
     * target passed at construction must match.
     */
    override fun onClick(view: View) {
        when (type) {
            // A null target is not skipped here: the cast yields null and the onClick call on it
            // throws NullPointerException.
            TYPE_CLICK_HANDLER -> ClickHandler::class.java.cast(target).onClick(view)

            TYPE_CLICK_ACTION_HANDLER -> {
                ClickActionHandler::class.java.cast(target).onClick(view)
            }

            TYPE_CONNECTION_COMPONENT_CONTINUE_BUTTON_HANDLER -> {
                // The safe call makes a null target a no-op in this branch.
                ConnectionComponent::class.java.cast(target)?.let {
                    it.findViewById<ConstraintLayout>(R.id.connectionStatusBackground).visibility =
                        View.GONE
                }
            }

            // Shows a tooltip built from two string resources, anchored to the clicked view inside
            // the fragment's root view.
            TYPE_DASHBOARD_HEADER_FRAGMENT_HEADER_INFO_TOOLTIP_HANDLER -> {
                DashboardHeaderFragment::class.java.cast(target)?.let {
                    // This local target shadows the property inside the let block and is the
                    // fragment's root view, not the fragment.
                    val target = it.requireView() as ViewGroup
                    val text =
                        it.getString(R.string.monthly_remain_tooltip)
                    val title =
                        it.getString(R.string.monthly_withdrawal_balance)

                    showTooltip(target, view, text, title)
                }
            }

            // Asks for confirmation before cancelling all orders; the cancel work happens only if
            // the positive button is pressed.
            TYPE_CLEAR_ORDERS_BUTTON_HANDLER -> {
                val target = DashboardFragment::class.java.cast(target)
                val dialogueBuilder =
                    MaterialAlertDialogBuilder(target.requireContext(), 0)

                dialogueBuilder.setTitle(R.string.warning)
                dialogueBuilder.setMessage(R.string.ensure_cancel_all_orders)

                val alertBuilder = dialogueBuilder.setPositiveButton(
                    R.string.yes_cancel_it,
                    ClearOrdersClickListener(target, view)
                ).setNegativeButton(
                    R.string.dismiss,
                    DismissDialogListener.DISMISS
                )

                // Styling runs on the dialog returned by show(), since an AlertDialog's buttons
                // exist only once it is shown.
                alertBuilder.show().styleDialogButtons()
            }

            TYPE_STEPS_ENTER_CONFIRM_HANDLER -> {

                val target = EvidenceDescriptionFragment::class.java.cast(target)
                // The safe cast means a parent of another class skips the step screen, but the
                // event below is still logged.
                val parent = (target.parentFragment) as? EvidenceFragment
                parent?.showUploadSteps()
                val timeStamp = target.simpleDateFormat.format(Calendar.getInstance().time)
                EventTracker.logWithParam(
                    "TimeStamp",
                    timeStamp,
                    TrackedEvent.FullKycStep3EnterConfirmButtonInEvidenceDescription
                )
            }

            TYPE_BIRTH_CERTIFICATE_UPLOAD_HANDLER -> {
                val target = UploadBirthCertificateFragment::class.java.cast(target)

                // Opens the camera or the image picker with a default config; the chosen image
                // comes back through the fragment's pickImageLauncher.
                ImagePickerUtils.launchCameraOrPicker(
                    target.pickImageLauncher,
                    target.requireContext(),
                    ImagePickerConfig()
                )
                val timeStamp = target.simpleDateFormat.format(Calendar.getInstance().time)
                EventTracker.logWithParam(
                    "TimeStamp",
                    timeStamp,
                    TrackedEvent.FullKycStep3EnterBirthCertificateSelectNewPictureButton
                )
            }

            // Returns the ID-card upload area to its starting state: the section background is
            // restored, the review and uploading layouts and the send button are hidden, and the
            // initial layout is shown again.
            TYPE_UPLOAD_ID_CARD_CANCEL_BUTTON -> {
                val target = UploadIdCardFragment::class.java.cast(target)

                target.requireView().findViewById<LinearLayout>(R.id.content_area_section)
                    .background = ResourcesCompat.getDrawable(
                    target.resources,
                    R.drawable.evidence_section_background,
                    null
                )
                target.requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).visibility =
                    View.GONE
                target.requireView().findViewById<ConstraintLayout>(R.id.layout_uploading_image).visibility =
                    View.GONE
                target.requireView().findViewById<LinearLayoutCompat>(R.id.initial_layout).visibility =
                    View.VISIBLE
                target.requireView().findViewById<MaterialButton>(R.id.btn_send_image).visibility =
                    View.GONE


                val timeStamp = target.simpleDateFormat.format(Calendar.getInstance().time)
                EventTracker.logWithParam(
                    "TimeStamp",
                    timeStamp,
                    TrackedEvent.FullKycStep3EnterNationalCardPictureCancelButton
                )
            }

            // Performs the same view reset as the ID-card cancel branch on the selfie screen; only
            // the tracked event differs.
            TYPE_UPLOAD_SELFIE_CANCEL_BUTTON -> {
                val target = UploadSelfieFragment::class.java.cast(target)

                target.requireView().findViewById<LinearLayout>(R.id.content_area_section)
                    .background = ResourcesCompat.getDrawable(
                    target.resources,
                    R.drawable.evidence_section_background,
                    null
                )
                target.requireView().findViewById<ConstraintLayout>(R.id.layout_review_image).visibility =
                    View.GONE
                target.requireView().findViewById<ConstraintLayout>(R.id.layout_uploading_image).visibility =
                    View.GONE
                target.requireView().findViewById<LinearLayoutCompat>(R.id.initial_layout).visibility =
                    View.VISIBLE
                target.requireView().findViewById<MaterialButton>(R.id.btn_send_image).visibility =
                    View.GONE



                val timeStamp = target.simpleDateFormat.format(Calendar.getInstance().time)
                EventTracker.logWithParam(
                    "TimeStamp",
                    timeStamp,
                    TrackedEvent.FullKycStep3EnterSelfiePictureCancelButton
                )
            }

            TYPE_FULL_KYC_VIDEO_RECORDING_OPTION_CLICK -> {
                val target = AdvanceVerificationFlowFragment::class.java.cast(target)

                // If the pending route is already "vr", the user is sent straight to the
                // requirements screen; otherwise the view model is asked to switch the KYC flow to
                // "vr". The event is logged in both cases.
                if (target.pendingRoute == "vr") {
                    target.findNavController().navigate(
                        R.id.action_advanceVerificationFlowFragment_to_videoRecordingRequirementFragment,
                        null,
                        null
                    )
                } else {
                    target.newVerificationViewModel.changeKycFlow("vr")
                }

                val timeStamp = target.simpleDateFormat.format(Calendar.getInstance().time)
                // Unlike the other KYC branches, this one logs two parameters, the time and the
                // chosen method "vr".
                EventTracker.trackEvent(
                    TrackedEvent.EnterVrMethod,
                    mapOf(
                        Pair("TimeStamp",timeStamp),
                        Pair("KYCMethod","vr"))
                )
            }
            TYPE_LIVENESS_SELFIE_CAPTURE_BUTTON -> {
                val target = LiveNessActivity::class.java.cast(target)

                val model = target.viewModel
                // Loading is written before submitLiveness runs, so any result that call writes to
                // profileResult is not replaced by Loading afterwards.
                model.profileResult.value = ApiResult.Loading
                model.submitLiveness()
            }

            TYPE_CLEAR_IMAGE_VR_NATIONAL_CARD -> {
                // Clears the chosen national-card image: the stored path becomes empty, the file
                // reference becomes null, the shown name is blanked, and the preview is hidden.
                val target = VideoRecordingNationalCardFragment::class.java.cast(target)
                target.imagePath = ""
                target.imageFile = null

                target.requireView().findViewById<MaterialTextView>(R.id.imageName).text = ""
                target.showSelectedImage(false)
            }

            TYPE_API_CONSOLE_ERROR_CANCEL_BUTTON_CLICK -> {
                val target = ApiConsoleErrorDialogFragment::class.java.cast(target)

                // The dialog is dismissed and its host activity finished before popBackStack is
                // called on the fragment.
                target.dialog?.dismiss()

                target.requireActivity().finish()
                target.popBackStack()
            }

            TYPE_FILTER_DATE_INPUT_CLICKED -> {
                val target = TelreNexFilterBottomSheetFragment::class.java.cast(target)

                // Forwards the click to the date field's edit text, so that field's own click
                // handling runs; if the layout has no edit text, nothing happens.
                target.requireView()
                    .findViewById<TextInputLayout>(R.id.date_range_selector).editText?.performClick()
            }

            TYPE_CHART_BACK_BUTTON_CLICKED -> {
                val target = LandscapeChartFragment::class.java.cast(target)

                target.requireActivity().onBackPressed()
            }

            TYPE_CHARITY_BLOG_CLICKED -> {
                val target = CharityFragment::class.java.cast(target)

                target.openCustomTabFromFragment(
                    AppUrls.exnikoBlogPath
                )
            }

            TYPE_GIFTCARD_ITEM_CLICKED -> {
                // Example: a currency symbol of "usdt" opens the swap for "USDT".
                val target = EnterCardValueStepFragment::class.java.cast(target)

                // Opens the swap for the card's currency, as the card-number field's own click does.
                target.openSwap(
                    target.viewModel.currencySymbol.value.uppercase()
                )
            }

            TYPE_FILTER_ORDERS -> {
                val target = MyOrdersFragment::class.java.cast(target)

                // A new sheet is created on each click and shown without a tag, so it cannot later
                // be looked up by tag.
                val bottomSheet = OrdersFilterBottomSheetFragment()

                bottomSheet.show(target.childFragmentManager, null)
            }

            TYPE_CLOSE_TICKET_BUTTON -> {
                val target = TicketMessageAdapter::class.java.cast(target)

                target.onCloseTicket()
            }

            TYPE_ADD_BANK_CARD_ACTIVITY_LAUNCH_BUTTON_CLICKED -> {
                val target = AddBankCardFragment::class.java.cast(target)

                // warmUp runs before the scan activity is started; the scan result arrives through
                // the fragment's activityResultLauncher.
                ScanActivity.warmUp(target.requireActivity())
                target.activityResultLauncher.launch(
                    Intent(
                        target.requireContext(),
                        ScanActivityImpl::class.java
                    )
                )
            }

            TYPE_BANKING_INFO_ADD_BUTTON_CLICKED -> {
                val target = BankingInfoFragment::class.java.cast(target)

                // Navigates to the add-card screen with an empty argument bundle.
                target.findNavController().navigate(
                    R.id.action_bankingInfoFragment_to_addBankCardFragment,
                    Bundle(),
                    null
                )
            }

            TYPE_SUBMIT_WITH_GOOGLE_HANDLER -> {
                val target = SubmitEmailBottomSheetFragment::class.java.cast(target)

                // The Google button shows loading and the form is disabled first, so the user
                // cannot submit again while sign-in is running; nothing in this branch enables
                // them again.
                val submitWithGoogleButton =
                    target.requireView().findViewById<MaterialButton>(R.id.submitWithGoogle)
                submitWithGoogleButton.showLoading()
                target.setFormEnabled(false)
                // Sign-in starts as a Login request for the hosting activity.
                target.googleAuthenticator.signIn(
                    target.requireActivity(),
                    GoogleSignInHelper.AuthRequestType.Login
                )
                // The four callbacks are assigned in this same click call, right after signIn.
                // Success goes to SubmitEmailResultHandler, errors to
                // SubmitWithGoogleErrorHandler, cancellation to SubmitWithGoogleDoneHandler, and
                // sign-in status to SaveEmailResultHandler, each bound to this fragment.
                target.googleAuthenticator.onSuccess =
                    SubmitEmailResultHandler(
                        target
                    )
                target.googleAuthenticator.onError =
                    SubmitWithGoogleErrorHandler(
                        target
                    )
                target.googleAuthenticator.onCancel =
                    SubmitWithGoogleDoneHandler(
                        target
                    )
                target.googleAuthenticator.onSignInStatus =
                    SaveEmailResultHandler(
                        target
                    )

            }

            TYPE_SWAP_RESET_RESULT_CLICK -> {
                val target = SwapFragment::class.java.cast(target)

                // The fragment's own root view is passed to toggleSwapResult.
                target.toggleSwapResult(target.requireView())
            }

            TYPE_IMPORT_TV_BACK_BUTTON_CLICKED -> {
                @Suppress("UNCHECKED_CAST")
                val onBackButtonClicked = target as (View) -> Any?

                onBackButtonClicked(view)
            }

            // Opens a QR dialog for the deposit address of the fragment's coin; the title is the
            // localized deposit text filled with that coin's display name.
            TYPE_SHOW_QR_CODE_DIALOG -> {
                val target = DepositFragment::class.java.cast(target)

                val dialogTitle = target.getString(
                    R.string.wallet_address_deposit_content,
                    getCoinName(target.symbol, target.requireContext())
                )

                // The address is read only when depositInfo holds ApiResult.Success; any other
                // state, or a success with no DepositInfo, gives null.
                val address = (target.viewModel.depositInfo.value
                    .let { it as? ApiResult.Success<*> }
                    ?.response as DepositInfo?)?.address

                // This local type shadows the listener's type property. It holds the coin name for
                // the selected network's cryptocurrency, or null when no network is selected.
                val type =
                    target.viewModel.selectedNetwork.value?.let { network ->
                        getCoinName(
                            network.cryptocurrencySymbol,
                            target.requireContext()
                        )
                    }

                // The localized chain name of the selected network, or null when no network is
                // selected.
                val network = target.viewModel.selectedNetwork.value?.let { network ->
                    target.getString(network.chain.localizeChainResource())
                }

                // Without an address no dialog is shown; the type and the network may still be
                // null when passed.
                if (address != null) target.showQrDialog(
                    dialogTitle,
                    type,
                    network,
                    address,
                    null
                )
            }

            else -> {
                // Every type not matched above, including values outside 0 to 24, ends up here, so
                // such a listener must be bound to an OnlineDepositFiatFragment or the cast
                // throws.
                val target = OnlineDepositFiatFragment::class.java.cast(target)

                // Asks the fiat deposit screen's view model to reload its data.
                target.viewModel.refresh()
            }
        }
    }

    /**
     * The constants are private, so code that builds this listener passes the matching integer
     * directly. Each value must stay paired with its branch in onClick.
     */
    companion object {

        /** Type for clicks handled by a [ClickHandler].  */
        private const val TYPE_CLICK_HANDLER = 0

        /** Type for clicks handled by a [ClickActionHandler].  */
        private const val TYPE_CLICK_ACTION_HANDLER = 1

        /** Type for hiding the connection status background.  */
        private const val TYPE_CONNECTION_COMPONENT_CONTINUE_BUTTON_HANDLER = 2

        /** Type for identify header icon clicked  */
        private const val TYPE_DASHBOARD_HEADER_FRAGMENT_HEADER_INFO_TOOLTIP_HANDLER = 3

        /** Type for identify delete all orders button clicked  */
        private const val TYPE_CLEAR_ORDERS_BUTTON_HANDLER = 4

        /** Type for identify steps before upload image clicked  */
        private const val TYPE_STEPS_ENTER_CONFIRM_HANDLER = 5

        /** Type for identify upload certificate clicked  */
        private const val TYPE_BIRTH_CERTIFICATE_UPLOAD_HANDLER = 6

        /** Type for identify upload NationalCard cancel clicked  */
        private const val TYPE_UPLOAD_ID_CARD_CANCEL_BUTTON = 7

        /** Type for identify upload Selfie cancel clicked  */
        private const val TYPE_UPLOAD_SELFIE_CANCEL_BUTTON = 8

        /** Type for identify full kyc video recording option click  */
        private const val TYPE_FULL_KYC_VIDEO_RECORDING_OPTION_CLICK = 9

        /**
         * Type for submitting the liveness selfie of a LiveNessActivity.
         */
        private const val TYPE_LIVENESS_SELFIE_CAPTURE_BUTTON = 10

        /**
         * Type for clearing the national-card image chosen during video-recording verification.
         */
        private const val TYPE_CLEAR_IMAGE_VR_NATIONAL_CARD = 11

        /**
         * Type for cancelling the API console error dialog, which also finishes its activity.
         */
        private const val TYPE_API_CONSOLE_ERROR_CANCEL_BUTTON_CLICK = 12

        /**
         * Type for opening the date range input in the filter sheet.
         */
        private const val TYPE_FILTER_DATE_INPUT_CLICKED = 13

        /**
         * Type for the back button of the landscape chart.
         */
        private const val TYPE_CHART_BACK_BUTTON_CLICKED = 14

        /**
         * Type for opening the blog address from the charity screen.
         */
        private const val TYPE_CHARITY_BLOG_CLICKED = 15

        /**
         * Type for a gift-card value click that opens the swap screen.
         */
        private const val TYPE_GIFTCARD_ITEM_CLICKED = 16

        /**
         * Type for opening the orders filter sheet.
         */
        private const val TYPE_FILTER_ORDERS = 17

        /**
         * Type for closing a ticket through its message adapter.
         */
        private const val TYPE_CLOSE_TICKET_BUTTON = 18

        /**
         * Type for launching card scanning from the add-bank-card screen.
         */
        private const val TYPE_ADD_BANK_CARD_ACTIVITY_LAUNCH_BUTTON_CLICKED = 19

        /**
         * Type for navigating from banking info to adding a card.
         */
        private const val TYPE_BANKING_INFO_ADD_BUTTON_CLICKED = 20

        /**
         * Type for submitting an email by signing in with Google.
         */
        private const val TYPE_SUBMIT_WITH_GOOGLE_HANDLER = 21

        /**
         * Type for toggling the swap result view.
         */
        private const val TYPE_SWAP_RESET_RESULT_CLICK = 22

        /**
         * Type whose target is a click function called with the clicked view.
         */
        private const val TYPE_IMPORT_TV_BACK_BUTTON_CLICKED = 23

        /**
         * Type for showing the deposit address QR dialog.
         */
        private const val TYPE_SHOW_QR_CODE_DIALOG = 24
    }
}
