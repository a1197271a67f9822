/*
 * Routes a view click to one of many screen-specific actions, chosen by an integer action id fixed
 * at construction. The init block builds a map from ids 0 to 25 to lambdas. onClick looks up
 * actionId in that map and runs the matching lambda with the clicked view. Each lambda casts
 * target to the type that its id expects, so the pair passed in must match; a mismatch only fails,
 * with a ClassCastException, when the click happens. Any id without an entry falls through to the
 * online deposit screen's bank card sheet.
 */
package app.ui.click

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ui4.TrackedEvent
import bankdeposit.DepositIdCallback
import bundles.BundleUtils
import colors.ColorResources as ColorResolver
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import app.util.AndroidUtils
import deeplink.appendDestination
import views.ViewInflater
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment
import io.nordadex.stadroid.kyc.presentation.UploadBirthCertificateFragment
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicNationalCardFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingOnboardingFragment
import io.nordadex.stadroid.kyc.presentation.basic.NotMatchErrorDialogFragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.main.presentation.NeedToVerificationDialogFragment
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardReceiverInfoStepFragment
import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment
import io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsBackupFragment
import io.nordadex.stadroid.more.support.SupportFragment
import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment
import io.nordadex.stadroid.profile.banking.presentation.BankingFullListFragment
import io.nordadex.stadroid.wallet.presentation.WalletFragment
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment
import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayReceiptFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankCardBottomSheetFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import java.math.BigDecimal
import java.text.SimpleDateFormat
import app.util.AppHelpers as EventLogger
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import io.nordadex.stadroid.main.presentation.requestForScreen
import views.findCachedViewById
import order.OcoConfirmAction
import app.ui3.previousStepPrice
import app.widget.SnackbarHelper
import tooltip.Tooltip
import app.util2.BundleEntry

/**
 * target is typed Any because its real type depends on actionId: a fragment, an activity, a View
 * or a function, depending on the handler.
 */
class ActionClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    /**
     * Filled once during init and only read afterwards. Every instance builds all entries,
     * although only the one under actionId ever runs.
     */
    private val handlers = mutableMapOf<Int, (View) -> Unit>()

    init {
        registerHandler(0) {
            // A click of ExoPlayer's StyledPlayerControlView (its static a(view)), merged here by R8; the
            // served library runs it itself and no app code creates this kind.
        }
        registerHandler(1) {
            with(target as ImagePickerActivity) {
                val data = Intent()
                data.putParcelableArrayListExtra(
                    "ImagePickerImages",
                    viewModel.selectedImages.value ?: ArrayList()
                )
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        registerHandler(2) {
            im.crisp.client.internal.u.b_2.n(target as im.crisp.client.internal.u.b_2, it)
        }
        registerHandler(3) {
            im.crisp.client.internal.u.d_2.h(target as im.crisp.client.internal.u.d_2, it)
        }
        registerHandler(4) {
            // The controller comes from the dashboard fragment, while the menu item comes from the
            // host activity's bottom bar; NavigationUI then navigates using the item's id.
            val navController = FragmentNavigation.findNavController(target as DashboardFragment)
            // the Wallet tab as the bottom bar opens it (its own back stack), so that the other tabs lead away from it
            val walletTab = ((target as DashboardFragment).requireActivity() as MainActivity).bottomNavigation.menu.findItem(R.id.wallet_fragment)
            androidx.navigation.ui.NavigationUI.onNavDestinationSelected(walletTab, navController)
        }
        registerHandler(5) {
            (target as OcoConfirmAction).confirm()
        }
        registerHandler(6) {
            (target as UploadBirthCertificateFragment).requireView()
                .findViewById<MaterialButton>(R.id.btn_send_image).performClick()
        }
        registerHandler(7) {
            (target as UploadIdCardFragment).requireView()
                .findViewById<MaterialButton>(R.id.btn_send_image).performClick()
        }
        registerHandler(8) {
            // popBackStack with inclusive false returns to advanceVerificationFlowFragment and
            // keeps it on the stack, so the user goes back to choosing a verification method.
            val fragment = target as ClassicNationalCardFragment
            FragmentNavigation.findNavController(fragment).popBackStack(R.id.advanceVerificationFlowFragment, false)
            // The timestamp uses the pattern MM-dd-yyyy HH:mm:ss in the device's default locale
            // and time zone, and is logged together with TrackedEvent.EnterClassicChangeMethod.
            EventLogger.logEvent(
                "TimeStamp",
                SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().time),
                TrackedEvent.EnterClassicChangeMethod
            )
        }
        registerHandler(9) {
            with(target as VideoRecordingOnboardingFragment) {
                // Example: with three pages and the pager on index 2, nextItem is 3, which is not
                // less than 3, so the pager stays on the last page.
                val nextItem = (findCachedViewById(R.id.onboardingViewPager) as ViewPager2).currentItem + 1
                // Advance only while there is another onboarding page
                if (nextItem < alphaAdapter.itemCount) {
                    val pager = findCachedViewById(R.id.onboardingViewPager) as ViewPager2
                    pager.currentItem = pager.currentItem + 1
                }
            }
        }
        registerHandler(10) {
            (target as NotMatchErrorDialogFragment).dialog?.dismiss()
        }
        registerHandler(11) {
            with(target as NeedToVerificationDialogFragment) {
                // The dialog is dismissed first, then the fragment's nav controller moves up one
                // level.
                dialog?.dismiss()
                FragmentNavigation.findNavController(this).navigateUp()
            }
        }
        registerHandler(12) {
            with(target as NewTelreNexFragment) {
                // Refreshes the wallet data and requests the PnL summary again from their view
                // models.
                walletViewModel.refresh()
                telreNexViewModel.getPnlSummary()
            }
        }
        registerHandler(13) {
            with(target as HorizontalTradeFragment) {
                // Falls back to defaultPriceStep while the market value has not loaded yet.
                val priceStep = viewModel.market.value?.priceStep ?: defaultPriceStep
                val sellOrderPrice = viewModel.sellOrderPrice
                // The base price is taken in this order: the current sell order price, then the
                // last market price, then zero. With no order price and a last price of 100, the
                // step back starts from 100.
                val currentPrice = viewModel.sellOrderPrice.value
                    ?: viewModel.marketStatus.value?.last
                    ?: BigDecimal.ZERO
                sellOrderPrice.value = previousStepPrice(currentPrice, priceStep)
            }
        }
        // Here target is a View; the click is forwarded to the btn_filter button inside it, so
        // that button's own listener does the work.
        registerHandler(14) {
            (target as View).findViewById<MaterialButton>(R.id.btn_filter).performClick()
        }
        registerHandler(15) { anchor ->
            with(target as EnterCardReceiverInfoStepFragment) {
                val text = getString(R.string.donee_phone_number_helper_text)
                val viewContext = anchor.context
                val inflater = LayoutInflater.from(viewContext)
                // The anchor's parent is passed only so the layout gets parent layout params;
                // attachToRoot is false, so the view is handed to the tooltip and not added to the
                // parent.
                val contentView = inflater.inflate(R.layout.verfication_tooltip_view, anchor.parent as ViewGroup, false)
                val builder = Tooltip.Builder(viewContext)
                builder.anchorView = anchor
                builder.text = text
                builder.gravity = 80
                builder.animated = false
                builder.transparentOverlay = true
                builder.modal = true
                builder.arrowDirection = 4
                builder.showArrow = true
                builder.focusable = true
                builder.arrowWidth = ViewInflater.dp(viewContext, 8)
                builder.arrowHeight = ViewInflater.dp(viewContext, 8)
                builder.padding = 0.0f
                builder.includeShadow = false
                builder.margin = ViewInflater.dp(viewContext, 16)
                // Touches inside the tooltip keep it open, and a touch outside closes it.
                builder.dismissOnInsideTouch = false
                builder.dismissOnOutsideTouch = true
                builder.backgroundColor = ColorResolver.getColor(viewContext.resources, R.color.tooltip_background)
                builder.contentView = contentView
                // The builder puts the helper text into the tooltip_text view of the inflated
                // layout.
                builder.textViewId = R.id.tooltip_text
                builder.build().show()
            }
        }
        registerHandler(16) {
            // A new sheet instance is created on every click and shown with no tag, in the swaps
            // history fragment's child fragment manager.
            SwapFilterBottomSheetFragment().show((target as SwapsHistoryFragment).childFragmentManager, null)
        }
        registerHandler(17) {
            with(target as SoftwareSecondFactorStepsBackupFragment) {
                // Copying needs an activity; without one, nothing is copied.
                val hostActivity = activity
                if (hostActivity != null) {
                    // Copies the secret parameter of the authenticator URI
                    val secret = backupCode
                    AndroidUtils.copyToClipboard(hostActivity, "uri", secret)
                }
                // The snackbar is shown whether or not the copy took place.
                SnackbarHelper.show(requireView(), R.string.copied_to_clipboard)
            }
        }
        registerHandler(18) {
            with(target as AddCryptocurrencyAddressFragment) {
                // Validation and saving run for the network that is currently selected on the
                // screen.
                validateAndSave(selectedNetwork)
            }
        }
        registerHandler(19) {
            FragmentNavigation.findNavController(target as BankingFullListFragment)
                .navigate(R.id.action_bankingFullListFragment_to_addBankCardFragment, Bundle(), null)
        }
        registerHandler(20) {
            (target as () -> Unit)()
        }
        registerHandler(21) {
            ((target as WalletFragment).requireActivity() as? MainActivity)?.openAuthentication("register_fragment")
        }
        registerHandler(22) {
            val navController = FragmentNavigation.findNavController(target as FiatPayReceiptFragment)
            // The support screen is reached through the URI that requestForScreen builds for
            // SupportFragment, not through a nav action id.
            val uri = SupportFragment::class.java.requestForScreen()
            navController.navigate(uri, null)
        }
        registerHandler(23) {
            with(target as BankingDepositFiatFragment) {
                // An id that is already known is shown directly; otherwise one is requested, and
                // DepositIdCallback receives the result for this fragment.
                if (depositId != null) {
                    showDepositInfo()
                } else {
                    requestDepositId(DepositIdCallback(this))
                }
            }
        }
        registerHandler(24) {
            (target as (View) -> Unit).invoke(it)
        }
        registerHandler(25) {
            val navController = FragmentNavigation.findNavController(target as CardToCardFragment)
            val destination = BalanceDetailFragment::class.java
            // The single argument is symbol=IRR, so the balance detail screen opens for that
            // currency.
            val bundle = BundleUtils.bundleOf(BundleEntry("symbol", "IRR"))
            val builder = Uri.Builder().scheme("android-app")
            val keys = appendDestination(destination, builder, bundle)
            // When appendDestination returns null, no keys from the bundle are added to the
            // builder.
            if (keys != null) {
                for (key in keys as Iterable<String>) {
                    // Each returned key is appended with its bundle value converted to a string;
                    // for the key symbol, this adds symbol=IRR to the query.
                    builder.appendQueryParameter(key, bundle.get(key).toString())
                }
            }
            val uri = builder.build()
            navController.navigate(uri, null)
        }
    }

    override fun onClick(v: View) {
        // The lookup runs on every click, so the outcome depends only on actionId and the handlers
        // registered in init.
        val handler = handlers[actionId]
        if (handler != null) {
            handler.invoke(v)
        } else {
            // Every other id opens the bank card sheet of the online deposit screen
            BankCardBottomSheetFragment().show((target as OnlineDepositFiatFragment).childFragmentManager, null)
        }
    }

    /**
     * A map put, so registering an id a second time replaces the earlier handler.
     */
    private fun registerHandler(id: Int, handler: (View) -> Unit) {
        handlers[id] = handler
    }
}
