/*
 * Routes a click to one of several screen-specific handlers, chosen by an integer action code
 * fixed at construction. onClick matches the code against the companion constants and casts
 * fragment and value to the types that branch expects, so each caller must pass the pair its code
 * needs. Handlers validate input, update view-model state, open sheets or dialogs, or forward the
 * click to a callback. A code that matches none of the constants goes to the fallback branch,
 * which treats the pair as a checkbox and a captcha.
 */
package app.click2

import views.findCachedView
import views.getCachedView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.banner.BannerSliderAdapter
import com.sardari.daterangepicker.utils.PersianCalendar
import com.exbito.app.R
import com.exbito.app.R.id as ViewIds
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import app.currency.CurrencyFilterAdapter
import app.ext.openCustomTabFromFragment
import app.util.copyToClipboard
import im.crisp.client.internal.data.ChatMessage
import im.crisp.client.internal.listener.MessageListAdapter
import im.crisp.client.internal.model.MessageSender
import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment
import io.nordadex.stadroid.authentication.resetpassword.ResetPasswordFragment
import io.nordadex.stadroid.authentication.resetpassword.ResetPasswordViewModel
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.dashboard.data.model.Announcement
import io.nordadex.stadroid.dashboard.data.model.Banner
import io.nordadex.stadroid.kyc.data.model.UserKycLevelModel
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import io.nordadex.stadroid.more.giftcard.presentation.receipt.GiftCardReceiptFragment
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment
import io.nordadex.stadroid.ui.widget.Captcha
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.PasswordInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.EmailOtpInput
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.kyc.ui.LevelViewHolder
import app.ui3.addStepToPrice
import sessions.SessionsAdapter
import app.widget.SnackbarHelper as SnackbarUtils
import trade.VerticalTradeValueSetter
import android.transition.TransitionManager as TransitionUtils
import app.util.AppHelpers
import app.widget.SnackbarHelper

/**
 * Click listener shared by several screens: [action] selects the handler,
 * [fragment] and [value] are the objects that handler works on.
 */
class ClickHandler(val fragment: Any?, val value: Any?, val action: Int) : View.OnClickListener {

    /**
     * Each branch reads only the fields of its own casts; a mismatched fragment or value for the
     * given action fails with a cast exception at click time, not at construction.
     */
    override fun onClick(view: View) {
        when (action) {
            // The chat branch passes the message and its possibly null sender straight to the list
            // adapter's static click handler along with the clicked view.
            ACTION_CRISP_CLICK -> {
                MessageListAdapter.onMessageClick(fragment as ChatMessage, value as MessageSender?, view)
            }
            // The 2FA branch checks each enabled method in turn: SMS first, then TOTP, then email.
            // The first field that is too short gets an error and the click ends, so submitCode
            // runs only when every enabled code field is long enough.
            ACTION_2FA_SUBMIT -> {
                with(fragment as TwoFactorAuthenticationFragment) {
                    val rootView: View = value as View

                    // The SMS and TOTP fields share the same inner layout id, so each is looked up
                    // inside its own container to reach the right one.
                    if (hasSmsOtp()) {
                        val smsOtpInputContainer = rootView.findViewById<View>(ViewIds.sms_otp_input)
                        val etTwoFactorCode = smsOtpInputContainer.findViewById<TextInputLayout>(R.id.two_factor_code)
                        val textInputEditText = (etTwoFactorCode.editText as OtpTextInputEditText)
                        val isEnoughText = textInputEditText.text?.length ?: 0 >= textInputEditText.numberOfChars
                        if (!isEnoughText) {
                            etTwoFactorCode.error = getString(R.string.enter_code_completely)
                            return
                        }
                    }

                    if (hasTotp()) {
                        val totpInputContainer = rootView.findViewById<View>(ViewIds.totp_input)
                        val etTwoFactorCode = totpInputContainer.findViewById<TextInputLayout>(R.id.two_factor_code)
                        val textInputEditText = (etTwoFactorCode.editText as OtpTextInputEditText)
                        val isEnoughText = textInputEditText.text?.length ?: 0 >= textInputEditText.numberOfChars
                        if (!isEnoughText) {
                            etTwoFactorCode.error = getString(R.string.enter_code_completely)
                            return
                        }
                    }

                    // Unlike the two checks above, the email check reads the length and shows the
                    // error through the EmailOtpInput view itself, not through its inner layout.
                    if (hasEmailOtp()) {
                        val emailView = getCachedView(ViewIds.email_otp_input)
                        val etTwoFactorCode = (emailView as EmailOtpInput)
                            .findCachedView(ViewIds.confirmation_code) as TextInputLayout
                        val textInputEditText = emailView // its code field is a plain TextInputEditText: the length is the view's own
                        val isEnoughText = textInputEditText.text?.length ?: 0 >= textInputEditText.numberOfChars
                        if (!isEnoughText) {
                            emailView.setError(getString(R.string.enter_code_completely))
                            return
                        }
                    }

                    submitCode()
                }
            }
            // Reset-password submission checks the token, then the new password, then that the
            // repeat field matches, and launches the reset request only when all pass.
            ACTION_RESET_PASSWORD_SUBMIT -> {
                with(fragment as ResetPasswordFragment) {
                    val rootView: View = value as View

                    // A null or empty token ends the click before any field is checked, so no
                    // field errors appear in that case.
                    if (resetPasswordToken.isNullOrEmpty()) {
                        val currentView = requireView()
                        // checks the view under the given expression name, then shows the message on it
                        SnackbarUtils.showSnackbar(currentView, "requireView()", R.string.error_link_expired, currentView)
                        return
                    }

                    var isDataInputCorrect = true

                    // The repeat field's old error is cleared first, so a match on this attempt
                    // leaves no stale message behind.
                    rootView.findViewById<TextInputLayout>(R.id.repeat_password)?.error = null
                    if (rootView.findViewById<PasswordInputEditText>(R.id.new_password).isPasswordValid()) {
                        val textInputLayout = rootView.findViewById<PasswordInputEditText>(R.id.new_password)
                            .findCachedView(R.id.input_password) as TextInputLayout
                        val newPassword = textInputLayout.editText?.text.toString()

                        isDataInputCorrect = newPassword == rootView.findViewById<TextInputLayout>(R.id.repeat_password)?.editText?.text?.toString()

                        if (!isDataInputCorrect) {
                            rootView.findViewById<TextInputLayout>(R.id.repeat_password)?.error = getString(R.string.password_repeat_doesnt_match)
                        }
                    } else {
                        // When isPasswordValid returns false, no error is set on the repeat field;
                        // the click just ends.
                        isDataInputCorrect = false
                    }

                    if (!isDataInputCorrect) return

                    // The new password is read again after validation; it comes from the same
                    // cached inner layout as the one compared above.
                    val textInputLayout = rootView.findViewById<PasswordInputEditText>(R.id.new_password)
                        .findCachedView(R.id.input_password) as TextInputLayout
                    val newPassword = textInputLayout.editText?.text.toString()

                    val resetPasswordViewModel: ResetPasswordViewModel = viewModel
                    val token = resetPasswordToken
                    // The request runs in the view model's scope, so it continues even if the
                    // fragment's view is gone before it completes.
                    resetPasswordViewModel.viewModelScope.launch {
                        resetPasswordViewModel.resetPassword(token ?: "", newPassword)
                    }
                }
            }
            // The announcement opened is the one at the controller's lastIndex; an announcement
            // with no redirect link makes the click do nothing.
            ACTION_ANNOUNCEMENT -> {
                with(fragment as DashboardHeaderFragment) {
                    val announcements = value as List<Announcement>
                    announcements[announcementController!!.lastIndex].redirectLink?.let { link ->
                        openCustomTabFromFragment(link)
                    }
                }
            }
            // The banner click is forwarded to the adapter's optional callback, so nothing happens
            // when no callback is set.
            ACTION_DASHBOARD_BANNER -> {
                with(fragment as BannerSliderAdapter) {
                    val banner = value as Banner
                    onBannerClick?.invoke(banner)
                }
            }
            // The level callback gets a pair of the holder's absolute adapter position and the
            // level's state, not the whole model.
            ACTION_LEVEL -> {
                with(fragment as LevelViewHolder) {
                    val kycLevel = value as UserKycLevelModel
                    onLevelClick.invoke(absoluteAdapterPosition to kycLevel.state)
                }
            }

            //market list
            ACTION_SEARCH_CANCEL -> {
                with(fragment as MarketTabsFragment) {
                    val rootView: View = value as View
                    TransitionUtils.beginDelayedTransition(rootView as ViewGroup?, null)
                    rootView.findViewById<LinearLayout?>(R.id.search_frame)?.visibility = View.GONE
                    // Setting the query to null, rather than to an empty string, is what the view
                    // model receives as the cleared search.
                    viewModel.searchQuery.value = null
                    AppHelpers.hideSoftKeyboard(requireContext(),
                        (findCachedView(R.id.input_search) as TextInputLayout).editText)
                }
            }
            // The bottom sheet gets its title, current choice and full list through its arguments
            // bundle, and its selection callback hands the chosen item to a
            // VerticalTradeValueSetter.
            ACTION_SHOW_TYPE_FILTER_SELECT -> {
                with(fragment as VerticalTradeFragment) {
                    val aggregationItems = value as ArrayList<String>
                    val title = getString(R.string.show_type)
                    // With no market name in the view model, the first list entry is shown as
                    // selected; an empty list then throws IndexOutOfBoundsException.
                    val selectedItem = viewModel.marketNameLive.value ?: aggregationItems[0]
                    val valueSetter = VerticalTradeValueSetter(this)
                    val sheet = FilterBottomSheet()
                    sheet.onItemSelected = { valueSetter.invoke(it) }
                    sheet.arguments = bundleOf(
                        "dialog_title" to title,
                        "selected_item" to selectedItem,
                        "item_list" to aggregationItems
                    )
                    sheet.show(childFragmentManager, null)
                }
            }
            // The price-plus branch adds one step to the current order price and writes the result
            // back to the view model.
            ACTION_PRICE_PLUS -> {
                (fragment as VerticalTradeFragment).run {
                    val step = priceStepOr(value as BigDecimal)
                    // The base price falls back in order: the current order price, then the
                    // market's last price, then zero. With both null and a step of 0.01, the new
                    // price is addStepToPrice(0, 0.01).
                    val cur = viewModel.newOrderOco.value ?: (viewModel.marketStatus.value?.last ?: BigDecimal.ZERO)
                    viewModel.newOrderOco.value = addStepToPrice(cur, step)
                }
            }
            // The card number shown on screen is copied under the card-number label, and a
            // snackbar confirms the copy.
            ACTION_COPY_CERTIFICATE_MORE -> {
                with(fragment as GiftCardReceiptFragment) {
                    val rootView: View = value as View
                    requireContext().copyToClipboard(
                        getString(R.string.card_number),
                        rootView.findViewById<MaterialTextView>(R.id.card_no).text.toString()
                    )
                    SnackbarHelper.showSnackbar(requireView(), R.string.copied_to_clipboard)
                }
            }
            // Confirming a date range closes the dialog without calling back if either date is
            // unset.
            ACTION_DATE_RANGE_PICKER -> {
                with(fragment as DateRangePickerFragment) {
                    val view: View = value as View

                    if (startDate == null || endDate == null) {
                        dialog?.dismiss()
                        return
                    }

                    // Only the portfolio mode limits the range; any other mode passes the dates
                    // through with no checks.
                    if (portfolio == "portfolio") {
                        val nowTimeInMillis = PersianCalendar().timeInMillis

                        // Milliseconds in one day, used to turn the time differences below into
                        // whole days.
                        val dayInMillis = 86400000L

                        // whole days from the start date until now, and between the two dates
                        val daysFromStartDate = (nowTimeInMillis - startDate!!.timeInMillis) / dayInMillis
                        val daysBetweenDates = (endDate!!.timeInMillis - startDate!!.timeInMillis) / dayInMillis

                        // The one-year check runs first. With a start 400 days ago the user sees
                        // the one-year message whatever the end date; with a start 100 days ago
                        // and an end 95 days later, the span of 95 exceeds 90 and the range-limit
                        // message is shown.
                        if (daysFromStartDate > 365L) {
                            SnackbarHelper.showSnackbarText(view, getString(R.string.start_date_cannot_be_more_than_one_year_ago))
                        } else if (daysBetweenDates <= 90L) {
                            onRangeSelected?.invoke(startDate!!, endDate!!)
                            dialog?.dismiss()
                        } else {
                            SnackbarHelper.showSnackbarText(view, getString(R.string.select_date_limit))
                        }
                        // In portfolio mode the dialog stays open after either error message, so
                        // the user can pick again.
                        return

                    } else {
                        onRangeSelected?.invoke(startDate!!, endDate!!)
                        dialog?.dismiss()
                    }
                }
            }

            // Session rows take their list and callback from the adapter passed as value, and the
            // holder's binding position picks the session.
            ACTION_SESSIONS_CLICK -> {
                with(fragment as SessionsAdapter.SessionViewHolder) {
                    val sessionAdapter = value as SessionsAdapter
                    // A click on an unbound row, or on the row whose position equals sessionType,
                    // is ignored.
                    if (bindingAdapterPosition >= 0 && bindingAdapterPosition != sessionAdapter.sessionType) {
                        sessionAdapter.onSessionClickListener?.invoke(sessionAdapter.sessions[bindingAdapterPosition])
                    }
                }
            }

            // The currency branch reads the item at the view holder's absolute position and hands
            // it to the optional callback as a String.
            ACTION_CURRENCY_LIST_CLICK -> {
                with(fragment as CurrencyFilterAdapter) {
                    val curViewHolder = value as CurrencyFilterAdapter.CurrencyViewHolder
                    onItemClick?.invoke(currentList[curViewHolder.absoluteAdapterPosition] as String)
                }
            }

            else -> {
                // The fallback handler unchecks the box before asking for a captcha, so the box
                // becomes checked again only through whatever follows the captcha request.
                with(fragment as MaterialCheckBox) {
                    val params: Captcha = value as Captcha
                    isChecked = false
                    params.onRequestCaptcha?.invoke()
                }
            }
        }
    }

    /**
     * Codes run from 0 to 12 and select the branches of onClick; any other value, including a
     * captcha use, reaches the fallback branch.
     */
    companion object {
        const val ACTION_CRISP_CLICK = 0
        const val ACTION_2FA_SUBMIT = 1
        const val ACTION_RESET_PASSWORD_SUBMIT = 2
        const val ACTION_ANNOUNCEMENT = 3
        const val ACTION_DASHBOARD_BANNER = 4
        const val ACTION_LEVEL = 5
        const val ACTION_SEARCH_CANCEL = 6
        const val ACTION_SHOW_TYPE_FILTER_SELECT = 7
        const val ACTION_PRICE_PLUS = 8
        const val ACTION_COPY_CERTIFICATE_MORE = 9
        const val ACTION_DATE_RANGE_PICKER = 10
        const val ACTION_SESSIONS_CLICK = 11
        const val ACTION_CURRENCY_LIST_CLICK = 12
    }
}
