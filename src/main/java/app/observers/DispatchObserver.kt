/*
 * Routes LiveData emissions from several unrelated screens through one Observer class. Each
 * instance carries an integer branch fixed at construction and two untyped captured values.
 * onChanged casts those values, and the emitted value, to the types that branch expects, so a
 * mismatched branch and value fail with ClassCastException. Branches 0 to 4 handle a market
 * ticker, a profile lookup for two-factor setup, a national-code verification step, a
 * deposit-network list and a bank transaction result; any other branch value handles a list of
 * online deposit options. Branches 1, 2 and 4 switch on ApiResult states, toggling views, showing
 * messages and sending analytics events.
 */
package app.observers

import app.ui4.TrackedEvent
import android.text.BidiFormatter
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.transition.TransitionManager
import app.ui.click.DispatchingClickListener as ButtonClickListener
import chain.localizeChainResource as chainNameRes
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import app.kyc.companyinfo.MultiActionClickListener as DialogClickListener
import app.ui3.DescriptionFormatter
import app.ui3.styleDialogButtons as applyDialogStyle
import app.ui3.formatWithDecimals
import io.nordadex.stadroid.kyc.presentation.setClickListener
import app.ui3.BindingAdaptersKt
import app.ext.backPress
import app.ext.requireAuthenticationWithMessage as notifyUnauthorized
import app.util.AppHelpers
import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.isChainSupported
import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorFragment
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.data.model.UserVerificationFinnotechChallenge
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText.CompleteTextWatcher
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment
import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayReceiptFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import app.liveness.DispatchingClickListener as FragmentClickListener
import app.ext.baseCurrency as baseOf
import app.ext.quoteCurrency as quoteOf
import snackbar.showMessage
import snackbar.showMessage as showTextMessage
import app.kyc.async.FinnotechResendOtpHandler
import app.kyc.async.OtpFieldSetter
import app.kyc.async.OtpInputLambda
import app.secondfactor.coroutines.SecondFactorNavOptions
import views.setTextColorRes
import app.util.AppHelpers.trackEvent
import views.hide
import views.hideLoading
import views.simpleDateFormat
import views.show
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

// Observer shared by several fragments; [branch] selects the handler, [first] and [second] are the captured values.
class DispatchObserver(
    val first: Any?,
    val second: Any?,
    val branch: Int,
) : Observer<Any?> {

    /**
     * Called once per emission. The observer keeps no state beyond its three constructor values,
     * so anything remembered between emissions lives in the fragments and their view models. The
     * order of the captured values differs by branch: branch 2 takes the view first, while
     * branches 1, 3 and 4 take the fragment first.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            4  -> { // FiatPayReceiptFragment: transaction result (first = fragment, second = view)
                val fragment = first as FiatPayReceiptFragment
                val view     = second as View
                val result   = value as ApiResult<BankingTransaction>
                // Loading changes nothing here; each of the other three states is handled below.
                when (result) {
                    is ApiResult.Loading -> { /* nothing */ }
                    is ApiResult.Success -> {
                        // Any exception thrown while showing the result or tracking it is caught
                        // here, and a general error message is shown in its place.
                        try {
                            // A null or empty error string counts as a completed transaction. Any
                            // other value is shown as a failure.
                            if (result.response.error.isNullOrEmpty()) {
                                // The result is applied only when its id equals the transactionId
                                // argument. If arguments is null, the safe call yields null and
                                // the comparison is false; if the key is missing, getLong gives 0.
                                // A mismatched id leaves the screen unchanged, with no success
                                // shown and no event tracked.
                                if (result.response.id == fragment.arguments?.getLong("transactionId")) {
                                    fragment.showSuccess(
                                        result.response.amount,
                                        result.response.id,
                                        result.response.commission,
                                    )
                                    // The success event is sent only after showSuccess returns, so
                                    // an exception thrown by showSuccess skips both tracking calls
                                    // and lands in the catch below.
                                    trackEvent(
                                        TrackedEvent.WithdrawBankCallBack,
                                        mapOf("Status" to "Success"),
                                    )
                                    fragment.trackTransaction(
                                        transactionType = result.response.type,
                                        amount = result.response.amount.toString(),
                                    )
                                }
                            } else {
                                // The failure view gets the reference id and the transaction id;
                                // unlike the success path, no id match is required here.
                                fragment.showFailure(
                                    result.response.referenceId,
                                    result.response.id,
                                )
                            }
                        } catch (e: Exception) {
                            // The progress bar is hidden before the message so the screen does not
                            // stay in a loading state; the safe call tolerates a layout without
                            // it.
                            view.findViewById<View>(R.id.progress_bar)?.hide()
                            view.showMessage(R.string.problem_occurred_toast)
                        }
                    }
                    is ApiResult.HttpException -> {
                        // An unauthorized error leaves the screen through backPress, which
                        // receives the message resource. Any other HTTP error keeps the user here
                        // and only shows the message.
                        if (AppHelpers.isUnauthorizedError(result.exception)) {
                            with(fragment) {
                                backPress(AppHelpers.finnotechErrorResId(result.exception))
                            }
                        } else {
                            with(fragment) {
                                requireView().showTextMessage(
                                    getString(AppHelpers.finnotechErrorResId(result.exception))
                                )
                            }
                        }
                    }
                    is ApiResult.NetworkException -> {
                        // A network failure hides the progress bar and shows no message.
                        view.findViewById<View>(R.id.progress_bar).hide()
                    }
                }
            }
            3  -> { // DepositFragment: available networks (first = fragment, second = view)
                val fragment = first as DepositFragment
                val view     = second as View
                // Keeps only networks whose chain is supported and that are both active and
                // depositable, in the order received.
                val filteredNetworks = (value as List<CryptocurrencyNetwork>).filter {
                    it.chain.isChainSupported()
                }.filter { it.isActive && it.isDepositable }
                // The default selection and the radio buttons are built only while no network is
                // selected, so once one is chosen, later emissions of the list change nothing. The
                // emptiness check also keeps minBy from throwing on an empty list.
                if (fragment.viewModelLazy.selectedNetwork.value == null && filteredNetworks.isNotEmpty()) {
                    // The default is the network with the lowest order; for example, orders 2, 0
                    // and 5 select the network with order 0.
                    fragment.viewModelLazy.selectedNetwork.value =
                        filteredNetworks.minBy { it.order }
                    // Clearing the group first keeps buttons from piling up if this block runs
                    // again.
                    view.findViewById<RadioGroup>(R.id.radio_group_networks)?.removeAllViews()

                    // Each button is inflated with the group as parent only to get its layout
                    // parameters; attachToRoot is false, so it is added explicitly below.
                    filteredNetworks.filter { it.isActive }.forEach { it ->
                        val radioButton = fragment.layoutInflater.inflate(
                            R.layout.item_network_type_radio_button,
                            view.findViewById<RadioGroup>(R.id.radio_group_networks),
                            false,
                        ) as RadioButton
                        // The button id is set to the network id, which ties each button to its
                        // network.
                        view.findViewById<RadioGroup>(R.id.radio_group_networks)?.let { radioGroup ->
                            radioButton.id = it.id
                            radioButton.text = fragment.getString(it.chain.chainNameRes())
                            // Every button whose order equals the lowest is checked, so with
                            // distinct orders only the default network's button starts checked.
                            radioButton.isChecked = it.order == filteredNetworks.minBy { it.order }.order
                            radioGroup.addView(radioButton)
                        }
                    }

                    // The renew-address button shows only when the selected network supports
                    // address renewal; a null selection hides it.
                    view.findViewById<MaterialButton>(R.id.button_renew_address).visibility =
                        if (fragment.viewModelLazy.selectedNetwork.value?.supportAddressRenewal == true)
                            View.VISIBLE
                        else
                            View.GONE
                }
            }
            2  -> { // SecondFactorFragment: user profile (first = view, second = fragment)
                val view     = first as View
                val fragment = second as SecondFactorFragment
                val result   = value as ApiResult<User>
                when (result) {
                    is ApiResult.Loading -> {
                        // The second-factor container is shown while the profile loads, and every
                        // other state hides it first.
                        view.findViewById<FrameLayout>(R.id.second_factor_container).show()
                    }
                    is ApiResult.Success -> {
                        view.findViewById<FrameLayout>(R.id.second_factor_container).hide()
                        val navController = fragment.findNavController()
                        // The user's current second-factor state picks the route: an account that
                        // already has one goes to the disable screen, and one without goes to the
                        // enable screen.
                        val directions = if (result.response.hasSecondFactor) {
                            ActionOnlyNavDirections(R.id.action_secondFactorFragment_to_softwareSecondFactorDisable)
                        } else {
                            ActionOnlyNavDirections(R.id.action_secondFactorFragment_to_softwareSecondFactorEnable)
                        }
                        // The id and arguments are passed separately so the shared
                        // SecondFactorNavOptions builder can supply the options;
                        // ActionOnlyNavDirections carries an empty argument bundle.
                        navController.navigate(
                            directions.actionId,
                            directions.arguments,
                            navOptions { SecondFactorNavOptions.instance.invoke(this) },
                        )
                    }
                    is ApiResult.HttpException -> {
                        view.findViewById<FrameLayout>(R.id.second_factor_container).hide()
                        // Same split as the receipt branch: an unauthorized error goes back with
                        // the message, and any other HTTP error shows it in place.
                        if (AppHelpers.isUnauthorizedError(result.exception)) {
                            with(fragment) {
                                backPress(AppHelpers.finnotechErrorResId(result.exception))
                            }
                        } else {
                            with(fragment) {
                                requireView().showMessage(
                                    AppHelpers.finnotechErrorResId(result.exception)
                                )
                            }
                        }
                    }
                    is ApiResult.NetworkException -> {
                        view.findViewById<FrameLayout>(R.id.second_factor_container).hide()
                    }
                    else -> {
                        // Any other result state also just hides the container.
                        view.findViewById<FrameLayout>(R.id.second_factor_container).hide()
                    }
                }
            }
            1  -> { // OnboardingFinnotech0Fragment: national code verification (first = fragment, second = view)
                val fragment = first as OnboardingFinnotech0Fragment
                val view     = second as View
                val result   = value as ApiResult<*>

                when (result) {
                    is ApiResult.Success -> {
                        // The response is cast explicitly because the result is read as
                        // ApiResult<*>.
                        val getOtpResponse: UserVerificationFinnotechChallenge = result.response as UserVerificationFinnotechChallenge

                        // hide() runs before the transition begins, so whatever it changes is not
                        // part of the animated transition.
                        fragment.view?.findViewById<MaterialButton>(R.id.next_step)!!.hide()

                        // The timestamp is the current device time in the fragment's date format;
                        // the fail events below build it the same way.
                        val currentDate = fragment.simpleDateFormat.format(Calendar.getInstance().time)
                        trackEvent(
                            event = TrackedEvent.FastKycStep1NationalCode,
                            params = mapOf("TimeStamp" to currentDate, "Status" to "Success")
                        )

                        // Begins a delayed transition on the fragment's root view, so the
                        // visibility changes that follow are animated with the default transition,
                        // passed as null. These are hiding the phone box and showing the OTP box.
                        TransitionManager.beginDelayedTransition(fragment.view as ViewGroup, null)

                        fragment.view?.findViewById<LinearLayout>(R.id.phone_box)?.visibility = View.GONE
                        fragment.view?.findViewById<MaterialButton>(R.id.next_step)?.visibility = View.GONE
                        fragment.view?.findViewById<LinearLayout>(R.id.otp_box)?.visibility = View.VISIBLE

                        // clear the sms otp input
                        fragment.view?.findViewById<View>(
                            R.id.sms_otp_input_step0
                        )?.findViewById<TextInputLayout>(R.id.two_factor_code)?.editText?.text?.clear()

                        // set links to be clickable on sms info text view
                        fragment.view?.findViewById<TextView>(R.id.sms_code_sent_message)?.movementMethod =
                            LinkMovementMethod.getInstance()

                        // format phone code sent message
                        val phoneString = String.format(
                            fragment.getString(R.string.phone_code_sent_message),
                            BidiFormatter.getInstance().unicodeWrap(fragment.phoneNumber),
                        )
                        // BidiFormatter wraps the phone number so it keeps its own direction
                        // inside surrounding text of the other direction. The formatted text
                        // becomes a SpannableString so a click span can be attached.
                        val formattedMessage =
                            SpannableString(DescriptionFormatter.format(phoneString))
                        // The resend handler is attached to the formatted message. Taps reach it
                        // only because LinkMovementMethod was set on the same text view above.
                        DescriptionFormatter.setClickListener(formattedMessage,
                            FinnotechResendOtpHandler(fragment),
                        )

                        fragment.view?.findViewById<TextView>(R.id.sms_code_sent_message)?.text = formattedMessage

                        // watch the sms otp input for a complete code
                        val otpEditText = fragment.view?.findViewById<View>(
                            R.id.sms_otp_input_step0
                        )?.findViewById<TextInputLayout>(
                            R.id.two_factor_code
                        )?.editText as OtpTextInputEditText
                        // addTextChangedListener adds to any existing watchers, so each Success
                        // emission attaches one more watcher to the same field. The watcher passes
                        // a complete code to OtpInputLambda.
                        otpEditText.addTextChangedListener(
                            CompleteTextWatcher(
                                otpEditText, OtpInputLambda(fragment)
                            ),
                        )

                        // The paste button is wired to dispatcher branch 7 on the fragment.
                        fragment.view?.findViewById<View>(R.id.sms_otp_input_step0)
                            ?.findViewById<MaterialButton>(R.id.paste_code)
                            ?.setOnClickListener(FragmentClickListener(fragment, 7))

                        // sms auto extraction
                        fragment.smsListener.startSmsRetriever(
                            fragment.requireContext(),
                            { OtpFieldSetter(fragment).invoke(it) },
                        )

                        // The continue button is wired to dispatcher branch 4 on the fragment.
                        // This completes the three ways a code can arrive here: typing, pasting
                        // and SMS retrieval.
                        fragment.view?.findViewById<MaterialButton>(R.id.button_continue_step0)
                            ?.setOnClickListener(ButtonClickListener(fragment, 4))
                    }
                    is ApiResult.HttpException -> {
                        // The message resource is looked up once and used by both outcomes below.
                        val errorRId =
                            AppHelpers.finnotechErrorResId(result.exception)
                        if (AppHelpers.isUnauthorizedError(result.exception)) {
                            // For an unauthorized error, the back stack is popped and the activity
                            // finished before the message is raised.
                            with(fragment) {
                                findNavController().popBackStack()
                                requireActivity().finish()
                                notifyUnauthorized(errorRId)
                            }
                        } else {
                            with(fragment) {
                                requireView().showMessage(errorRId)
                            }
                        }

                        // next_step stays shown after an error, so the code can be asked for again.
                        view.findViewById<MaterialButton>(R.id.next_step).hideLoading()

                        // Both failure states send the same Fail event, so the tracked data does
                        // not tell HTTP failures from network failures.
                        val currentDate = fragment.simpleDateFormat.format(Calendar.getInstance().time)
                        trackEvent(
                            event = TrackedEvent.FastKycStep1NationalCode,
                            params = mapOf("TimeStamp" to currentDate, "Status" to "Fail")
                        )
                    }
                    is ApiResult.NetworkException -> {
                        // A network failure has no specific message, so the general problem
                        // message is shown.
                        fragment.requireView().showMessage(R.string.problem_occurred_toast)

                        view.findViewById<MaterialButton>(R.id.next_step).hideLoading()

                        val currentDate = fragment.simpleDateFormat.format(Calendar.getInstance().time)
                        trackEvent(
                            event = TrackedEvent.FastKycStep1NationalCode,
                            params = mapOf("TimeStamp" to currentDate, "Status" to "Fail")
                        )
                    }
                    is ApiResult.Loading -> {
                        // While the request is loading, next_step is made visible.
                        view.findViewById<MaterialButton>(R.id.next_step).show()
                    }
                }
            }
            0  -> { // TripleMarketFragment: market status (first = fragment, second = market name)
                val fragment       = first as TripleMarketFragment
                val selectedMarket = second as String
                val marketStatus   = value as MarketStatus?
                TripleMarketFragment.Companion.apply {
                    // Because apply is inline, this return leaves onChanged itself, and a null
                    // status leaves the previous ticker on screen.
                    if (marketStatus == null) return
                    val firstPart  = marketStatus.market.baseOf()
                    val secondPart = marketStatus.market.quoteOf()
                    // The label is built as base/quote from the status's own market string. The
                    // captured selectedMarket is used only for the price currency below.
                    val market     = "$firstPart/$secondPart"
                    val spannableString = SpannableString(market)
                    // The span starts right after the base, so the slash is coloured too. For
                    // "BTC/USDT", characters 3 to 8 ("/USDT") take text_body.
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                fragment.requireContext(), R.color.text_body
                            ),
                        ),
                        firstPart.length,
                        market.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    // All ticker views are looked up inside the market_3 container; if the
                    // fragment's view is gone, the safe calls skip every update.
                    fragment.view?.findViewById<View>(R.id.market_3)?.findViewById<MaterialTextView>(R.id.market_name)?.text =
                        spannableString
                    val previousPrice: String
                    val sign: String
                    // A zero or negative open price skips the division and shows zero with an
                    // empty sign. The text colours stay as the previous emission left them.
                    if (marketStatus.open > BigDecimal.ZERO) {
                        if (marketStatus.open > marketStatus.close) {
                            fragment.view?.findViewById<View>(R.id.market_3)?.findViewById<MaterialTextView>(R.id.market_change)?.setTextColorRes(
                                R.color.text_fail
                            )
                            fragment.view?.findViewById<View>(R.id.market_3)?.findViewById<MaterialTextView>(R.id.market_price)?.setTextColorRes(
                                R.color.text_fail
                            )
                            // The change is the absolute difference divided by open, kept to 8
                            // decimals with HALF_EVEN, then multiplied by 100. For example, open
                            // 200 and close 150 give 50 / 200 = 0.25000000, then 25.000000, which
                            // is formatted with 2 decimals and given the sign -.
                            previousPrice = (marketStatus.open - marketStatus.close).divide(
                                marketStatus.open, 8, RoundingMode.HALF_EVEN
                            ).scaleByPowerOfTen(2).formatWithDecimals(2)
                            sign = "-"
                        } else {
                            // Equal open and close prices also land here, so a zero change is
                            // shown in the success colour with a plus sign.
                            fragment.view?.findViewById<View>(R.id.market_3)?.findViewById<MaterialTextView>(R.id.market_change)?.setTextColorRes(
                                R.color.text_success
                            )
                            fragment.view?.findViewById<View>(R.id.market_3)?.findViewById<MaterialTextView>(R.id.market_price)?.setTextColorRes(
                                R.color.text_success
                            )
                            previousPrice = (marketStatus.close - marketStatus.open).divide(
                                marketStatus.open, 8, RoundingMode.HALF_EVEN
                            ).scaleByPowerOfTen(2).formatWithDecimals(2)
                            sign = "+"
                        }
                    } else {
                        previousPrice = BigDecimal.ZERO.formatWithDecimals(2)
                        sign          = ""
                    }
                    // The sign follows the percent symbol, so a formatted 25.00 with a falling
                    // price reads 25.00%-.
                    fragment.view?.findViewById<View>(R.id.market_3)?.findViewById<MaterialTextView>(R.id.market_change)?.text =
                        "$previousPrice%$sign"
                    // The price currency comes from the quote part of the captured market, looked
                    // up through the view model. It may be null, so its symbol is read with a safe
                    // call.
                    val quoteFiat = fragment.viewModel.getCurrency(selectedMarket.quoteOf())
                    fragment.view?.findViewById<View>(R.id.market_3)?.findViewById<MaterialTextView>(R.id.market_price)
                        ?.let { BindingAdaptersKt.setAmountWithCurrency(it, marketStatus.last, quoteFiat, quoteFiat?.symbol, 4) }
                }
            }
            else -> { // OnlineDepositFiatFragment: deposit options (first = fragment, second = error message)
                // Every branch value other than 0 to 4 lands here.
                val fragment                  = first as OnlineDepositFiatFragment
                val onlineDepositErrorMessage = second as String
                val items                     = value as List<*>?
                if (items.isNullOrEmpty()) {
                    // The dialog cannot be cancelled, and its only button, labelled with
                    // banking_deposit, is handled by dialog listener branch 3 on the fragment.
                    val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                        .setCancelable(false)
                        .setMessage(onlineDepositErrorMessage)
                        .setPositiveButton(
                            fragment.getString(R.string.banking_deposit),
                            DialogClickListener(fragment, 3),
                        )
                        .show()
                    // Styling runs after show() because an alert dialog's buttons exist only once
                    // it has been shown.
                    dialog.applyDialogStyle()
                    // isPending is cleared only on this empty-list path.
                    fragment.isPending = false
                }
            }
        }
    }
}
