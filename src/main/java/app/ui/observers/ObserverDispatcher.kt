/*
 * A single LiveData Observer routes each emitted value to one of many screen or view-model
 * handlers, chosen by the integer kind given at construction. Each branch casts the shared target
 * to the type its kind expects and casts the value to the payload that handler reads. Most
 * branches take an ApiResult and split on Loading, Success, HttpException and NetworkException.
 * They write result fields into views found by id, show error snackbars or toasts, and on an
 * unauthorized HTTP error leave the screen with a message. Other kinds push the value into a view
 * model's LiveData or use the emission only as a trigger to call a refresh method on the target.
 * The only mutable state is a per-instance flag that keeps the main activity's login-time
 * observers from being registered twice.
 */
package app.ui.observers

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.text.SpannableString
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.AppProtection
import io.nordadex.stadroid.data.CombinedLiveData
import io.nordadex.stadroid.kyc.presentation.advance.AdvanceVerificationFlowFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicOnboardingFragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.market.presentation.trade.TradeFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.OrderGiftCardFragment
import io.nordadex.stadroid.more.model.SwapTransaction
import io.nordadex.stadroid.more.security.presentation.sessions.SessionsFragment
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService
import io.nordadex.stadroid.profile.data.model.NationalCodeModel
import io.nordadex.stadroid.swap.presentation.SwapFragment
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork
import io.nordadex.stadroid.wallet.presentation.WalletFragment
import io.nordadex.stadroid.wallet.presentation.WalletViewModel
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositViewModel
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment
import app.util.AppHelpers.finnotechErrorResId
import app.util.AppHelpers.isUnauthorizedError
import app.main.coroutines.MainObserver
import app.main.coroutines.PaymentMethodObserver
import app.ext.backPress
import app.ext.requireAuthenticationWithMessage
import app.ui3.styleDialogButtons
import app.ui3.stripTrailingZerosSafe
import app.ui3.formatAmount
import app.ui3.formatWithDecimals
import app.ui3.loadCurrencyIcon
import app.ui3.getCoinName
import app.ui3.formatDateTime
import app.banking.ui.stripTrailingZeros
import snackbar.showError
import snackbar.showSuccess
import views.hideView
import views.ViewUtils
import views.showView
import app.text.createPriceSpan
import app.util3.AppHelpers.Companion.formatExchangeRate
import app.toast.ToastType
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Each instance must be built with a target whose type matches its kind, or the first emission
 * throws a ClassCastException. Kinds 0 to 18 have their own branches, and every other integer
 * falls to the transaction-detail branch at the end.
 */
class ObserverDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    /**
     * This flag is per dispatcher instance and starts false, so a fresh dispatcher attached to the
     * same activity registers the payment-method and loading-state observers again on its first
     * true emission.
     */
    private var loginObserversAdded = false

    /**
     * The method branches once on kind per emission. A null value in the nullable ApiResult
     * branches matches no case and reaches an empty else, so it does nothing. The non-null
     * Boolean, Int and BigDecimal casts in kinds 7, 8, 9, 10, 12, 16 and 17 throw on null.
     */
    override fun onChanged(value: Any?) {
        when (kind) {

            /* ---------------- TwoFactorAuthenticationFragment ---------------- */
            0 -> {
                val fragment = target as TwoFactorAuthenticationFragment
                val response = value as ApiResult<*>?

                when (response) {
                    is ApiResult.Success -> {
                        // Success carries no data used here and only confirms the verification
                        // email with a success snackbar.
                        fragment.requireView().showSuccess(R.string.verification_email_sent)
                    }
                    is ApiResult.HttpException -> {
                        val http = response.exception
                        when {
                            isUnauthorizedError(http) -> {
                                // The pop is inclusive, so the login destination and everything
                                // above it leave the back stack before authentication is requested
                                // with the mapped error text.
                                fragment.findNavController().popBackStack(R.id.loginFragment, true)
                                fragment.requireAuthenticationWithMessage(finnotechErrorResId(http))
                            }
                            else -> {
                                // Non-authorization HTTP failures are turned into a string
                                // resource by the shared error mapper and shown as an error
                                // snackbar.
                                fragment.requireView().showError(finnotechErrorResId(http))
                            }
                        }
                    }
                    is ApiResult.NetworkException -> {
                        // Connectivity failures get a generic message, because there is no HTTP
                        // status to map.
                        fragment.requireView().showError(R.string.problem_occurred_toast)
                    }
                    else -> {}
                }
            }

            /* ---------------- DashboardHeaderFragment ---------------- */
            1 -> {
                val fragment = target as DashboardHeaderFragment
                val response = value as ApiResult<*>?

                when (response) {
                    is ApiResult.Loading -> {}

                    is ApiResult.Success -> {
                        // The four amounts come from the usage totals and the remaining limits,
                        // daily and monthly. Each is read through a safe call, so a missing
                        // totalUsage or remains object yields null here rather than an exception.
                        val daily24 =
                            (response.response as CryptoFinancialModel).result.totalUsage?.Daily
                        val monthly24 =
                            (response.response as CryptoFinancialModel).result.totalUsage?.Monthly
                        val dailyLimit =
                            (response.response as CryptoFinancialModel).result.remains?.Daily
                        val monthlyLimit =
                            (response.response as CryptoFinancialModel).result.remains?.Monthly
                        // This symbol is used whenever the result carries no quoteCurrencySymbol.
                        val defaultCurrencySymbol = "USDT"
                        // The value is rounded to two places with banker's rounding, then trailing
                        // zeros are stripped before the price span is built. For example, 12.345
                        // becomes 12.34, because the preceding digit 4 is even, and 5.100 becomes
                        // 5.10 and then 5.1. A null amount shows a plain "0" with no currency
                        // symbol.
                        fragment.requireView().findViewById<MaterialTextView>(R.id.remain_balance_24h).text = daily24?.run {
                            setScale(2, RoundingMode.HALF_EVEN).stripTrailingZerosSafe().toString()
                                .createPriceSpan(
                                (response.response as CryptoFinancialModel).result.quoteCurrencySymbol ?: defaultCurrencySymbol, fragment.requireContext(), R.font.sans_main_small
                            )
                        } ?: SpannableString("0")

                        fragment.requireView().findViewById<MaterialTextView>(R.id.remain_balance_30d).text = monthly24?.run {
                            setScale(2, RoundingMode.HALF_EVEN).stripTrailingZerosSafe().toString()
                                .createPriceSpan(
                                (response.response as CryptoFinancialModel).result.quoteCurrencySymbol ?: defaultCurrencySymbol, fragment.requireContext(), R.font.sans_main_small
                            )
                        } ?: SpannableString("0")

                        fragment.requireView().findViewById<MaterialTextView>(R.id.limit_24h).text = dailyLimit?.run {
                            setScale(2, RoundingMode.HALF_EVEN).stripTrailingZerosSafe().toString()
                                .createPriceSpan(
                                (response.response as CryptoFinancialModel).result.quoteCurrencySymbol ?: defaultCurrencySymbol, fragment.requireContext(), R.font.sans_main_small
                            )
                        } ?: SpannableString("0")

                        fragment.requireView().findViewById<MaterialTextView>(R.id.limit_30d).text = monthlyLimit?.run {
                            setScale(2, RoundingMode.HALF_EVEN).stripTrailingZerosSafe().toString()
                                .createPriceSpan(
                                (response.response as CryptoFinancialModel).result.quoteCurrencySymbol ?: defaultCurrencySymbol, fragment.requireContext(), R.font.sans_main_small
                            )
                        } ?: SpannableString("0")

                        // The loading state is cleared only after all four fields hold new text.
                        fragment.setBalanceLoading(false)
                    }

                    is ApiResult.HttpException -> {
                        // Both failure branches zero the four fields and stop loading, so values
                        // from an earlier success never stay on screen next to an error.
                        fragment.setBalanceLoading(false)
                        fragment.requireView().findViewById<MaterialTextView>(R.id.remain_balance_24h).text = "0"
                        fragment.requireView().findViewById<MaterialTextView>(R.id.remain_balance_30d).text = "0"
                        fragment.requireView().findViewById<MaterialTextView>(R.id.limit_24h).text = "0"
                        fragment.requireView().findViewById<MaterialTextView>(R.id.limit_30d).text = "0"
                        val http = response.exception

                        when {
                            isUnauthorizedError(http) -> {
                                // An unauthorized response leaves the screen through backPress
                                // with the mapped message instead of showing a snackbar.
                                fragment.backPress(finnotechErrorResId(http))
                            }
                            else -> {
                                fragment.requireView().showError(finnotechErrorResId(http))
                            }
                        }
                    }

                    is ApiResult.NetworkException -> {
                        // A network failure zeroes the fields without showing any message.
                        fragment.setBalanceLoading(false)
                        fragment.requireView().findViewById<MaterialTextView>(R.id.remain_balance_24h).text = "0"
                        fragment.requireView().findViewById<MaterialTextView>(R.id.remain_balance_30d).text = "0"
                        fragment.requireView().findViewById<MaterialTextView>(R.id.limit_24h).text = "0"
                        fragment.requireView().findViewById<MaterialTextView>(R.id.limit_30d).text = "0"
                    }

                    else -> {}
                }
            }

            /* ---------------- AllMarketViewModel ---------------- */
            2 -> {
                // The emitted value is ignored here. Any change on the observed source rebuilds
                // the market list, so this kind serves only as a trigger.
                val viewModel = target as AllMarketViewModel
                viewModel.createMarketList()
            }

            /* ---------------- DashboardFragment ---------------- */
            3 -> {
                val fragment = target as DashboardFragment
                // The unchecked cast does not inspect the elements, and a null list is passed to
                // the adapter unchanged.
                @Suppress("UNCHECKED_CAST")
                val orders = value as List<Nothing>?

                fragment.myOrdersAdapter.setMarkets(orders)
            }

            /* ---------------- CombinedLiveData ---------------- */
            4 -> {
                // The value is handed to the companion handler as the second source's latest
                // value, so the combined LiveData can recompute.
                val liveData = target as CombinedLiveData<*, *, *>
                CombinedLiveData.onSecondSourceChanged(liveData, value)
            }

            /* ---------------- AdvanceVerificationFlowFragment ---------------- */
            5 -> {
                val fragment = target as AdvanceVerificationFlowFragment
                val response = value as ApiResult<*>?

                when (response) {
                    is ApiResult.Loading -> {
                        // Loading only reveals the flow layout. Success moves the verification
                        // view model to its next step.
                        val flow = fragment.requireView().findViewById<ConstraintLayout>(R.id.flowLayout)
                        flow.showView()
                    }
                    is ApiResult.Success -> {
                        fragment.verificationViewModel.moveToNextStep()
                    }
                    is ApiResult.HttpException -> {
                        when {
                            isUnauthorizedError(response.exception) -> {
                                // For an unauthorized error, the onboarding destination is popped
                                // inclusively and the hosting activity is finished, and only then
                                // is authentication requested with the mapped message.
                                fragment.findNavController()
                                    .popBackStack(R.id.onboardingFinnotech0Fragment, true)
                                fragment.requireActivity().finish()
                                fragment.requireAuthenticationWithMessage(
                                    finnotechErrorResId(response.exception)
                                )
                            }
                            else -> {
                                // Other HTTP errors are resolved to text and shown as an
                                // error-type toast. Network errors in this branch are ignored.
                                ViewUtils.showToast(fragment.requireView(),
                                    ToastNotificationModel(
                                        ToastType.ERROR,
                                        message = fragment.getString(finnotechErrorResId(response.exception))
                                    )
                                )
                            }
                        }
                    }
                    is ApiResult.NetworkException -> {}
                    else -> {}
                }
            }

            /* ---------------- ClassicOnboardingFragment ---------------- */
            6 -> {
                val fragment = target as ClassicOnboardingFragment
                val response = value as ApiResult<*>?

                when (response) {
                    is ApiResult.Loading -> {
                        // While the request runs, the commitment letter text is made visible.
                        val view = fragment.requireView()
                            .findViewById<MaterialTextView>(R.id.classicCommitmentLetter)
                        view.showView()
                    }
                    is ApiResult.Success -> {
                        // The national code is stored in pendingKey only when present. A null
                        // response or null code leaves any earlier pendingKey in place.
                        val resp = response.response as NationalCodeModel?
                        resp?.nationalCode?.let { fragment.pendingKey = it }
                        fragment.verificationViewModel.moveToNextStep()
                    }
                    else -> {
                        // Every non-success result, including HTTP and network errors and null,
                        // still advances the step, so this flow never stalls on the request's
                        // outcome.
                        fragment.verificationViewModel.moveToNextStep()
                    }
                }
            }

            /* ---------------- MainActivity ---------------- */
            7 -> {
                val activity = target as MainActivity
                val loggedIn = value as Boolean

                // The toolbar is refreshed on every emission, both for logging in and for logging
                // out.
                activity.updateToolbarState()
                if (loggedIn) {
                    // Observers on paymentMethods and loadingState are added on the first true
                    // emission only. LiveData drops them when the activity is destroyed.
                    if (!loginObserversAdded) {
                        // Both login-time observers are tied to the activity as LifecycleOwner, so
                        // LiveData removes them when it is destroyed.
                        activity.viewModel.paymentMethods.observe(activity, PaymentMethodObserver(activity, 1))
                    }

                    if (!AppProtection.isPinCodeExists()) {
                        activity.viewModel.userSettings.settingsPrefs.getBoolean(
                            "isEnablePinDialogShowed", false
                        )
                    }

                    // The flag flips only after the second registration, so both guarded blocks
                    // run on the same first true emission and are skipped on later ones.
                    if (!loginObserversAdded) {
                        (activity.application as Application).loadingState.observe(activity,
                            MainObserver(activity, 1))
                        loginObserversAdded = true
                    }

                    // POST_NOTIFICATIONS is a runtime permission only from API 33 on. On older
                    // versions this whole block is skipped.
                    if (Build.VERSION.SDK_INT >= 33 &&
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The rationale check is true after an earlier denial that did not block
                        // further prompts. In that case an explanatory dialog is shown, its
                        // positive button launches the request, and its negative button just
                        // dismisses it.
                        if (activity.shouldShowRequestPermissionRationale(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        ) {
                            val dialog = DialogBuilder(activity, 0)
                                .setTitle(activity.getString(R.string.notification_permission))
                                .setMessage(activity.getString(R.string.notification_permission_request))
                                .setPositiveButton(
                                    R.string.ok, { _, _ -> activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
                                )
                                .setNegativeButton(activity.getString(R.string.no_thanks), null)
                                .show()
                            // The styling helper receives the dialog returned by show(), so it
                            // works on a dialog that already has its buttons.
                            dialog.styleDialogButtons()
                        } else {
                            // Without a rationale, the system request is launched directly. If the
                            // user has blocked further prompts, the system may answer denied
                            // without showing any UI.
                            activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                }
            }

            /* ---------------- TradeFragment ---------------- */
            8 -> {
                val fragment = target as TradeFragment
                val isFavorite = value as Boolean

                // The favourite state picks both the icon and its tint: a filled star with the
                // rating color when true, an outlined star with the normal icon tint when false.
                if (isFavorite) {
                    with(fragment.viewDataBinding) {
                        searchButton.setImageResource(R.drawable.ic_star_fill)
                        searchButton.imageTintList = ColorStateList.valueOf(
                            root.context.resources.getColor(R.color.rating_star_foreground)
                        )
                    }
                } else {
                    with(fragment.viewDataBinding) {
                        searchButton.setImageResource(R.drawable.ic_star_outline)
                        searchButton.imageTintList = ColorStateList.valueOf(
                            root.context.resources.getColor(R.color.normal_icon_tint)
                        )
                    }
                }
            }

            /* ---------------- OrderGiftCardFragment ---------------- */
            9 -> {
                val fragment = target as OrderGiftCardFragment
                val isValid = value as Boolean

                // The next-step button mirrors form validity on each emission.
                fragment.requireView().findViewById<MaterialButton>(R.id.next_step).isEnabled = isValid
            }

            /* ---------------- SessionsFragment ---------------- */
            10 -> {
                val fragment = target as SessionsFragment
                val resId = value as Int

                // The value here is a string resource id, resolved against the fragment before the
                // error is shown.
                fragment.showError(fragment.getString(resId))
            }

            /* ---------------- FloatingWindowService ---------------- */
            11 -> {
                val service = target as FloatingWindowService

                // The value is ignored, and each emission makes the service publish its combined
                // state.
                service.publishCombined()
            }

            /* ---------------- SwapFragment ---------------- */
            12 -> {
                val fragment = target as SwapFragment
                val isLoggedIn = value as Boolean

                // When logged in, the submit button state is recomputed first and then its label
                // is set to the amount prompt. When logged out, the button stays enabled and reads
                // as a login or register action.
                fragment.requireView().findViewById<MaterialButton>(R.id.execute_button)?.let { button ->
                    if (isLoggedIn) {
                        fragment.updateSubmitButton()
                        button.text = fragment.getString(R.string.enter_the_desired_value)
                    } else {
                        fragment.requireView().findViewById<MaterialButton>(R.id.execute_button).isEnabled = true
                        button.text = fragment.getString(R.string.login_register)
                    }
                }
                // The wallet balance group, the seek bar and the percent-expand button appear only
                // for a logged-in user.
                fragment.requireView().findViewById<Group>(R.id.group_wallet_balance)
                    .isVisible = isLoggedIn
                fragment.requireView().findViewById<LinearLayout>(R.id.layout_seekbar).isVisible =
                    isLoggedIn
                fragment.requireView().findViewById<ImageButton>(R.id.expand_amount_percent).isVisible =
                    isLoggedIn
            }

            /* ---------------- WalletFragment ---------------- */
            13 -> {
                val fragment = target as WalletFragment
                // A null balance string clears the total balance text.
                val balance = value as String?

                fragment.requireView().findViewById<MaterialTextView>(R.id.total_balance_value).text =
                    balance
            }

            /* ---------------- WalletViewModel ---------------- */
            14 -> {
                val viewModel = target as WalletViewModel
                @Suppress("UNCHECKED_CAST")
                val markets = value as List<Pair<*, BigDecimal>>?

                if (!markets.isNullOrEmpty() &&
                    !markets.map { it.second }
                        .any { it < BigDecimal.ZERO }
                ) {
                    // The label is posted only for a non-empty list with no negative amount, and
                    // zero amounts still count as valid. For example, amounts 10.50 and 2.25 sum
                    // to 12.75, which is formatted for the base currency, stripped of trailing
                    // zeros, and suffixed with the base currency symbol. postValue lets this run
                    // off the main thread.
                    viewModel.totalBalanceLabel.postValue(
                        "${markets.sumOf { it.second }.formatAmount(
                            viewModel.getCurrency(
                                viewModel.getBaseCurrency()
                            )
                        ).stripTrailingZeros()} ${viewModel.getBaseCurrency()}"
                    )
                    viewModel.hasValidBalance.postValue(true)
                } else {
                    // A null or empty list, or any negative amount, marks the balance invalid and
                    // leaves the previous label text untouched.
                    viewModel.hasValidBalance.postValue(false)
                }
            }

            /* ---------------- DepositViewModel ---------------- */
            15 -> {
                val viewModel = target as DepositViewModel
                val netWork = value as CryptocurrencyNetwork?

                netWork?.let {
                    // A non-null network starts a deposit address load in viewModelScope, which is
                    // cancelled when the view model is cleared. A null network starts nothing.
                    viewModel.viewModelScope.launch {
                        viewModel.loadDepositAddress()
                    }
                }
            }

            /* ---------------- WithdrawAmountFragment ---------------- */
            16 -> {
                val fragment = target as WithdrawAmountFragment
                val isChecked = value as Boolean

                if (isChecked) {
                    // Checking the option fills the amount with the maximum. Unchecking leaves
                    // whatever amount is already there.
                    fragment.viewModel.amount.value = fragment.getMaxAmount()
                }
            }

            /* ---------------- FiatSharedViewModel ---------------- */
            17 -> {
                val previewViewModel = target as FiatSharedViewModel
                val amount = value as BigDecimal
                // The commission is rendered with two decimals, stripped of trailing zeros and
                // wrapped in an approximate sign and a fixed unit. If 1.5 is rendered as 1.50, the
                // stripping gives "≈ 1.5 USDT".
                previewViewModel.cashoutCommissionResult.value = "\u2248 " + amount.formatWithDecimals(2).stripTrailingZeros() + " USDT"
            }

            /* ---------------- OnlineDepositFiatFragment ---------------- */
            18 -> {
                val fragment = target as OnlineDepositFiatFragment
                val fiatBalance = value as BalanceOverview?

                fiatBalance?.available?.let {
                    // Only the available amount is sent for conversion, while the displayed total
                    // also includes the frozen part.
                    fragment.viewModel.getUsdtEquivalent(it)
                    // A null freeze counts as zero. For example, available 1000 with freeze 250
                    // shows 1250, formatted with the view model's rial currency. A null available
                    // skips this whole block, so the text keeps its previous value.
                    val totalAmount = it.add(
                        fiatBalance.freeze ?: BigDecimal.ZERO)
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.text_wallet_total_amount).text =
                        totalAmount.formatAmount(
                            fragment.viewModel.rialCurrency
                        )
                }
            }

            /* ---------------- TransactionDetailFragment ---------------- */
            else -> {
                // Every kind outside 0 to 18 ends here and is treated as the transaction detail
                // screen.
                val fragment = target as TransactionDetailFragment
                val apiResult = value as ApiResult<*>?

                when (apiResult) {
                    is ApiResult.Success -> {
                        (apiResult.response as SwapTransaction?)?.let { transaction ->
                            val swapReceipt = fragment.requireView().findViewById<ConstraintLayout>(R.id.swap_receipt)
                            // The receipt becomes visible only when the success payload is a
                            // non-null transaction. A null payload still hides the placeholder
                            // below.
                            swapReceipt.isVisible = true

                            val transactionId = transaction.id.toString()
                            val sourceCurrency = transaction.sourcePrice?.currencySymbol
                            val destCurrency = transaction.destPrice?.currencySymbol

                            // Each amount is formatted with the currency found by its own price's
                            // symbol. A null amount stays null and later clears its text view.
                            val sourceAmount = transaction.sourceAmount?.let { amount ->
                                amount.formatAmount(
                                    fragment.viewModel.useCurrencyUseCase.findCurrency(
                                        transaction.sourcePrice?.currencySymbol
                                    )
                                )
                            }

                            val destAmount = transaction.destAmount?.let { amount ->
                                amount.formatAmount(
                                    fragment.viewModel.useCurrencyUseCase.findCurrency(
                                        transaction.destPrice?.currencySymbol
                                    )
                                )
                            }

                            val date = transaction.createdAt.formatDateTime()

                            // The rate needs both prices. A missing one leaves the rate empty.
                            val exchangeRate = transaction.sourcePrice?.let { src ->
                                transaction.destPrice?.let { dst ->
                                    val rateForPriceCalc = Pair(src, dst)

                                    // The helper receives the source and destination prices as a
                                    // pair along with the currency found for each symbol.
                                    formatExchangeRate(rateForPriceCalc,
                                        fragment.viewModel.findCurrency(rateForPriceCalc.first.currencySymbol),
                                        fragment.viewModel.findCurrency(rateForPriceCalc.second.currencySymbol)
                                    )
                                }
                            }

                            fragment.requireView().findViewById<AppCompatTextView>(R.id.text_transaction_id).text = transactionId
                            fragment.requireView().findViewById<AppCompatImageView>(R.id.icon_source_currency)
                                .loadCurrencyIcon(sourceCurrency)
                            fragment.requireView().findViewById<AppCompatImageView>(R.id.icon_destination_currency)
                                .loadCurrencyIcon(destCurrency)

                            // Coin names are resolved from the symbols. A null symbol sets null
                            // text, which clears the view.
                            fragment.requireView().findViewById<AppCompatTextView>(R.id.text_source_currency).text = sourceCurrency?.let {
                                getCoinName(it, fragment.requireContext())
                            }

                            fragment.requireView().findViewById<AppCompatTextView>(R.id.text_destination_currency).text = destCurrency?.let {
                                getCoinName(it, fragment.requireContext())
                            }

                            // Trailing zeros are stripped after formatting, so the
                            // currency-specific formatting runs on the full value first.
                            fragment.requireView().findViewById<AppCompatTextView>(R.id.text_amount_source_currency).text = sourceAmount?.stripTrailingZeros()

                            fragment.requireView().findViewById<AppCompatTextView>(R.id.text_amount_destination_currency).text = destAmount?.stripTrailingZeros()

                            fragment.requireView().findViewById<AppCompatTextView>(R.id.text_date).text = date

                            fragment.requireView().findViewById<AppCompatTextView>(R.id.text_swap_rate).text = exchangeRate

                            val saveButton = fragment.requireView().findViewById<View>(R.id.layout_receipt_button)
                            // The save-receipt button appears only after every receipt field has
                            // been written.
                            saveButton.isVisible = true
                        }
                        // The placeholder is hidden after any success, whether or not a
                        // transaction was present.
                        fragment.requireView().findViewById<View>(R.id.loading_place_holder).hideView()
                    }
                    is ApiResult.HttpException -> {
                        when {
                            isUnauthorizedError(apiResult.exception) -> {
                                // An unauthorized error leaves the screen with the mapped message
                                // and does not touch the placeholder.
                                fragment.backPress(
                                    finnotechErrorResId(apiResult.exception)
                                )
                            }
                            else -> {
                                // Other HTTP errors show the mapped message and hide the
                                // placeholder so the screen does not stay in a loading state.
                                fragment.requireView().showError(finnotechErrorResId(apiResult.exception))
                                fragment.requireView().findViewById<View>(R.id.loading_place_holder).hideView()
                            }
                        }
                    }
                    is ApiResult.Loading -> {
                        // While loading, the placeholder is shown over the receipt area.
                        fragment.requireView().findViewById<View>(R.id.loading_place_holder).showView()
                    }
                    is ApiResult.NetworkException -> {
                        // A network failure shows the generic problem message and hides the
                        // placeholder.
                        fragment.requireView().showError(R.string.problem_occurred_toast)
                        fragment.requireView().findViewById<View>(R.id.loading_place_holder).hideView()
                    }
                    else -> {}
                }
            }
        }
    }
}
