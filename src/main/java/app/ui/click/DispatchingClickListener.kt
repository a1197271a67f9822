/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor's integer
 * picks a branch, and the untyped target is cast to the fragment, activity, view holder or widget
 * that branch expects. Each branch then drives that object's own view model, navigation, dialogs,
 * permissions or analytics. A type and target that don't match throw ClassCastException only when
 * the click happens, so whoever creates a listener must pair each type with the class its branch
 * casts to. Any unmatched type, including negative values and values above 28, falls into the last
 * branch.
 */
package app.ui.click

import views.simpleDateFormat
import app.util.AppHelpers as AnalyticsLogger
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.ext.openCustomTabFromFragment
import chain.localizeChainResource
import app.util.AndroidUtils.copyToClipboard
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import app.ui4.TrackedEvent
import app.ui4.ImagePickerUtils
import im.crisp.client.internal.ui.a_2
import im.crisp.client.internal.ui.b_2
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment
import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.AlphaRealityVideoOnboardingFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.NationalCardSerialNumberFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.RecordingVideoFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.VrPermissionDialogFragment
import io.nordadex.stadroid.kyc.presentation.basic.VerificationAlmostCompletedFragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.presentation.marketlist.MarketSearchFragment
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment
import io.nordadex.stadroid.more.MoreFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment
import io.nordadex.stadroid.more.security.presentation.logs.LogTypeFilterBottomSheetFragment
import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsConfigureFragment
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment
import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment
import io.nordadex.stadroid.profile.addressbook.NetworkFilterBottomSheetFragment
import io.nordadex.stadroid.profile.presentation.ProfileFragment
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment
import io.nordadex.stadroid.profile.welcome.WelcomeActivity
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawLimitationDialogFragment
import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayInfoFragment
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import app.kyc.ui.LevelViewHolder
import app.kyc.async.VrVerificationUploader
import app.widget.SnackbarHelper
import app.ui3.addStepFloored
import app.ui3.addStepToPrice
import trade.OrderSide
import trade.OrderType
import app.di3.AppUrls
import views.ViewUtils

/** Click listener that routes each click to the handler selected by [type]. */
class DispatchingClickListener(
    val target: Any?,
    val type: Int) : View.OnClickListener {

    /**
     * The view may be null. Most branches ignore it; branches 2, 3 and 26 pass it on, and the
     * final branch needs it to be non-null.
     */
    override fun onClick(view: View?) {
        // Nothing is stored between clicks, so each branch reads fresh state from the target every
        // time it runs.
        when (type) {
            // A click of a class the tree doesn't have (the first commit calls it ControllerHandlingListener's
            // handle), merged here by R8 among the libraries' ones; only that class creates this kind.
            0 -> {}
            1 -> {
                // Opens the system settings page of this app
                val activity = target as ImagePickerActivity
                // The "package:" URI built from the activity's own package name makes settings
                // open on this app's details page rather than on a general list.
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", activity.packageName, null),
                )
                intent.addCategory("android.intent.category.DEFAULT")
                // NEW_TASK starts settings as its own task, NO_HISTORY drops it from the back
                // stack once the user leaves it, and EXCLUDE_FROM_RECENTS keeps it off the recents
                // list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                activity.startActivity(intent)
            }
            // Branches 2 and 3 hand both the cast target and the clicked view to functions on
            // those classes.
            2 -> a_2.f(target as a_2, view)
            3 -> b_2.r(target as b_2, view)
            4 -> {
                // The OTP field is reached in three steps: the step-0 container, then the
                // two_factor_code layout inside it, then that layout's edit text.
                val editTextOtp = (target as OnboardingFinnotech0Fragment).view
                    ?.findViewById<View>(R.id.sms_otp_input_step0)
                    ?.findViewById<TextInputLayout>(R.id.two_factor_code)
                    ?.editText as OtpTextInputEditText
                // Null text counts as length 0. For example, with numberOfChars = 6 and 4 digits
                // typed, 4 < 6 shows the error and nothing is sent.
                if ((editTextOtp.text?.length ?: 0) < editTextOtp.numberOfChars) {
                    target.view?.findViewById<View>(R.id.sms_otp_input_step0)
                        ?.findViewById<TextInputLayout>(R.id.two_factor_code)
                        ?.error = target.getString(R.string.enter_code_completely)
                } else {
                    // Only a code whose length reaches numberOfChars gets here.
                    target.sendOtp(editTextOtp.text.toString())
                }
            }
            5 -> {
                // The picker options come from the fragment's evidenceStepsFragment. The analytics
                // event is logged after the launch call.
                ImagePickerUtils.launchCameraOrPicker(
                    (target as UploadIdCardFragment).imagePicker,
                    target.requireContext(),
                    target.evidenceStepsFragment.pickerOptions(),
                )
                // Each analytics call uses the key "TimeStamp", the current time formatted by the
                // fragment's own formatter, and an event constant.
                AnalyticsLogger.log(
                    "TimeStamp",
                    target.simpleDateFormat.format(Calendar.getInstance().time),
                    TrackedEvent.FullKycStep3EnterNationalCardSelectPictureButton,
                )
            }
            6 -> {
                (target as UploadSelfieFragment).openCustomTabFromFragment(AppUrls.commitmentPath)
                AnalyticsLogger.log(
                    "TimeStamp",
                    target.simpleDateFormat.format(Calendar.getInstance().time),
                    TrackedEvent.FullKycStep3EnterSeeAndDownloadCommitmentButton,
                )
            }
            7 -> {
                // Reads the pager's current index. The pager is looked up again below instead of
                // being kept in a variable.
                val viewPagerIndex = ((target as AlphaRealityVideoOnboardingFragment).findChildView(
                    R.id.onboardingViewPager
                ) as ViewPager2).currentItem
                // Moves forward only when a next page exists. With 3 pages and index 2, 2 + 1 < 3
                // is false, so the last page stays shown.
                if (viewPagerIndex + 1 < target.alphaAdapter.itemCount) {
                    (target.findChildView(R.id.onboardingViewPager) as ViewPager2).apply {
                        // The increment happens inside apply, so currentItem refers to the pager's
                        // property.
                        currentItem = currentItem + 1
                    }
                }
            }
            // Pops back to advanceVerificationFlowFragment. The false argument keeps that
            // destination itself on the stack.
            8 -> {
                (target as NationalCardSerialNumberFragment).findNavController().popBackStack(
                    R.id.advanceVerificationFlowFragment,
                    false,
                )
                // This branch formats the time with a new formatter using a fixed pattern, not the
                // fragment's formatter.
                AnalyticsLogger.log(
                    "TimeStamp",
                    SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().time),
                    TrackedEvent.EnterArChangeMethod,
                )
            }
            9 -> {
                (target as RecordingVideoFragment).newVerificationViewModel.run {
                    // Loading is set before the coroutine starts, so observers of settingsResult
                    // see the loading state before any upload result.
                    settingsResult.value = ApiResult.Loading
                    viewModelScope.launch {
                        // The uploader receives the whole view model. Because it runs in
                        // viewModelScope, it is cancelled when the view model is cleared.
                        VrVerificationUploader(this@run).upload()
                    }
                }
            }
            10 -> {
                val fragment = target as VrPermissionDialogFragment
                // If permissions are already granted, verification finishes at once. Otherwise
                // they are requested first.
                if (fragment.hasRequiredPermissions()) {
                    fragment.completeVerification()
                } else {
                    // The request goes through the activity, so its result reaches the activity's
                    // onRequestPermissionsResult with request code 10.
                    ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        VrPermissionDialogFragment.REQUIRED_PERMISSIONS,
                        10,
                    )
                }
            }
            11 -> {
                val fragment = target as VerificationAlmostCompletedFragment
                // Starts MainActivity with the boolean extra "FiatDepositFragment" set to true.
                fragment.startActivity(
                    Intent(fragment.requireContext(), MainActivity::class.java).apply {
                        putExtra("FiatDepositFragment", true)
                    },
                )
                // Finishing the current activity stops Back from returning to this screen.
                fragment.requireActivity().finish()
                // One timestamp is formatted once and shared, so both events carry the same time.
                val time = fragment.simpleDateFormat.format(Calendar.getInstance().time)
                AnalyticsLogger.log("TimeStamp", time, TrackedEvent.GoToAppButtonInFinishFastKycDialog)
                // Two different events are logged for this single click.
                AnalyticsLogger.log("TimeStamp", time, TrackedEvent.EnterStartTradeButtonInBasicDone)
            }
            // Passes the holder's absolute adapter position with a null second element. The
            // position is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            12 -> {
                (target as LevelViewHolder).onLevelClick.invoke(
                    Pair(target.absoluteAdapterPosition, null)
                )
            }
            // Hands the current value of dateRangeLiveData, which may be null, to the view model.
            13 -> {
                (target as NewTelreNexFragment).telreNexViewModel.setDateRange(target.dateRangeLiveData.value)
            }
            // Leaves the search screen through the activity's normal back handling.
            14 -> {
                (target as MarketSearchFragment).requireActivity().onBackPressed()
            }
            15 -> {
                (target as HorizontalTradeFragment).viewModel.run {
                    // Market orders raise buyOrderAmount with addStepFloored, using the market's
                    // quoteMin and priceStep. Other order types use addStepToPrice with the amount
                    // step. Both start from zero when the amount is null.
                    if (selectedOrderType.value == OrderType.Market) {
                        buyOrderAmount.value = addStepFloored(
                            buyOrderAmount.value ?: BigDecimal.ZERO,
                            (selectedMarket.value as Market?)?.quoteMin,
                            (selectedMarket.value as Market?)?.priceStep,
                        )
                    } else {
                        // When there is no selected market or its amountStep is null, the
                        // fragment's buy-side amount step is used instead.
                        buyOrderAmount.value = addStepToPrice(
                            buyOrderAmount.value ?: BigDecimal.ZERO,
                            (selectedMarket.value as Market?)?.amountStep
                                ?: target.getAmountStep(OrderSide.Buy),
                        )
                    }
                }
            }
            // Only a MainActivity host opens authentication. For any other host the safe cast
            // gives null and the click does nothing.
            16 -> {
                (target as MoreFragment).requireActivity().run {
                    (this@run as? MainActivity)?.apply {
                        openAuthentication(null)
                    }
                }
            }
            // Forwards the click to the card-number edit text, so that field's own click handling
            // runs.
            17 -> {
                (target as EnterCardValueStepFragment).viewDataBinding.cardNumberInput.editText?.performClick()
            }
            // redeemGiftCard runs in a coroutine tied to the view model's lifetime.
            18 -> {
                val fragment = target as RedeemGiftCardFragment
                fragment.viewModel.run {
                    viewModelScope.launch {
                        redeemGiftCard()
                    }
                }
            }
            19 -> {
                val securityLogsFragment = target as SecurityLogsFragment
                // The label is taken from the first element of the selected log-type pair. That
                // pair must be non-null when the button is clicked.
                val selectedLogType = securityLogsFragment.getLogTypeLabel(
                    securityLogsFragment.viewModel.selectedLogType.value!!.first
                )
                val logTypeFilter = LogTypeFilterBottomSheetFragment()
                // The sheet reports its choice back to the fragment, which applies the filter.
                logTypeFilter.onItemSelected = { selectedItem: String? ->
                    securityLogsFragment.onLogTypeSelected(selectedItem)
                }
                // The current label is passed under "selected_item" so the sheet can show which
                // choice is active.
                logTypeFilter.arguments = bundleOf("selected_item" to selectedLogType)
                // showNow commits the sheet at once. Branch 22 uses show, which is committed
                // asynchronously.
                logTypeFilter.showNow(securityLogsFragment.childFragmentManager, null)
            }
            20 -> {
                // The clipboard copy runs only while the fragment is attached to an activity.
                val activity = (target as SoftwareSecondFactorStepsConfigureFragment).activity
                if (activity != null) {
                    copyToClipboard(
                        activity,
                        "uri",
                        Uri.parse(target.secret ?: "")
                            .getQueryParameter("secret")?.trim() ?: "",
                    )
                }
                // The confirmation is shown on the fragment's own view.
                SnackbarHelper.show(target.requireView(), R.string.copied_to_clipboard)
            }
            21 -> {
                (target as NewTicketFragment).apply {
                    // Shows the add-attachment button again and hides the attachment card, so the
                    // ticket form no longer shows an attachment.
                    view?.findViewById<MaterialButton>(R.id.add_attachment)?.visibility =
                        View.VISIBLE
                    view?.findViewById<MaterialCardView>(R.id.layout_attachment)?.visibility =
                        View.GONE
                }
            }
            22 -> {
                (target as AddCryptocurrencyAddressFragment).apply {
                    // The title and the current selection are sent to the sheet as arguments.
                    val title = getString(R.string.select_network_type)
                    // A null network list becomes an empty list, so the sheet always gets a list.
                    val networks = viewModel.networks ?: emptyList()
                    // With no selected network, the sheet marks "show all". Otherwise it marks the
                    // localized name of the selected chain.
                    val selectedName = getString(when (val type = viewModel.selectedNetwork?.chain) {
                        null -> {
                            R.string.show_all
                        }
                        else -> {
                            type.localizeChainResource()
                        }
                    })
                    val networkFilter = NetworkFilterBottomSheetFragment()
                    // The chosen network is matched against the view model's list by comparing
                    // localized chain names, not by object identity.
                    networkFilter.onNetworkSelected = { network ->
                        val selectedItem = getString(network.chain.localizeChainResource())
                        viewModel.networks?.firstOrNull {
                            it.chain?.localizeChainResource()?.let { name -> getString(name) } == selectedItem
                        }?.let {
                            // Assigns only when the match differs from the current selection, so
                            // choosing the same network again leaves it untouched.
                            if (viewModel.selectedNetwork != it) {
                                viewModel.selectedNetwork = it
                            }
                        }
                    }
                    networkFilter.networks = networks
                    networkFilter.arguments = bundleOf(
                        "selected_item" to selectedName,
                        "title" to title,
                    )
                    networkFilter.show(childFragmentManager, null)
                }
            }
            // Navigates to personal information with an empty bundle and no navigation options.
            23 -> {
                (target as ProfileFragment).findNavController()
                    .navigate(
                        R.id.action_profileFragment_to_personalInformationFragment,
                        Bundle(),
                        null,
                    )
            }
            24 -> {
                (target as SubmitEmailBottomSheetFragment).let {
                    // isVerifying decides the action: while verifying, the click asks for a new
                    // code; otherwise it submits the email typed in the input.
                    if (it.isVerifying) {
                        with(it.viewModel) {
                            viewModelScope.launch {
                                requestVerificationCode()
                            }
                        }
                    } else {
                        with(it.viewModel) {
                            val email = (it.findViewCached(R.id.emailInput) as TextInputLayout).editText?.text.toString()
                            viewModelScope.launch {
                                submitEmail(email)
                            }
                        }
                    }
                    // The countdown starts and resend is enabled right after the coroutine is
                    // launched, whichever branch ran and before any result arrives.
                    it.countDownTimer.start()
                    it.setResendEnabled(true)
                    // Uses a fixed-pattern formatter, the same pattern as branch 8.
                    AnalyticsLogger.log(
                        "TimeStamp",
                        SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().time),
                        TrackedEvent.EnterSendOtpInSubmitEmail,
                    )
                }
            }
            25 -> {
                (target as WelcomeActivity).navigateToMain()
            }
            26 -> {
                (target as OtpTextInputEditText).apply {
                    // Moves the caret to the end of the text before passing the click on. The text
                    // must be non-null here.
                    setSelection(text!!.length)
                    // The stored listener is optional; if it is absent, only the caret moves.
                    clickListener?.onClick(view)
                }
            }
            // Opens the fees page in a custom tab.
            27 -> {
                (target as WithdrawAmountFragment).openCustomTabFromFragment(AppUrls.feesPath)
            }
            28 -> {
                (target as WithdrawLimitationDialogFragment).dialog?.dismiss()
                target.viewModel.confirmed.value = true
            }
            else -> {
                val fragment = target as FiatPayInfoFragment
                // Hides the keyboard using the clicked view before starting the transaction.
                ViewUtils.hideKeyboard(view!!)
                // The transaction type must match one of the two strings exactly. Any other value
                // sends nothing.
                when (fragment.transactionType) {
                    "trxTypeDeposit" -> { fragment.viewModel.doDepositTransaction(fragment.paymentInfo()) }
                    "trxTypeWithdraw" -> { fragment.viewModel.doWithdrawTransaction(fragment.paymentInfo()) }
                }
            }
        }
    }
}
