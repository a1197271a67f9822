/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance is
 * built with a target object and an integer code, and onClick switches on that code, casts the
 * target to the one screen, view or action type that branch expects, and runs that screen's
 * action. The actions cover navigation, dialogs and bottom sheets, starting activities, a
 * multipart file upload, view-model calls and forwarding a click to another button. The listener
 * keeps no state of its own beyond the two constructor values, so the caller must pair each code
 * with a target of the matching type when it creates the listener.
 */
package im.crisp.client.internal.u

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager

import app.util.AppHelpers as Analytics

import textutil.toLatinDigits

import app.banking.callbacks.BankIdOptionType

import app.widget.SnackbarHelper

import android.content.pm.ActivityInfo

import com.bumptech.glide.Glide
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import app.kyc.companyinfo.DateOrPaymentClickListener

import app.di3.AppUrls

import app.ui3.styleDialogButtons

import app.ui4.TrackedEvent

import app.giftcard.coroutines.TimeSelectedCallback

import app.giftcard.OpenBalanceDetailCoroutine

import io.nordadex.stadroid.authentication.register.RegisterFragment
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment
import io.nordadex.stadroid.dashboard.presentation.NewMyOrdersFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.legalentitie.CompanyRegisteredInfoStep
import io.nordadex.stadroid.kyc.presentation.UploadBirthCertificateFragment
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment
import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicNationalCardFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicUploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingNationalCardFragment
import io.nordadex.stadroid.kyc.presentation.basic.NotMatchErrorDialogFragment
import io.nordadex.stadroid.main.presentation.ForceUpdateBottomSheetFragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardReceiverInfoStepFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCurrencyBottomSheet
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemedGiftCardReceiptFragment
import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment
import io.nordadex.stadroid.more.history.myorders.filter.OrdersFilterBottomSheetFragment
import io.nordadex.stadroid.more.history.transactions.TransactionSideFilterBottomSheetFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsInstallFragment
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment
import io.nordadex.stadroid.more.ticker.widget.TickerWidgetSettingFragment
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment
import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet
import io.nordadex.stadroid.profile.misc.AboutUsFragment

import ir.hamsaa.persiandatepicker.PersianDatePicker

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.launch

import app.kyc.async.UploadBirthCertificateObserver

import app.market.list.SortOrder

import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest


import app.util.AppHelpers as EventTracker

import trade.HorizontalTradeAction
import io.nordadex.stadroid.main.presentation.requestForScreen
import androidx.navigation.NavDeepLinkRequest

import app.ext.openUrl
import views.findCachedViewById
import views.simpleDateFormat

/**
 * Click listener shared by several screens; [d] selects the action and [e_3] is the screen or view it acts on.
 */
class i_2(@JvmField val e_3: Any, @JvmField val d: Int) :
    View.OnClickListener {

    /**
     * Each branch starts with an unchecked cast of e_3, so a code paired with the wrong target
     * type fails with a ClassCastException only when the view is tapped, not when the listener is
     * attached.
     */
    override fun onClick(view: View) {
        // Codes 0 to 28 have their own branches; any other value falls to the final else branch,
        // which treats e_3 as the about-us screen.
        when (d) {
            // Both the target and the clicked view are passed on unchanged, and this listener does
            // nothing further for codes 0 and 1.
            0 -> b_2.i(e_3 as b_2, view)
            1 -> {
                d_2.g(e_3 as d_2, view)
            }
            2 -> {
                val fragment = e_3 as RegisterFragment
                // The scanner is configured fully in this chain before initiateScan, since the
                // settings are read only when the scan starts: QR codes only, locked orientation,
                // no beep and a localized prompt.
                com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(fragment).apply {
                    setOrientationLocked(true)
                    setBeepEnabled(false)
                    setDesiredBarcodeFormats(com.google.zxing.BarcodeFormat.QR_CODE.name)
                    setPrompt(fragment.getString(R.string.qr_scanner_prompt))
                    // The scan result comes back to the fragment tagged with this request code, so
                    // it has to match the code that the fragment's result handling checks.
                    setRequestCode(118)
                }.initiateScan()
            }
            3 -> {
                val fragment = e_3 as DashboardHeaderFragment
                // The fee page is opened before the analytics event is logged; the event carries
                // no parameters, hence the null.
                fragment.openUrl(AppUrls.feesPath)
                Analytics.logEvent(TrackedEvent.EnterReadMoreOnCommissionLevelSection, null)
            }
            4 -> {
                val fragment = e_3 as DashboardFragment
                val navController = fragment.findNavController()
                // tabIndex is passed as the string "0", not an int, because it travels as a
                // deep-link query parameter; showCancelAllOrders asks the orders screen to offer
                // cancelling all orders.
                val bundle = bundleOf(
                    "tabIndex" to "0",
                    "showCancelAllOrders" to true
                )
                // Builds a deep link to the orders screen carrying the bundle as query parameters
                val uri = MyOrdersFragment::class.java.requestForScreen(bundle)
                // Navigating by deep-link request rather than by an action id lets the dashboard
                // reach the orders screen without a direct navigation action between the two.
                navController.navigate(NavDeepLinkRequest.Builder.fromUri(uri).build(), null)
            }
            5 -> {
                val fragment = e_3 as NewMyOrdersFragment
                OrdersFilterBottomSheetFragment().show(fragment.childFragmentManager, null)
            }
            6 -> {
                val fragment = e_3 as CompanyRegisteredInfoStep
                val inflater = fragment.layoutInflater
                val parentView = fragment.view as ViewGroup
                // The dialog layout is inflated with the fragment's root only for layout
                // parameters (attachToRoot false), because the dialog, not the fragment, becomes
                // its parent.
                val view = inflater.inflate(R.layout.finnotech_dialog_birthday_picker, parentView, false)
                // The picker lookup is nullable, so every later call on it uses ?. and is skipped
                // if the layout lacks that id.
                val datePicker: PersianDatePicker? = view.findViewById(R.id.date_picker)

                val dialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext())
                dialogBuilder.setTitle(R.string.select_company_establishment_date)
                val builder = dialogBuilder
                    .setView(view)
                    .setPositiveButton(
                        R.string.submit,
                        DateOrPaymentClickListener(fragment, datePicker, 0)
                    )
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                // The dialog is shown before the picker is configured; the remaining setup still
                // applies because it changes the already inflated picker view.
                builder.show().styleDialogButtons()

                // This only fills listener when it is empty, so a date picked earlier is shown
                // again when the dialog is reopened.
                if (fragment.listener == null) {
                    fragment.listener = ir.hamsaa.persiandatepicker.util.PersianCalendar()
                }

                datePicker?.setTypeFace(
                    ResourcesCompat.getFont(
                        fragment.requireContext(),
                        R.font.sans_main_bold
                    )
                )
                // A fresh PersianCalendar holds the current date, so the maximum year is the
                // current Persian year and no later establishment year can be chosen.
                datePicker?.setMaxYear(ir.hamsaa.persiandatepicker.util.PersianCalendar().getPersianYear())
                // The picker opens on the date held in fragment.listener: the one picked last
                // time, or today if this is the first opening.
                datePicker?.setDisplayPersianDate(fragment.listener)
            }
            7 -> {
                val fragment = e_3 as UploadBirthCertificateFragment
                // The File is used only for its name and size in the preview; the upload itself is
                // given the path string.
                val photoFile = File(fragment.imagePath)
                fragment.requireView().findViewById<LinearLayout>(R.id.content_area_section)
                    .background = ResourcesCompat.getDrawable(
                    fragment.resources,
                    R.drawable.evidence_section_background,
                    null
                )

                // These visibility changes swap the screen from review mode to uploading mode
                // before the request is built, so the progress layout is already visible when the
                // upload starts.
                fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_review_image)
                    .visibility = View.GONE
                fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_uploading_image)
                    .visibility = View.VISIBLE
                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.initial_layout)
                    .visibility = View.GONE
                fragment.requireView().findViewById<Group>(R.id.error_view_group).visibility = View.GONE
                fragment.requireView().findViewById<Group>(R.id.upload_view_group).visibility = View.VISIBLE

                fragment.requireView().findViewById<MaterialButton>(R.id.btn_send_image).visibility = View.GONE
                fragment.requireView().findViewById<TextView>(R.id.file_name).text = photoFile.name
                // Integer division by 1000 rounds down, so a 2,499-byte photo shows "2 KB" and any
                // file under 1,000 bytes, or a missing file whose length is 0, shows "0 KB".
                fragment.requireView().findViewById<TextView>(R.id.file_size).text =
                    (photoFile.length() / 1000).toString() + " KB"

                // Glide is bound to the fragment, so the preview load is cancelled with the
                // fragment's lifecycle.
                Glide.with(fragment)
                    .load(fragment.imagePath)
                    .into(fragment.requireView().findViewById<ShapeableImageView>(R.id.uploading_image))

                // currentToken() is read again for the header, and orEmpty() covers that second read
                // returning null.
                if (fragment.viewModel.tokenStore.currentToken() != null) {
                    // The endpoint URL passes through toLatinDigits first, so any non-Latin digits
                    // in it are turned into ASCII digits before the request is made.
                    val uploadObserver = MultipartUploadRequest(
                        fragment.requireContext(),
                        toLatinDigits(AppUrls.evidenceIrVerificationUrl)
                    ).setMethod("SUBMIT")
                        .addHeader("Authorization", fragment.viewModel.tokenStore.currentToken().orEmpty())
                        .addFileToUpload(fragment.imagePath, "birthCertificate")
                        .subscribe(
                            fragment.requireContext(),
                            fragment.viewLifecycleOwner,
                            UploadBirthCertificateObserver(fragment)
                        )
                    // Only a non-null subscription returns early; otherwise control falls through
                    // to the same logout path as a missing token.
                    if (uploadObserver != null) {
                        return
                    }
                }

                // No session token: send the user back to log in again
                fragment.findNavController().popBackStack(R.id.onboardingFinnotech0Fragment, true)
                // The activity is finished right after the back-stack pop, and the snackbar is
                // then shown on the fragment's view while the activity is closing.
                fragment.requireActivity().finish()
                SnackbarHelper.show(fragment.requireView(), R.string.login_again)
            }
            8 -> {
                val fragment = e_3 as UploadIdCardFragment
                val parentView = fragment.view as ViewGroup
                // The delayed transition is started before the box is hidden, so the layout change
                // is animated; starting it after the visibility change would leave nothing to
                // animate.
                TransitionManager.beginDelayedTransition(parentView, null)
                fragment.requireView().findViewById<ConstraintLayout>(R.id.new_id_card_box)
                    .visibility = View.GONE
                // The event records the click time as a formatted TimeStamp parameter, using the
                // fragment's own date format.
                EventTracker.logWithParam(
                    "TimeStamp",
                    fragment.simpleDateFormat.format(Calendar.getInstance().time),
                    TrackedEvent.FullKycStep3EnterHaveOldNationalCardButton
                )
            }
            9 -> {
                val fragment = e_3 as UploadSelfieFragment
                // Forwarding the click to the send button keeps the upload logic in that button's
                // handler, so both buttons behave the same.
                fragment.requireView().findViewById<MaterialButton>(R.id.btn_send_image).performClick()
            }
            10 -> {
                val fragment = e_3 as ClassicNationalCardFragment
                // The path and file are cleared before the name label and submit button, so the
                // fragment holds no stale image while its views show the empty state.
                fragment.imagePath = ""
                fragment.imageFile = null
                (fragment.findCachedViewById(R.id.imageName) as MaterialTextView).setText("")
                (fragment.findCachedViewById(R.id.submitNationalCard) as MaterialButton).isEnabled = false
                // showUploadState(false) puts the upload area back to its initial state after the
                // selected image has been cleared.
                fragment.showUploadState(false)
            }
            11 -> {
                val fragment = e_3 as ClassicUploadSelfieFragment
                // The selfie file is handed to the view model before the upload starts so that
                // submitSelfie can read it. It sets userResult to Loading first, so observers see
                // loading before any result.
                fragment.viewModel.selfieFile = fragment.selectedFile
                val viewModel = fragment.viewModel
                viewModel.submitSelfie()
            }
            12 -> {
                val fragment = e_3 as VideoRecordingNationalCardFragment
                // inclusive is false, so screens above advanceVerificationFlowFragment are removed
                // and that fragment stays on top for choosing another method.
                fragment.findNavController().popBackStack(R.id.advanceVerificationFlowFragment, false)
                // This format uses the device's default locale and month-day-year order, unlike
                // the fragment-level format used in code 8.
                val simpleDateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
                EventTracker.logWithParam(
                    "TimeStamp",
                    simpleDateFormat.format(Calendar.getInstance().time),
                    TrackedEvent.EnterVrChangeMethod
                )
            }
            13 -> {
                val fragment = e_3 as NotMatchErrorDialogFragment
                // The dialog is dismissed before the verification status load starts and the activity
                // finishes.
                fragment.dialog?.dismiss()
                val viewModel = fragment.viewModel
                viewModel.loadVerificationStatus()
                // finish() does not destroy the activity at once, so its supportIcon view can
                // still be found and clicked on the next line. The load runs on
                // viewModelScope, which is not tied to this dialog.
                fragment.requireActivity().finish()
                fragment.requireActivity().findViewById<MaterialCardView>(R.id.supportIcon)
                    .performClick()
            }
            14 -> {
                // Only dismisses the sheet; nothing else is started here.
                val fragment = e_3 as ForceUpdateBottomSheetFragment
                fragment.dismiss()
            }
            15 -> {
                val activity = e_3 as MainActivity
                // An explicit intent names LiveChatActivity directly, so no intent resolution
                // takes place.
                val intent = Intent(activity, LiveChatActivity::class.java)
                activity.startActivity(intent)
            }
            16 -> {
                val fragment = e_3 as LandscapeChartFragment
                // Leaves the landscape chart as its close button does: by forcing portrait orientation.
                fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            17 -> {
                val fragment = e_3 as MarketTabsFragment
                // Any value other than PairAsc, including null or a different sort order, becomes
                // PairAsc, so a first tap sorts ascending; PairAsc becomes PairDesc.
                fragment.viewModel.sortType.value =
                    if (fragment.viewModel.sortType.value == SortOrder.PairAsc) {
                        SortOrder.PairDesc
                    } else {
                        SortOrder.PairAsc
                    }
            }
            18 -> {
                val onClick = (e_3 as HorizontalTradeAction)
                // The action object carries its own behaviour, so this branch only calls perform()
                // on it.
                onClick.perform()
            }
            19 -> {
                val fragment = e_3 as GiftCardListFragment
                // An empty Bundle is passed, so the order screen gets no arguments and no
                // navigation options.
                fragment.findNavController().navigate(
                    R.id.action_giftCardListFragment_to_orderGiftCardFragment,
                    Bundle(),
                    null
                )
            }
            20 -> {
                val fragment = e_3 as EnterCardReceiverInfoStepFragment
                // timestamp is held as epoch milliseconds and becomes the Calendar that
                // TimeSelectedCallback receives together with the chosen hour and minute.
                val calendar =
                    (fragment.viewModel.timestamp.value as Long?)?.toLong()?.let { date ->
                        Calendar.getInstance().apply {
                            // Calendar.getInstance uses the device time zone, so a stored
                            // 1700000000000 gives the hour and minute of that instant in local
                            // time.
                            timeInMillis = date
                        }
                    }
                // A null timestamp means no date has been chosen yet. In that case no time
                // picker opens, and R.string.select_date_first is shown in a snackbar on the binding
                // root.
                if (calendar == null) {
                    val root = fragment.viewDataBinding.root
                    SnackbarHelper.show(
                        root,
                        R.string.select_date_first
                    )
                } else {
                    // The picker opens on the stored time's hour and minute, and these values are
                    // kept if the user accepts without moving it.
                    val hour = calendar[Calendar.HOUR_OF_DAY]
                    val minutes = calendar[Calendar.MINUTE]
                    val onTimeSelected = TimeSelectedCallback(calendar, fragment)
                    // These vars are captured by the change listener and the accept button, so
                    // Accept always passes the last position the picker reported.
                    var selectedHour = hour
                    var selectedMinute = minutes
                    val timePicker =
                        fragment.layoutInflater.inflate(
                            R.layout.spinner_time_picker,
                            fragment.requireView() as ViewGroup,
                            false
                        ) as TimePicker
                    timePicker.currentHour = hour
                    timePicker.currentMinute = minutes
                    // The 24-hour view lets hourOfDay run from 0 to 23 with no AM/PM field.
                    timePicker.setIs24HourView(true)
                    timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
                        selectedHour = hourOfDay
                        selectedMinute = minute
                    }
                    val dialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext())
                    dialogBuilder.setTitle(R.string.title_time_picker)
                    val builder = dialogBuilder
                        .setView(timePicker)
                        .setPositiveButton(R.string.accept) { _, _ ->
                            onTimeSelected(selectedHour, selectedMinute)
                        }
                        .setNegativeButton(R.string.dismiss, null)
                    builder.show().styleDialogButtons()
                }
            }
            21 -> {
                val fragment = e_3 as SelectCurrencyBottomSheet
                // A null selection is delivered as an empty string; the callback runs before
                // dismissal, and with no callback set the sheet is only dismissed.
                fragment.onCurrencySelected?.invoke(fragment.selectedItem.orEmpty())
                fragment.dialog?.dismiss()
            }
            22 -> {
                val fragment = e_3 as RedeemedGiftCardReceiptFragment
                // The coroutine runs on the fragment's lifecycleScope and is cancelled when that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch { OpenBalanceDetailCoroutine(fragment).run() }
            }
            23 -> {
                val fragment = e_3 as SoftwareSecondFactorStepsInstallFragment
                val intent = Intent(Intent.ACTION_VIEW)
                // The market scheme asks an app store to open the authenticator app's listing
                // page.
                intent.data =
                    Uri.parse("market://details?id=com.google.android.apps.authenticator2")
                fragment.startActivity(intent)
            }
            24 -> {
                val fragment = e_3 as NewTicketFragment
                // Uses view?. instead of requireView, so a tap after the view is destroyed does
                // nothing instead of throwing.
                fragment.view?.findViewById<MaterialButton>(R.id.submit_message)
                    ?.performClick()
            }
            25 -> {
                val fragment = e_3 as TickerWidgetSettingFragment
                val selectedItem =
                    "${fragment.userSettings.tickerUpdateFrequency} ${fragment.getString(R.string.second)}"
                val itemList = fragment.updateIntervals
                val title = fragment.getString(R.string.update_frequency)
                // The chosen interval is stored as tickerUpdateFrequency, as the screen's own list does.
                val listener: (String?) -> Unit = { it?.let { v -> fragment.userSettings.tickerUpdateFrequency = v.toInt() } }
                // The transaction-side filter sheet is reused here as a plain single-choice list.
                // It reads its title and selected item from the arguments, and its options come
                // from updateIntervals.
                val fragmentBottomSheet = TransactionSideFilterBottomSheetFragment()
                fragmentBottomSheet.onItemSelected = listener
                fragmentBottomSheet.options = itemList
                fragmentBottomSheet.arguments = bundleOf(
                    "selected_item" to selectedItem,
                    "title" to title
                )
                // Shown with the child fragment manager, so the sheet is tied to this settings
                // fragment.
                fragmentBottomSheet.show(fragment.childFragmentManager, null)
            }
            26 -> {
                val fragment = e_3 as MyAddressBookFragment
                // An empty Bundle is passed, so the add-address screen opens with no preset data.
                fragment.findNavController().navigate(
                    R.id.action_myAddressBookFragment_to_addCryptocurrencyAddressFragment,
                    Bundle(),
                    null
                )
            }
            27 -> {
                val view = e_3 as View
                // e_3 is a row view, not a fragment, so the click is forwarded to the row's more
                // button and runs its menu handling.
                view.findViewById<ImageButton>(R.id.more).performClick()
            }
            28 -> {
                val fragment = e_3 as BankIdMoreOptionBottomSheet
                // The DELETE option is reported before the sheet is dismissed; with no callback
                // set, the sheet is only closed.
                fragment.onOptionSelected?.invoke(BankIdOptionType.DELETE)
                fragment.dialog?.dismiss()
            }
            else -> {
                val fragment = e_3 as AboutUsFragment
                // Every code without its own branch ends here, so it must only be paired with an
                // about-us screen.
                fragment.openUrl(AppUrls.aboutUsPath)
            }
        }
    }
}
