/*
 * Routes clicks from many screens through one View.OnClickListener, picking the action by an
 * integer id. The constructor stores the target object and the id, and onClick casts the target to
 * the type that id expects before running that screen's action. The actions navigate, show dialogs
 * or bottom sheets, launch activities, change view-model values or send analytics events. No state
 * is kept beyond the two constructor values, and every value an action uses is read at the moment
 * of the click. Each id must be paired with a target of the matching type, or the cast throws when
 * the view is clicked.
 */
package app.observer

import app.util.AndroidUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.kyc.legalentitie.CompanyRegisteredInfoStep
import io.nordadex.stadroid.kyc.presentation.advance.alpha.AlphaRealityRequirementFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessGuideBottomSheetFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicNationalCardFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingOnboardingFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.VrPermissionDialogFragment
import io.nordadex.stadroid.kyc.presentation.basic.NotMatchErrorDialogFragment
import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech2Fragment
import io.nordadex.stadroid.main.presentation.ForceUpdateBottomSheetFragment
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardReceiverInfoStepFragment
import io.nordadex.stadroid.more.history.transactions.TransactionSideFilterBottomSheetFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsInstallFragment
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowFragment
import io.nordadex.stadroid.more.ticker.widget.TickerWidgetSettingFragment
import io.nordadex.stadroid.more.ticker.widget.WidgetSettingActivity
import io.nordadex.stadroid.profile.presentation.PersonalInformationFragment
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment
import io.nordadex.stadroid.swap.presentation.SwapFilterFragment
import io.nordadex.stadroid.swap.presentation.SwapFragment
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawConfirmationBottomSheet
import ir.arefdev.irdebitcardscanner.ScanActivityImpl
import ir.arefdev.irdebitcardscanner.ScanActivity
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import app.ext.StoreLauncher
import app.ext.openCustomTabFromFragment
import app.ext.requireAuthenticationWithMessage
import app.di3.AppUrls
import androidx.navigation.fragment.NavHostFragment as NavigationUtils
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig as ImageConfig
import app.ui3.addStepToPrice
import app.ui3.floorToStep
import app.ui3.parseDigits
import app.kyc.async.LogoutRunner
import app.ui4.TrackedEvent
import app.ui4.ImagePickerUtils
import app.util3.AppHelpers
import app.main.coroutines.EnterForceUpdateAction
import app.profile.coroutines.EmailUpdateAction
import app.currency.DestSearchCallback
import app.balance.BalanceDetailLaunchHandler
import app.market.list.SortOrder
import app.util.AppHelpers as DrmProviderFactory
import kotlinx.coroutines.launch
import im.crisp.client.internal.ui.b_2

/** Shared click listener: [clickId] picks which screen action runs, [target] is the object that action works on. */
class ClickRouter(val target: Any, val clickId: Int) : View.OnClickListener {
    /**
     * Only id 1 uses the clicked view; every other branch works from the target alone.
     */
    override fun onClick(view: View) {
        // Ids 0 to 26 have their own branches. Any other value, including a negative one, falls to
        // the else branch, which expects a WithdrawConfirmationBottomSheet.
        when (clickId) {
            0 -> (target as ImagePickerActivity).handleBackPress()
            1 -> b_2.m(target as b_2, view)
            2 -> {
                val fragment = target as DashboardHeaderFragment
                fragment.openCustomTabFromFragment(AppUrls.feesPath)
                // The analytics event is sent after the fees page is opened, with null as its
                // second argument.
                AppHelpers.trackEvent(TrackedEvent.EnterReadMoreOnKycLevelSection, null)
            }
            // For id 3 the target is a plain View. The click is forwarded to its btn_filter child,
            // so that button's own listener does the work.
            3 -> (target as View).findViewById<MaterialButton>(R.id.btn_filter).performClick()
            4 -> {
                val fragment = target as CompanyRegisteredInfoStep
                // The current size of signatureOwners is passed with the two input bindings; for
                // example, two listed owners pass 2. The value must be a non-null List, or the
                // cast fails.
                fragment.addSignatureOwner(fragment.viewBinding.natCodeOfSignOwner, fragment.viewBinding.fullNameOfSignOwner, (fragment.viewModel.signatureOwners.value as List<*>).size)
            }
            5 -> {
                val fragment = target as AlphaRealityRequirementFragment
                NavigationUtils.findNavController(fragment).navigate(R.id.action_alphaRealityRequirementFragment_to_alphaRealityFragment, null, null)
                // The timestamp uses the pattern month-day-year and 24-hour time, formatted in the
                // default locale and time zone. It is emitted together with the button event after
                // navigation starts.
                DrmProviderFactory.emitPair("TimeStamp", SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()), TrackedEvent.EnterStartArKycButton)
            }
            6 -> (target as LiveNessGuideBottomSheetFragment).dismiss()
            7 -> {
                val fragment = target as ClassicNationalCardFragment
                // The picker config asks for the front camera with overlay enabled, and takes its
                // maximum size from a string resource. The result comes back through the
                // fragment's imagePickerLauncher.
                ImagePickerUtils.launchCameraOrPicker(
                    fragment.imagePickerLauncher,
                    fragment.requireContext(),
                    ImageConfig(useFrontCamera = true, showIsOverLay = true, maxSize = fragment.getString(R.string.image_max_size), isCameraEnabled = true)
                )
            }
            8 -> {
                val fragment = target as VideoRecordingOnboardingFragment
                // The permission dialog is shown on the parent fragment manager, not the child
                // manager, so the parent hosts it.
                VrPermissionDialogFragment().show(fragment.parentFragmentManager, null)
                DrmProviderFactory.emitPair("TimeStamp", SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()), TrackedEvent.EnterVrOnboardingRejectionButton)
            }
            9 -> {
                val fragment = target as NotMatchErrorDialogFragment
                // The dialog is dismissed first. The logout coroutine is launched before the
                // activity is finished, and the authentication prompt shows the error_occured
                // message last.
                fragment.dialog?.dismiss()
                val viewModel = fragment.viewModel
                (AndroidUtils.scopeOf(viewModel)).launch { LogoutRunner(viewModel).logout() }
                fragment.requireActivity().finish()
                fragment.requireAuthenticationWithMessage(R.string.error_occured)
            }
            10 -> {
                val fragment = target as OnboardingFinnotech2Fragment
                // The scanner is warmed up against the activity before the scan screen is
                // launched. The scan result returns through the fragment's activityLauncher
                // callback.
                ScanActivity.warmUp(fragment.requireActivity())
                fragment.activityLauncher.launch(Intent(fragment.requireContext(), ScanActivityImpl::class.java))
            }
            // The store is opened with the shared EnterForceUpdateAction instance.
            11 -> StoreLauncher.openAppStore(target as ForceUpdateBottomSheetFragment, EnterForceUpdateAction.INSTANCE)
            // Setting the point to null clears the selection on the landscape chart.
            12 -> (target as LandscapeChartFragment).viewModel.selectedPoint.value = null
            13 -> {
                val fragment = target as MarketTabsFragment
                // This toggles the sort. VolAsc becomes VolDesc, and any other value, including
                // null or a non-volume order, becomes VolAsc.
                fragment.viewModel.sortType.value = (if (fragment.viewModel.sortType.value == SortOrder.VolAsc) SortOrder.VolDesc else SortOrder.VolAsc)
            }
            14 -> {
                val fragment = target as HorizontalTradeFragment
                // The base price is the current sell price, or else the market's last price, or
                // else zero. The step is the market's priceStep, or else defaultPriceStep. For
                // example, with no sell price, a last price of 100 and a step of 0.5,
                // addStepToPrice receives 100 and 0.5.
                fragment.viewModel.sellOrderPrice.value = app.ui3.addStepToPrice(fragment.viewModel.sellOrderPrice.value ?: ((fragment.viewModel.marketStatus.value as MarketStatus?)?.last ?: BigDecimal.ZERO), (fragment.viewModel.market.value as Market?)?.priceStep ?: fragment.defaultPriceStep)
            }
            15 -> {
                val fragment = target as VerticalTradeFragment
                // With no last price the input becomes null. The priceStep passed to floorToStep
                // may itself be null when the market is not loaded.
                fragment.viewModel.priceInput.value = ((fragment.viewModel.marketStatus.value as MarketStatus?)?.last)?.let { app.ui3.floorToStep(it, (fragment.viewModel.market.value as Market?)?.priceStep) }
            }
            16 -> {
                val fragment = target as GiftCardListFragment
                // The redeem screen is opened with an empty argument bundle.
                NavigationUtils.findNavController(fragment).navigate(R.id.action_giftCardListFragment_to_redeemGiftCardFragment, Bundle(), null)
            }
            // The click goes to the first layout's edit text. If that layout has no edit text,
            // nothing happens.
            17 -> (target as EnterCardReceiverInfoStepFragment).viewDataBinding.firstInputLayout.editText?.performClick()
            18 -> {
                val fragment = target as SoftwareSecondFactorStepsInstallFragment
                fragment.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.authy.authy")))
            }
            19 -> {
                val fragment = target as FloatingWindowFragment
                // The market list opens in checkbox mode, flagged as coming from the widget,
                // pre-checked with the saved floating-window pairs and limited to 10 selections.
                // If the pair list is null, a null array is passed.
                NavigationUtils.findNavController(fragment).navigate(R.id.action_floatingWindowFragment_to_marketTabsFragment, Bundle().apply {
                    putBoolean("check_box", true)
                    putBoolean("is_come_from_widget", true)
                    putStringArray("checked_item_list", fragment.userSettings.getFloatingWindowPairs()?.toTypedArray())
                    putInt("max_select_scount", 10)
                }, null)
            }
            20 -> {
                val fragment = target as TickerWidgetSettingFragment
                // A missing arguments bundle or a missing key both count as false, so navigation
                // is used only when the flag is explicitly true.
                if (fragment.arguments?.getBoolean("runInWidgetSettingActivity") ?: false) NavigationUtils.findNavController(fragment).navigate(R.id.action_tickerWidgetSettingFragment_to_marketTabsFragment, Bundle().apply {
                    putBoolean("check_box", true)
                    putBoolean("is_come_from_widget", true)
                    putStringArray("checked_item_list", fragment.userSettings.getTradingPairList()?.toTypedArray())
                    putInt("max_select_scount", 10)
                }, null)
                else (fragment.requireActivity() as? WidgetSettingActivity)?.let {
                    // When the flag is false, this branch runs only if the host is a
                    // WidgetSettingActivity. It replaces R.id.container directly, reads the pair
                    // list from that activity's userSettings, and omits the is_come_from_widget
                    // flag.
                    this_me_2 -> val transaction = this_me_2.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.container, MarketTabsFragment::class.java, bundleOf("check_box" to true, "checked_item_list" to (this_me_2.userSettings.getTradingPairList()?.toTypedArray()),
                        "max_select_scount" to 10
                    ))
                    // The transaction is added to the back stack, so pressing back returns to the
                    // widget settings screen.
                    transaction.addToBackStack("")
                    transaction.commit()
                }
            }
            21 -> (target as PersonalInformationFragment).let {
                // The sheet gets an EmailUpdateAction built around this fragment, which receives
                // the submitted email. The sheet is shown on the parent manager before the event
                // is emitted.
                fragment -> SubmitEmailBottomSheetFragment(EmailUpdateAction(fragment)).show(fragment.parentFragmentManager, null)
                DrmProviderFactory.emitPair("TimeStamp", SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()), TrackedEvent.EnterSubmitEmailInUserProfile)
            }
            22 -> {
                val fragment = target as SwapFragment
                // The filter opens with the crypto symbol, false and a DestSearchCallback for this
                // fragment. The fiat symbol is preselected through selectedKey before the filter
                // is shown on the child manager.
                SwapFilterFragment.Companion.newInstance(fragment.cryptoSymbol, false, DestSearchCallback(fragment)).also {
                    this_me_2 -> this_me_2.selectedKey = fragment.fiatSymbol
                }.show(fragment.childFragmentManager, null)
            }
            23 -> {
                val fragment = target as BalanceDetailFragment
                // A current selection equal to show_all becomes null, so the sheet gets no
                // preselected item in that case. Any other type, or null, passes through
                // unchanged.
                val currentType: String? = (fragment.viewModel.selectedType.value as String?).let { if (it != fragment.getString(R.string.show_all)) it else null }
                // The options are, in order: show all, deposit, withdraw, trade and swap, all as
                // localized strings.
                val mapOf = listOf(*arrayOf(fragment.getString(R.string.show_all),
                    fragment.getString(R.string.deposit), fragment.getString(R.string.withdraw), fragment.getString(R.string.trade), fragment.getString(R.string.swap)))
                TransactionSideFilterBottomSheetFragment().also {
                    // Whatever the user picks is handed to a BalanceDetailLaunchHandler bound to
                    // this fragment.
                    this_me_2 -> this_me_2.onItemSelected = BalanceDetailLaunchHandler(fragment)
                    this_me_2.options = mapOf
                    // The sheet reads the preselected item and the title from its arguments, and
                    // the title is explicitly null.
                    this_me_2.arguments = bundleOf("selected_item" to currentType, "title" to null)
                }.show(fragment.childFragmentManager, null)
            }
            24 -> {
                val fragment = target as DestinationInfoFragment
                // The scanner is started with the fragment's own request code, so its result can
                // be matched when it returns.
                fragment.startQrScanner(fragment.qrScanRequestCode)
            }
            25 -> (target as BankingDepositFiatFragment).let {
                fragment -> fragment.openCustomTabFromFragment(AppUrls.paymentIdentifierBlogPath)
            }
            26 -> {
                val fragment = target as OnlineDepositFiatFragment
                // The amount text is read from the cached view and run through parseDigits. The
                // result is converted back to a String before it is passed to the deposit call.
                fragment.viewModel.doDepositTransaction((fragment.findCachedViewById(R.id.text_deposit_amount) as TextInputEditText).text.toString().parseDigits().toString())
            }
            else -> {
                val fragment = target as WithdrawConfirmationBottomSheet
                // When amount is null nothing happens. Otherwise the withdrawal is submitted and
                // the retry button is disabled, so another tap cannot submit again.
                fragment.amount?.let { fragment.viewModel.doWithdrawTransaction(it)
                fragment.binding.retryButton.isEnabled = false }
            }
        }
    }
}
