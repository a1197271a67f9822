/*
 * Nine unrelated LiveData observers are folded into one class that picks its handler by `id` and
 * renders the emitted value into a specific fragment's views. Each branch casts `target`, `owner`
 * and the emitted value to the types it expects, so the instance must be built with the `id` that
 * matches what its arguments really are. Most branches switch on an `ApiResult` state (Loading,
 * Success, HttpException, NetworkException) and toggle loaders, content and error messages. The
 * others format market change, profit-and-loss, notification switches, ticket departments and
 * referral links.
 */
package app.observers

import views.simpleDateFormat
import app.util.AppHelpers.logEvent as logAnalyticsEvent
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ext.backPress
import app.ext.requireAuthenticationWithMessage
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar
import app.ui3.formatAmount
import app.ui3.formatWithDecimals
import app.ui3.getCoinName
import app.ui3.setLoading
import errors.errorCode
import errors.finnotechErrorResId
import errors.isUnauthorizedError
import errors.logExceptionToSentry
import app.ui4.TrackedEvent
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import app.banking.ui.StringUtilsKt
import app.banking.ui.stripTrailingZeros
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.EvidenceIrFixedPhoneFragment
import io.nordadex.stadroid.telrenex.data.model.PnlValue
import io.nordadex.stadroid.market.presentation.marketlist.MarketList
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment
import io.nordadex.stadroid.more.model.TicketDepartment
import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsFragment
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment
import io.nordadex.stadroid.notification.data.model.NotificationPreference
import io.nordadex.stadroid.profile.banking.data.model.BankingDepositIsDisabledReasonModel
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayInfoFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import snackbar.showMessage
import app.telrenex.ui.TelreNexTotalAssetsView
import app.notification.settings.NotificationSwitchListener
import views.ViewInflater
import views.setTextColorRes
import trade.OrderSide
import views.hideView
import views.isRtl
import views.showView

/**
 * `target` and `owner` are untyped and only given meaning inside each branch; in most branches
 * `target` is the fragment and `owner` a view or helper, but branch 2 takes a Context and branch 7
 * swaps the order, with the view first.
 */
class FragmentObserver2(val target: Any?, val owner: Any?, val id: Int) : Observer<Any?> {
    override fun onChanged(emitted: Any?) {
        // Ids 0 to 7 are matched explicitly; every other id falls through to the banking-deposit
        // handler at the end.
        when (id){
            0->{
                // Branch 0 shows the USDT/IRR price and daily change in the dashboard header,
                // formatted in the owner's currency, which may be null.
                val self = target as DashboardHeaderFragment
                val currency = owner as Currency?
                val marketStatuses= emitted as List<MarketList>
                // `find` takes the first entry whose market name equals "USDT_IRR"; if none exists
                // the text views keep their old values.
                val usdt= marketStatuses.find {it.market.name=="USDT_IRR"}
                // The layout is shown and the dots loader stopped before the lookup, so loading
                // ends even when the pair is absent or has no status.
                self.requireView().findViewById<ConstraintLayout>(R.id.changeLayout).isVisible = true
                self.requireView().findViewById<DilatingDotsProgressBar>(R.id.changeLoadingView).setLoading(false)
                usdt?.let { it ->
                    it.marketStatus?.let { marketStatus->
                        self.requireView().findViewById<MaterialTextView>(R.id.usdtName).text = marketStatus.market.replace("_", "/")
                        // The last price is formatted for the currency and trailing zeros are
                        // stripped; the symbol falls back to "IRR" when the currency is null.
                        self.requireView().findViewById<MaterialTextView>(R.id.usdtPrice).text = ViewInflater.amountWithSymbol(marketStatus.last.formatAmount(currency).stripTrailingZeros(), currency?.symbol ?: "IRR",self.requireContext(),R.font.sans_main_small)

                        // Change is |close − open| / open as a percentage, paired with a sign, and
                        // the text colour is set in the same step. Example: open 100, close 95
                        // gives 5 / 100 = 0.05000000, scaled ×100 and shown as "5.00" with "-" in
                        // the fail colour. An open of zero skips the division and gives "0.00"
                        // with no sign.
                        val change = if (marketStatus.open > BigDecimal.ZERO)
                            if (marketStatus.open > marketStatus.close) {
                                self.requireView().findViewById<MaterialTextView>(R.id.usdtChange).setTextColorRes(R.color.text_fail)
                                (marketStatus.open - marketStatus.close).divide(marketStatus.open, 8, RoundingMode.HALF_EVEN).scaleByPowerOfTen(2).formatWithDecimals(2) to "-"
                            } else {
                                self.requireView().findViewById<MaterialTextView>(R.id.usdtChange).setTextColorRes(R.color.text_success)
                                (marketStatus.close - marketStatus.open).divide(marketStatus.open, 8, RoundingMode.HALF_EVEN).scaleByPowerOfTen(2).formatWithDecimals(2) to "+"
                            }
                        else
                            BigDecimal.ZERO.formatWithDecimals(2) to ""
                        // RTL puts the sign after the percent ("5.00%-"); LTR puts it first
                        // ("-5.00%").
                        self.requireView().findViewById<MaterialTextView>(R.id.usdtChange).text = if(self.requireContext().isRtl) "${change.first}%${change.second}" else "${change.second}${change.first}%"
                    }
                }
            }
            1->{
                // Branch 1 handles the OTP confirmation result of the fixed-phone KYC step; each
                // finished outcome logs the same analytics event with a timestamp and a Success or
                // Fail status.
                val fragment = target as EvidenceIrFixedPhoneFragment
                val root = owner as View
                val result = emitted as ApiResult<*>
                when (result) {
                    is ApiResult.Success -> {
                        // On success the view model refreshes, so the screen moves on from server
                        // state rather than from this handler.
                        fragment.viewModel.refresh()
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.otpLoading).visibility = View.GONE
                        root.findViewById<AppCompatImageView>(R.id.otpLoading).visibility = View.GONE
                        val timeStamp = fragment.simpleDateFormat.format(Calendar.getInstance().time)
                        logAnalyticsEvent(
                            TrackedEvent.FullKycStep1ConfirmOtpCode,
                            listOf("TimeStamp" to timeStamp, "Status" to "Success")
                        )
                    }
                    is ApiResult.HttpException -> {
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.otpLoading).visibility = View.GONE
                        root.findViewById<AppCompatImageView>(R.id.otpLoading).visibility = View.GONE
                        val exception = result.exception
                        // An unauthorized error pops back to the onboarding destination
                        // inclusively, finishes the activity, then asks for authentication with
                        // the mapped message, in that order.
                        if (exception.isUnauthorizedError()) {
                            fragment.findNavController().popBackStack(R.id.onboardingFinnotech0Fragment, true)
                            fragment.requireActivity().finish()
                            fragment.requireAuthenticationWithMessage(exception.finnotechErrorResId())
                        } else if (exception.errorCode == "invalid-step") {
                            fragment.viewModel.refresh()
                        } else if (exception.code() == 409) {
                            fragment.requireView().showMessage(R.string.error_phone_already_exists)
                        } else if (exception.code() == 400) {
                            fragment.requireView().showMessage(R.string.wrong_code)
                        } else {
                            fragment.requireView().showMessage(exception.finnotechErrorResId())
                        }
                        val timeStamp = fragment.simpleDateFormat.format(Calendar.getInstance().time)
                        logAnalyticsEvent(
                            TrackedEvent.FullKycStep1ConfirmOtpCode,
                            listOf("TimeStamp" to timeStamp, "Status" to "Fail")
                        )
                    }
                    is ApiResult.NetworkException -> {
                        // A network failure hides only the loader under `root`, shows a generic
                        // toast and logs Fail.
                        root.findViewById<AppCompatImageView>(R.id.otpLoading).visibility = View.GONE
                        fragment.requireView().showMessage(R.string.problem_occurred_toast)
                        val timeStamp = fragment.simpleDateFormat.format(Calendar.getInstance().time)
                        logAnalyticsEvent(
                            TrackedEvent.FullKycStep1ConfirmOtpCode,
                            listOf("TimeStamp" to timeStamp, "Status" to "Fail")
                        )
                    }
                    is ApiResult.Loading -> {
                        // Loading makes the loader under `root` visible; the fragment's own loader
                        // is not touched here.
                        root.findViewById<AppCompatImageView>(R.id.otpLoading).visibility = View.VISIBLE
                        root.findViewById<AppCompatImageView>(R.id.otpLoading).showView()
                    }
                }
            }
            2->{
                // Branch 2 writes the profit-and-loss line of the total-assets view as "(percent)
                // amount coin"; the sign of each part is found by looking for "-" in its string
                // form.
                val context= target as Context
                val manageTotalAsset= owner as TelreNexTotalAssetsView
                val pnlValue= emitted as PnlValue
                val status = if (pnlValue.percent.toString().contains("-")) "-" else "+"
                val amountStatus = if (pnlValue.amount.toString().contains("-")) "-" else "+"

                // Example: percent −3.5 gives status "-", so RTL shows "% 3.5-" with the sign
                // moved to the end, while LTR shows "-3.5 %" unchanged.
                val perc = if (context.isRtl) "% ${pnlValue.percent.toString().replace(status,"")}$status" else "${pnlValue.percent} %"

                // In RTL the formatted amount has its sign character removed and appended at the
                // end; a positive value gets a trailing "+". In LTR the formatted amount is used
                // as is.
                val totalAmount = if (context.isRtl) "${pnlValue.amount.formatAmount(manageTotalAsset.criterionCurrency.value).replace(amountStatus,"")}$amountStatus" else pnlValue.amount.formatAmount(manageTotalAsset.criterionCurrency.value)
                // The coin name comes from the criterion currency's symbol and becomes empty when
                // the currency or its symbol is null.
                manageTotalAsset.totalAssetInSecondaryText = """($perc) $totalAmount ${manageTotalAsset.criterionCurrency.value?.symbol?.getCoinName(context) ?: ""}"""
            }
            3->{
                // Branch 3 does not read the emitted price: every emission, null included,
                // recomputes the Buy estimate and then the base volume for the selected tab view.
                val self = target as HorizontalTradeFragment
                val selectedTabLayout = owner as View
                val value = emitted as BigDecimal?  // an emptied price is null
                            self.applyOrderEstimate(OrderSide.Buy,false)
                            self.updateBaseVolume(selectedTabLayout)

            }
            4->{
                // Branch 4 rebuilds the notification settings list: one section per displayed
                // topic group, with a push switch and an email switch.
                val self=target as NotificationSettingsFragment
                val sectionsContent= owner as View
                val apiResult =emitted as ApiResult<List<NotificationPreference>>
                when(apiResult){
                    is ApiResult.Success->{
                        val data= apiResult.response
                        // Only the "trade" and "ticket" groups are shown; their index positions
                        // pick the section titles below.
                        val displayableSections = arrayListOf("trade", "ticket")
                        val channels = arrayListOf("push", "email")
                        // The container is emptied first, so a repeated emission replaces the
                        // sections instead of adding duplicates.
                        sectionsContent.findViewById<LinearLayoutCompat>(R.id.sections_content).removeAllViews()
                        // Items are grouped by the second ":"-separated part of their topic, so
                        // every topic needs at least one colon. For example "push:trade" and
                        // "email:trade" both fall under "trade".
                        data.groupBy { item ->
                            item.topic.split(":")[1]
                        }.filter {
                            displayableSections.contains(it.key)
                        }.map { (key, value) ->
                            val view = self.layoutInflater.inflate(R.layout.notification_setting_section, sectionsContent as ViewGroup, false)
                            view.findViewById<MaterialTextView>(R.id.section_title).text = when (key) {
                                displayableSections[0] -> self.getString(R.string.trade_notifications_setting)
                                displayableSections[1] -> self.getString(R.string.tickets)
                                else -> self.getString(R.string.unknown)
                            }
                            // Each switch takes the value of the first item in the group whose
                            // topic starts with its channel prefix; if there is no such item it is
                            // off.
                            view.findViewById<SwitchMaterial>(R.id.notify_by_push).isChecked = value.firstOrNull { it.topic.startsWith(channels[0]) }?.value ?: false
                            view.findViewById<SwitchMaterial>(R.id.notify_by_email).isChecked = value.firstOrNull { it.topic.startsWith(channels[1]) }?.value ?: false

                            // Both switches share a listener keyed by the section, attached after
                            // `isChecked` is set, so the initial state above does not trigger it.
                            listOf(
                                view.findViewById<SwitchMaterial>(R.id.notify_by_push),
                                view.findViewById<SwitchMaterial>(R.id.notify_by_email),
                            ).forEach { it.setOnCheckedChangeListener(NotificationSwitchListener(self, key)) }

                            sectionsContent.findViewById<LinearLayoutCompat>(R.id.sections_content).addView(view)
                        }
                    }
                    is ApiResult.HttpException->if (apiResult.exception.isUnauthorizedError()) self.backPress(
                        apiResult.exception.finnotechErrorResId()
                    ) else {
                        // Non-auth HTTP errors show a generic message and are reported to Sentry;
                        // network errors are only reported.
                        self.requireView().showMessage(R.string.error_happened)
                        apiResult.exception?.logExceptionToSentry()
                    }
                    is ApiResult.NetworkException -> apiResult.exception?.logExceptionToSentry()
                    else -> {
                    }
                }
                // The sections container is visible only after a Success; Loading and errors hide
                // it.
                if (apiResult !is ApiResult.Success) sectionsContent.findViewById<LinearLayoutCompat>(R.id.sections_content).hideView() else sectionsContent.findViewById<LinearLayoutCompat>(R.id.sections_content).showView()
            }
            5->{
                // Branch 5 fills the departments dropdown with display names in the emitted order,
                // and the chosen position matches that list.
                val self=target as NewTicketFragment
                val content= owner as View
                val data= emitted as List<TicketDepartment>
                val adapter = ArrayAdapter(self.requireContext(), R.layout.row_spinner, data.map { StringUtilsKt.getDepartmentName(it) })
                (content.findViewById<TextInputLayout>(R.id.departments).editText as AutoCompleteTextView).setAdapter(adapter)
            }
            6->{
                // Branch 6 shows the user's referral code and wires the copy, share and QR
                // buttons. A null user or null code shows an error and backs out of the screen.
                val self=target as ReferralFragment
                val content= owner as View
                val user= emitted as User?

                user?.referralCode?.let { code ->
                    val link = String.format("https://%s/r/%s", self.getString(R.string.webapp_host_name), code)
                    // The share and QR actions receive a link built from the web-app host resource
                    // and the code; the copy action receives the user.
                    content.findViewById<MaterialTextView>(R.id.invitation_code).text = code
                    content.findViewById<MaterialButton>(R.id.copy_invite_code)?.setOnClickListener {
                        app.authentication.register.ClickActionListener(self, user, 9).onClick(it)
                    }

                    content.findViewById<MaterialButton>(R.id.send_invite_link)?.setOnClickListener {
                        app.click.ClickDispatcher(self, link, 10).onClick(it)
                    }
                    // The copy and share buttons are looked up with safe calls and skipped if
                    // absent, but the QR button is expected to exist.
                    content.findViewById<MaterialButton>(R.id.show_qr_code).setOnClickListener(app.ui2.SwitchClickListener(self, link, 10))
                }
                    ?: self.requireView().showMessage(R.string.error_occured).also { self.backPress(R.string.error_occured) }
            }
            7->{
                // Branch 7 reverses the usual order: `target` is the root view and `owner` is the
                // fiat payment fragment.
                val root= target as View
                val self=owner as FiatPayInfoFragment
                val data= emitted as ApiResult<BankingTransaction>
                when(data){
                    is ApiResult.Success->{
                        // The payment-info card is shown only while Loading and hidden on every
                        // other result.
                        root.findViewById<MaterialCardView>(R.id.card_payment_info).hideView()
                        val commission=data.response.commission
                        // The amount is kept on the fragment as a string for later use; the
                        // commission and amount labels use the view model's currency plus the IRR
                        // label.
                        self.amount= data.response.amount.toString()

                        root.findViewById<TextView>(R.id.text_amount_commission).text = "${commission?.formatAmount(self.viewModel.currency)} ${self.getString(R.string.IRR_amount)}"
                        root.findViewById<TextView>(R.id.text_amount_value).text = "${data.response.amount?.formatAmount(self.viewModel.currency)} ${self.getString(R.string.IRR_amount)}"
                    }
                    is ApiResult.HttpException-> {
                        // An unauthorized error backs out with the mapped message; other HTTP
                        // errors show that message and hide the card.
                        if (data.exception.isUnauthorizedError()) self.backPress(data.exception.finnotechErrorResId()) else {
                            self.requireView().showMessage(data.exception.finnotechErrorResId())
                            root.findViewById<MaterialCardView>(R.id.card_payment_info).hideView()
                        }
                    }
                    is ApiResult.NetworkException -> root.findViewById<MaterialCardView>(R.id.card_payment_info).hideView()
                    is ApiResult.Loading -> root.findViewById<MaterialCardView>(R.id.card_payment_info).showView()
                }
            }
            else->{
                // The fallback branch renders whether banking deposit is allowed, switching
                // between the deposit layout and a state view.
                val self = target as BankingDepositFiatFragment
                val root = owner as View
                val result = emitted as ApiResult<BankingDepositIsDisabledReasonModel>
                when (result) {
                    is ApiResult.Loading -> {
                        // Loading hides the form and shows the state view with the deposit loading
                        // layout.
                        self.requireView().findViewById<ConstraintLayout>(R.id.bankingDepositLayout).visibility = View.GONE
                        self.requireView().findViewById<StateViewComponent>(R.id.bankingDepositStateView).visibility = View.VISIBLE

                        self.requireView().findViewById<StateViewComponent>(R.id.bankingDepositStateView)
                            .setState(ui.loading.LoadingStateAttacher(R.layout.banking_deposit_loading_view))
                    }
                    is ApiResult.HttpException -> {
                        self.requireView().findViewById<ConstraintLayout>(R.id.bankingDepositLayout).visibility = View.GONE
                        self.requireView().findViewById<StateViewComponent>(R.id.bankingDepositStateView).visibility = View.GONE
                        // Both error cases hide the form and the state view first, then either
                        // back out (unauthorized) or call `showErrorState` with a message.
                        if (result.exception.isUnauthorizedError()) self.backPress(result.exception.finnotechErrorResId()) else self.showErrorState(
                            result.exception.finnotechErrorResId()
                        )
                    }

                    is ApiResult.NetworkException -> {
                        self.requireView().findViewById<ConstraintLayout>(R.id.bankingDepositLayout).visibility = View.GONE
                        self.requireView().findViewById<StateViewComponent>(R.id.bankingDepositStateView).visibility = View.GONE
                        self.showErrorState(R.string.connection_error_please_check_your_connection)
                    }

                    is ApiResult.Success -> {
                        // On success the form is shown and the state view hidden; the `permitted`
                        // flag then drives the rest.
                        self.requireView().findViewById<ConstraintLayout>(R.id.bankingDepositLayout).visibility = View.VISIBLE
                        self.requireView().findViewById<StateViewComponent>(R.id.bankingDepositStateView).visibility = View.GONE

                        // When not permitted, the level-block card is shown, the deposit-id button
                        // is disabled and the deposit-id list is hidden; when permitted the
                        // reverse applies.
                        self.requireView().findViewById<MaterialCardView>(R.id.user_level_block)
                            .visibility = (if (result.response.permitted) View.GONE else View.VISIBLE)
                        self.requireView().findViewById<MaterialButton>(R.id.btn_get_deposit_id).isEnabled = result.response.permitted
                        root.findViewById<LinearLayout>(R.id.layout_deposit_ids).visibility = if (result.response.permitted) View.VISIBLE else View.GONE
                        if (!result.response.permitted)
                            // The disabled reason is read from user settings under
                            // "bankDepositIsDisabledReason" and is null when that key was never
                            // stored.
                            self.requireView().findViewById<MaterialTextView>(R.id.user_level_text)
                                .text = self.viewModel.userSettings.settingsPrefs.getString("bankDepositIsDisabledReason", null)

                    }
                }
            }
        }
    }
}
