package app.ui.click

import views.simpleDateFormat
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.EvidenceDescriptionFragment
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.UploadBirthCertificateFragment
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment
import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.advance.AdvanceVerificationFlowFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.SpeechGuideBottomSheetFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicOnboardingFragment
import io.nordadex.stadroid.kyc.presentation.basic.ApiConsoleErrorDialogFragment
import io.nordadex.stadroid.kyc.presentation.basic.VerificationOnboardingFragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.main.presentation.UpdateAppBottomSheetFragment
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment
import io.nordadex.stadroid.market.presentation.trade.TradeFragment
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import io.nordadex.stadroid.more.charity.presentation.CharityFragment
import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment
import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsConfigureFragment
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralFragment
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment
import io.nordadex.stadroid.profile.welcome.WelcomeActivity
import io.nordadex.stadroid.swap.presentation.SwapFragment
import io.nordadex.stadroid.wallet.data.model.DepositInfo
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.gotev.uploadservice.UploadService
import app.util.copyToClipboard
import app.widget.SnackbarHelper as SnackbarUtils
import deeplink.appendDestination
import android.net.Uri
import app.util.AppHelpers.logWithParam as trackEvent
import com.google.zxing.BarcodeFormat as ScanFormat
import app.ext.StoreLauncher
import app.main.coroutines.EnterUpdateSheetAction
import app.ext.openCustomTabFromFragment
import app.ext.popBackStack
import app.di3.AppUrls
import app.currency.SwapConfirmClickListener
import app.currency.SwapCountdownTimer
import app.kyc.companyinfo.MultiActionClickListener as DialogClickDispatcher
import app.market.list.MarketListAdapter
import app.banking.ui.stripTrailingZeros
import app.ui3.formatAmount
import app.ui3.getCoinName
import app.ui3.loadCurrencyIcon
import app.ui3.previousStepPrice
import app.ui3.roundToStep
import app.ui3.stripTrailingZerosSafe
import app.ui3.DialogUtilsKt.styleDialogButtons
import app.ui3.subtractStepFloored
import snackbar.showError
import snackbar.showErrorText
import snackbar.showMessage
import trade.OrderSide
import trade.OrderType
import trade.SwapDialogClickListener
import app.ui4.TrackedEvent
import app.ui4.ImagePickerUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.google.zxing.integration.android.IntentIntegrator as ScanIntentIntegrator
import app.util.AppHelpers.trackEvent as trackEventWithParams
import app.securitylogs.SetSelectedRangeChipCoroutine
import androidx.transition.TransitionManager as TransitionUtils

/**
 * Click listener shared by many screens; [type] selects the action performed on [target].
 */
class ClickDispatcher3(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // ExoPlayer's own click (StyledPlayerControlView's text-track "off" row, package-private in
                // exoplayer-ui), merged here by R8; the served library runs it itself and no app code creates
                // this kind.
                return
            }
            1 -> {
                val fragment = target as RegisterWithGoogleFragment

                val integrator = ScanIntentIntegrator.forSupportFragment(fragment)
                integrator.setOrientationLocked(true)
                integrator.setBeepEnabled(false)
                integrator.setDesiredBarcodeFormats(ScanFormat.QR_CODE.name)
                integrator.setPrompt(fragment.getString(R.string.qr_scanner_prompt))
                integrator.setRequestCode(118)
                integrator.initiateScan()
                return
            }
            2 -> {
                val fragment = target as EvidenceDescriptionFragment

                TransitionUtils.beginDelayedTransition(fragment.view as ViewGroup, null)
                fragment.requireView().findViewById<ConstraintLayout>(R.id.selfie_guide_hidden_content).visibility =
                    if (fragment.requireView().findViewById<ConstraintLayout>(R.id.selfie_guide_hidden_content).visibility == View.VISIBLE) View.GONE else View.VISIBLE
                fragment.requireView().findViewById<AppCompatImageView>(R.id.selfie_guide_arrow)
                    .setImageResource(
                        if (fragment.requireView().findViewById<ConstraintLayout>(R.id.selfie_guide_hidden_content).visibility == View.VISIBLE) {
                            R.drawable.ic_round_keyboard_arrow_up_24
                        } else R.drawable.ic_round_keyboard_arrow_down_24
                    )

                trackEvent(
                    "TimeStamp",
                    fragment.simpleDateFormat.format(Calendar.getInstance().time),
                    TrackedEvent.FullKycStep3EnterSelfiePictureGuidanceDropDownInEvidenceDescription
                )
                return
            }
            3 -> {
                val activity = target as KycActivity

                activity.startActivity(Intent(activity, LiveChatActivity::class.java))
                return
            }
            4 -> {
                val fragment = target as UploadBirthCertificateFragment

                ImagePickerUtils.launchCameraOrPicker(fragment.pickImageLauncher,
                    fragment.requireContext(),
                    fragment.parentStepsFragment.pickerOptions()
                )
                trackEvent(
                    "TimeStamp",
                    fragment.simpleDateFormat.format(Calendar.getInstance().time),
                    TrackedEvent.FullKycStep3EnterBirthCertificateSelectPictureButton
                )
                return
            }
            5 -> {
                val fragment = target as UploadIdCardFragment

                UploadService.stopAllUploads()

                fragment.showReviewState()
                trackEvent(
                    "TimeStamp",
                    fragment.simpleDateFormat.format(Calendar.getInstance().time),
                    TrackedEvent.FullKycStep3EnterNationalCardPictureCancelUploadButton
                )
                return
            }
            6 -> {
                val fragment = target as UploadSelfieFragment

                UploadService.stopAllUploads()
                fragment.showReviewState()
                trackEvent(
                    "TimeStamp",
                    fragment.simpleDateFormat.format(Calendar.getInstance().time),
                    TrackedEvent.FullKycStep3EnterSelfiePictureCancelUploadButton
                )
                return
            }
            7 -> {
                val fragment = target as AdvanceVerificationFlowFragment

                if (fragment.pendingRoute == "ar") {
                    fragment.findNavController().navigate(
                        R.id.action_advanceVerificationFlowFragment_to_alphaRealityRequirementFragment,
                        null,
                        null
                    )
                } else {
                    fragment.newVerificationViewModel.changeKycFlow("ar")
                }

                val timeStamp = fragment.simpleDateFormat.format(Calendar.getInstance().time)
                trackEventWithParams(
                    TrackedEvent.EnterArMethod,
                    mapOf("TimeStamp" to timeStamp, "KYCMethod" to "ar")
                )
                return
            }
            8 -> {
                val fragment = target as SpeechGuideBottomSheetFragment

                fragment.dismiss()
                return
            }
            9 -> {
                val fragment = target as ClassicOnboardingFragment

                fragment.openCustomTabFromFragment("https://company.example/terms-and-conditions/")
                return
            }
            10 -> {
                val fragment = target as ApiConsoleErrorDialogFragment

                fragment.dialog?.dismiss()
                fragment.requireActivity().findViewById<MaterialCardView>(R.id.supportIcon).performClick()
                fragment.popBackStack()
                return
            }
            11 -> {
                val fragment = target as VerificationOnboardingFragment

                fragment.viewModel.value.onBehalfOnClick.value = true
                trackEvent(
                    "TimeStamp",
                    SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().time),
                    TrackedEvent.EnterStartBasicKycButton
                )
                return
            }
            12 -> {
                val fragment = target as UpdateAppBottomSheetFragment

                StoreLauncher.openAppStore(fragment) { EnterUpdateSheetAction.INSTANCE.invoke() }
                return
            }
            13 -> {
                val holder = target as MarketListAdapter

                holder.onRefreshClick?.invoke()
                return
            }
            14 -> {
                val fragment = target as HorizontalTradeFragment

                if (fragment.viewModel.orderType.value == OrderType.Market) {
                    val decrement = fragment.viewModel.market.value?.quoteMin
                    val step = fragment.viewModel.market.value?.priceStep
                    fragment.viewModel.buyOrderAmount.value = (fragment.viewModel.buyOrderAmount.value
                        ?: BigDecimal.ZERO).subtractStepFloored(decrement, step)
                } else {
                    val decrement =
                        fragment.viewModel.market.value?.amountStep ?: fragment.getAmountStep(OrderSide.Buy)
                    fragment.viewModel.buyOrderAmount.value = (fragment.viewModel.buyOrderAmount.value
                        ?: BigDecimal.ZERO).previousStepPrice(decrement)
                }
                return
            }
            15 -> {
                val fragment = target as TradeFragment

                if (fragment.viewModel.userSettings.hasJwtToken()) {
                    fragment.viewModel.market.value?.let {
                        val model = fragment.viewModel
                        val isFavorite = !it.isFavorite
                        model.viewModelScope.launch(Dispatchers.IO) {
                            model.setFavouriteMarket(isFavorite)
                        }
                    }
                } else {
                    val view = fragment.requireView()
                    SnackbarUtils.showSnackbar(view, "requireView()", R.string.please_login_first, view)
                }
                return
            }
            16 -> {
                val fragment = target as VerticalTradeFragment

                if (fragment.isBuyMarket()) {
                    val decrement = fragment.viewModel.market.value?.quoteMin
                    val step = fragment.viewModel.market.value?.priceStep
                    fragment.viewModel.newOrderAmount.value = (fragment.viewModel.newOrderAmount.value
                        ?: BigDecimal.ZERO).subtractStepFloored(decrement, step)
                } else {
                    val decrement = fragment.viewModel.market.value?.amountStep
                        ?: fragment.fallbackAmountStep
                    fragment.viewModel.newOrderAmount.value = (fragment.viewModel.newOrderAmount.value
                        ?: BigDecimal.ZERO).previousStepPrice(decrement)
                }
                return
            }
            17 -> {
                val fragment = target as CharityFragment

                fragment.openCustomTabFromFragment(AppUrls.exnikoBlogPath)
                return
            }
            18 -> {
                val fragment = target as SecurityLogsFragment

                fragment.view?.findViewById<Chip>(R.id.selected_range_chip)?.visibility = View.GONE
                fragment.lifecycleScope.launch {
                    SetSelectedRangeChipCoroutine(fragment)
                }
                fragment.startDate = null
                fragment.endDate = null
                fragment.refreshFilterViews()
                return
            }
            19 -> {
                val fragment = target as SoftwareSecondFactorStepsConfigureFragment

                fragment.onComplete?.invoke()
                return
            }
            20 -> {
                val itemView = target as View

                itemView.findViewById<ImageButton>(R.id.more).performClick()
                return
            }
            21 -> {
                val fragment = target as BankingInfoFragment

                val bundle = Bundle()
                bundle.putString("listType", "banking_cards")
                fragment.findNavController().navigate(
                    R.id.action_bankingInfoFragment_to_bankingFullListFragment,
                    bundle,
                    null
                )
                return
            }
            22 -> {
                val fragment = target as ReferralFragment

                fragment.openCustomTabFromFragment(AppUrls.referralBlogPath)
                return
            }
            23 -> {
                val fragment = target as SubmitEmailBottomSheetFragment

                fragment.countDownTimer.cancel()
                fragment.dialog?.dismiss()
                return
            }
            24 -> {
                val activity = target as WelcomeActivity

                val mainViewModel = activity.viewModel
                mainViewModel.viewModelScope.launch {
                    mainViewModel.refreshMe()
                }

                activity.startActivity(Intent(activity, KycActivity::class.java).putExtra("from", "from_welcome_activity"))
                activity.finish()
                trackEvent(
                    "TimeStamp",
                    SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().time),
                    TrackedEvent.EnterDoKycInWelcomePage
                )
                return
            }
            25 -> {
                val fragment = target as SwapFragment

                val viewModel = fragment.viewModel
                if (viewModel.userSettings.hasJwtToken()) {
                    val settings = viewModel.userSettings
                    val disabledDestinations =
                        settings.readStringList(settings.settingsPrefs, "disabledSwapDestinations", emptyList())
                    if (disabledDestinations != null && disabledDestinations.contains(viewModel.destCurrencySymbol.value)) {
                        val template = fragment.getString(R.string.it_is_not_possible_to_buy)
                        val message = template.format(
                            viewModel.destCurrency.value?.symbol.getCoinName(fragment.requireContext())
                        )
                        val builder = DialogBuilder(fragment.requireContext(), 0)
                        builder.setCancelable(false)
                        builder.setMessage(message)
                        builder.setPositiveButton(fragment.getString(R.string.closing), DialogClickDispatcher(fragment, 2))
                        styleDialogButtons(builder.show())
                    } else {
                        val rootView = fragment.requireView()
                        val amountText: Editable? =
                            rootView.findViewById<AppCompatEditText>(R.id.input_source_amount).text
                        val sourceAmount = amountText.toString().replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
                        val sourcePrice = viewModel.sourcePrice.value
                        val destinationPrice = viewModel.destPrice.value
                        val sourceCurrency = viewModel.sourceCurrency.value
                        val destinationCurrency = viewModel.destCurrency.value
                        if (sourcePrice != null && destinationPrice != null && sourceCurrency != null && destinationCurrency != null) {
                            val requestedAmount = viewModel.sourceAmount.value ?: BigDecimal.ZERO
                            // Whole number of source units, truncated
                            val units = requestedAmount.divide(sourceCurrency.swapStep!!, RoundingMode.DOWN)
                                .toBigInteger()
                            val swapAmount = BigDecimal(units).multiply(sourceCurrency.swapStep!!)
                            val destAmount = viewModel.destAmount.value ?: BigDecimal.ZERO
                            val available = viewModel.sourceBalance.value?.available ?: BigDecimal.ZERO
                            val remaining = available.subtract(sourceAmount)
                            val currencies = viewModel.useCurrencyUseCase
                            if (viewModel.combinedPrices.value == null) {
                                rootView.showError(R.string.invalid_exchange)
                            } else if (remaining < BigDecimal.ZERO) {
                                rootView.showError(R.string.balance_not_enough)
                            } else if (swapAmount.compareTo(currencies.getCurrency(sourcePrice.currencySymbol)?.swapMin) < 0) {
                                val coinName = sourcePrice.currencySymbol.getCoinName(fragment.requireContext())
                                val minText = currencies.getCurrency(sourcePrice.currencySymbol)?.swapMin
                                    ?.setScale(
                                        currencies.getCurrency(sourcePrice.currencySymbol)
                                            ?.let { -it.smallestUnitScale } ?: 8,
                                        RoundingMode.DOWN
                                    )?.stripTrailingZerosSafe()
                                rootView.showErrorText(
                                    fragment.getString(
                                        R.string.invalid_amount_min,
                                        coinName,
                                        "$minText ${sourcePrice.currencySymbol}"
                                    )
                                )
                            } else if (swapAmount.compareTo(currencies.getCurrency(sourcePrice.currencySymbol)?.swapMax) > 0) {
                                val coinName = sourcePrice.currencySymbol.getCoinName(fragment.requireContext())
                                val maxText = currencies.getCurrency(sourcePrice.currencySymbol)?.swapMax
                                    ?.setScale(
                                        currencies.getCurrency(sourcePrice.currencySymbol)
                                            ?.let { -it.smallestUnitScale } ?: 8,
                                        RoundingMode.DOWN
                                    )?.stripTrailingZerosSafe()
                                rootView.showErrorText(
                                    fragment.getString(
                                        R.string.invalid_amount_max,
                                        coinName,
                                        "$maxText ${sourcePrice.currencySymbol}"
                                    )
                                )
                            } else {
                                // Both amounts must be whole multiples of their currency's unit step
                                val sourceStep = currencies.getCurrency(sourcePrice.currencySymbol)?.swapStep
                                    ?.setScale(
                                        currencies.getCurrency(sourcePrice.currencySymbol)
                                            ?.let { -it.smallestUnitScale } ?: 8,
                                        RoundingMode.DOWN
                                    ) ?: BigDecimal.ONE
                                if (swapAmount.remainder(sourceStep) > BigDecimal.ZERO) {
                                    val destinationStep = currencies.getCurrency(destinationPrice.currencySymbol)?.swapStep
                                        ?.setScale(
                                            currencies.getCurrency(destinationPrice.currencySymbol)
                                                ?.let { -it.smallestUnitScale } ?: 8,
                                            RoundingMode.DOWN
                                        ) ?: BigDecimal.ONE
                                    if (destAmount.remainder(destinationStep) > BigDecimal.ZERO) {
                                        val coinName = sourcePrice.currencySymbol.getCoinName(fragment.requireContext())
                                        val stepText = currencies.getCurrency(sourcePrice.currencySymbol)?.swapStep
                                            ?.setScale(
                                                currencies.getCurrency(sourcePrice.currencySymbol)
                                                    ?.let { -it.smallestUnitScale } ?: 8,
                                                RoundingMode.DOWN
                                            )?.stripTrailingZerosSafe()
                                        rootView.showErrorText(
                                            fragment.getString(
                                                R.string.invalid_amount_step,
                                                coinName,
                                                "$stepText ${sourcePrice.currencySymbol}"
                                            )
                                        )
                                        return
                                    }
                                }

                                val dialogView = fragment.layoutInflater
                                    .inflate(R.layout.swap_confirm_dialog, rootView as ViewGroup, false)
                                val builder = DialogBuilder(fragment.requireContext(), 0)
                                builder.setTitle(fragment.getString(R.string.swap_ensure_title))
                                dialogView.findViewById<AppCompatTextView>(R.id.text_amount_source_dialog).text =
                                    swapAmount.roundToStep(
                                        currencies.getCurrency(sourcePrice.currencySymbol)?.swapStep,
                                        RoundingMode.HALF_EVEN
                                    ).formatAmount(currencies.getCurrency(sourcePrice.currencySymbol)).stripTrailingZeros()
                                dialogView.findViewById<AppCompatTextView>(R.id.text_amount_dest_dialog).text =
                                    destAmount.roundToStep(
                                        currencies.getCurrency(destinationPrice.currencySymbol)?.swapStep,
                                        RoundingMode.HALF_EVEN
                                    ).formatAmount(currencies.getCurrency(destinationPrice.currencySymbol)).stripTrailingZeros()
                                val sourceIcon = dialogView.findViewById<AppCompatImageView>(R.id.icon_source_dialog)
                                sourceIcon.loadCurrencyIcon(currencies.getCurrency(sourcePrice.currencySymbol)?.symbol)
                                val destinationIcon = dialogView.findViewById<AppCompatImageView>(R.id.icon_dest_dialog)
                                destinationIcon.loadCurrencyIcon(currencies.getCurrency(destinationPrice.currencySymbol)?.symbol)
                                dialogView.findViewById<AppCompatTextView>(R.id.text_currency_source_dialog).text =
                                    sourcePrice.currencySymbol.getCoinName(dialogView.context)
                                dialogView.findViewById<AppCompatTextView>(R.id.text_currency_dest_dialog).text =
                                    destinationPrice.currencySymbol.getCoinName(dialogView.context)
                                builder.setView(dialogView)
                                builder.setPositiveButton(
                                    fragment.getString(R.string.swap_confirm_transaction),
                                    SwapConfirmClickListener(fragment, sourcePrice, destinationPrice, swapAmount, rootView)
                                )
                                builder.setNegativeButton(R.string.cancel, SwapDialogClickListener.swap)
                                val dialog = builder.show()
                                styleDialogButtons(dialog)
                                SwapCountdownTimer(fragment, dialogView, dialog).start()
                            }
                        } else {
                            rootView.showMessage(R.string.wait_for_components)
                        }
                    }
                } else {
                    val activity = fragment.requireActivity()
                    val mainActivity = if (activity is MainActivity) activity else null
                    mainActivity?.openAuthentication(null)
                }
                return
            }
            26 -> {
                val fragment = target as BalanceDetailFragment

                val navController = fragment.findNavController()
                val destination = MyOrdersFragment::class.java
                val bundle = bundleOf(
                    "tabIndex" to "0",
                    "showCancelAllOrders" to true
                )
                val builder = Uri.Builder().scheme("android-app")
                val keys = appendDestination(destination, builder, bundle)
                if (keys != null) {
                    for (key in keys) {
                        builder.appendQueryParameter(key, bundle.get(key).toString())
                    }
                }
                val uri = builder.build()
                navController.navigate(uri, null)
                return
            }
            27 -> {
                val fragment = target as DepositFragment

                val tag = fragment.viewModelLazy.depositInfo.value.let {
                    if (it is ApiResult.Success<*>) {
                        (it.response as DepositInfo?)?.tag
                    } else {
                        null
                    }
                }

                // Tag is not needed
                if (tag == null || tag.isBlank()) {
                    return
                }

                fragment.activity?.copyToClipboard("tag", tag)
                fragment.requireView().showMessage(R.string.copied_to_clipboard)
                return
            }
            28 -> {
                val fragment = target as DestinationInfoFragment

                val cryptocurrencySymbol = fragment.viewModel.selectedNetwork.value?.cryptocurrencySymbol ?: ""
                val chain = fragment.viewModel.selectedNetwork.value?.chain ?: ""
                val navController = fragment.findNavController()
                val destination = MyAddressBookFragment::class.java
                val bundle = bundleOf(
                    "symbol" to cryptocurrencySymbol,
                    "network" to chain,
                    "selectable_address" to true
                )
                val builder = Uri.Builder().scheme("android-app")
                val keys = appendDestination(destination, builder, bundle)
                if (keys != null) {
                    for (key in keys) {
                        builder.appendQueryParameter(key, bundle.get(key).toString())
                    }
                }
                val uri = builder.build()
                navController.navigate(uri, null)
                return
            }
            else -> {
                val fragment = target as BankingDepositFiatFragment

                fragment.openCustomTabFromFragment(AppUrls.feesPath)
                return
            }
        }
    }
}
