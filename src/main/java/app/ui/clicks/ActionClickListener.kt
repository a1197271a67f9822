/*
 * Routes clicks from many screens through one View.OnClickListener: the Int action picks a branch
 * in onClick, which casts owner and arg to the types that branch expects and then works on their
 * views and view models. Most branches check form fields, put errors on the input layouts and,
 * only when the checked errors are clear, launch a coroutine on a view model or lifecycle scope to
 * submit. Others open a FilterBottomSheet, move an order price by one step, copy text to the
 * clipboard with a snackbar, or cycle captcha providers. The listener holds no state beyond its
 * three constructor values, so owner and arg must match the action, or the casts throw
 * ClassCastException on click.
 */
package app.ui.clicks

import views.getCachedView
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui4.CaptchaVerifier
import app.banking.ui.DigitWatcher
import app.banking.ui.digitsOrNull
import app.banking.ui.toLatinDigits
import androidx.core.os.bundleOf
import app.util.AndroidUtils
import app.ui3.StringUtilsKt
import app.ui3.previousStepPrice
import app.util.createNormalizedMobileNumber
import app.util.isValidEmail
import app.util.isValidPhoneNumber
import app.market.depth.MarketDepthSelectionListener
import app.securitylogs.FilterAdapter
import app.util3.AppHelpers
import app.wallet.ui.hideWalletLoading
import views.ViewUtils
import app.widget.SnackbarHelper
import com.exbito.app.R
import com.google.android.material.checkbox.MaterialCheckBox
import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment
import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment
import io.nordadex.stadroid.kyc.presentation.EvidenceIrFixedPhoneFragment
import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import io.nordadex.stadroid.more.MoreFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.OrderGiftCardFragment
import io.nordadex.stadroid.ui.widget.Captcha
import io.nordadex.stadroid.ui.widget.PasswordInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.presentation.WalletFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import trade.HorizontalSelectionHandler

/**
 * [View.OnClickListener] shared by several screens: [action] selects the handler,
 * [owner] and [arg] carry the objects that handler works on.
 */
class ActionClickListener(
    val owner: Any?,
    val arg: Any?,
    val action: Int,
) : View.OnClickListener {

    /**
     * Takes the view first, but the fragment becomes owner and the view becomes arg, which is the
     * order the fragment-based branches cast them in.
     */
    constructor(view: View, fragment: Fragment, action: Int) : this(fragment, view, action)

    /**
     * Each branch re-finds views by id on every click instead of keeping references, so it always
     * reads the fields' current text and errors.
     */
    override fun onClick(v: View) {
        when (action) {
            ACTION_CYCLE_CAPTCHA -> {
                @Suppress("UNCHECKED_CAST")
                val captchaProviders = owner as List<CaptchaVerifier.CaptchaProvider>
                // For this action, owner is the provider list and arg is the root view that holds
                // the captcha widget.
                val view = arg as View
                // Switch to the next captcha provider, wrapping around at the end of the list
                val nextIndex = (captchaProviders.indexOf(view.findViewById<Captcha>(R.id.captcha).captchaProvider) + 1)
                    .mod(captchaProviders.size)
                // With three providers and the current one at index 2, (2 + 1).mod(3) gives 0. A
                // provider missing from the list gives indexOf -1, so the result is index 0. The
                // list must not be empty, because mod by zero throws.
                view.findViewById<Captcha>(R.id.captcha).captchaProvider = captchaProviders[nextIndex]
            }

            ACTION_PASTE_2FA -> {
                val fragment = owner as TwoFactorAuthenticationFragment
                val view = arg as View
                val clipboard = fragment.requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clip item is read. The code field is filled only when
                // digitsOrNull returns a value, so clipboard text it rejects leaves the field
                // unchanged.
                clipboard.readClipboard(fragment.requireContext())?.let { text ->
                    text.digitsOrNull()?.let { digits ->
                        view.findViewById<View>(R.id.sms_otp_input)
                            .findViewById<TextInputLayout>(R.id.two_factor_code)
                            .editText?.setText(digits)
                    }
                }
                // The paste event is logged on every click, whether or not anything was pasted.
                AppHelpers.logOtpPasteEvent(fragment.requireActivity())
            }

            ACTION_SIGN_UP_GOOGLE -> {
                val fragment = owner as RegisterWithGoogleFragment
                val view = arg as View

                // Digits are made Latin before the email check, so the check sees the same text
                // that a later step would read.
                val emailInput = view.findViewById<TextInputLayout>(R.id.input_email_phone)
                    .editText?.text?.toString()?.toLatinDigits()

                // All checks run before the decision below, so the email, password and terms
                // errors can all show after a single click.
                when {
                    emailInput.isNullOrEmpty() ->
                        view.findViewById<TextInputLayout>(R.id.input_email_phone)
                            .error = fragment.getString(R.string.error_field_required)

                    emailInput.isValidEmail().not() ->
                        view.findViewById<TextInputLayout>(R.id.input_email_phone)
                            .error = fragment.getString(R.string.error_invalid_email)

                    else ->
                        view.findViewById<TextInputLayout>(R.id.input_email_phone).error = null
                }

                // The Boolean result is not used here. Whether the password passed is read later
                // from the error on the input_password layout.
                view.findViewById<PasswordInputEditText>(R.id.et_password).isPasswordValid()

                val cbAcceptTerms = view.findViewById<MaterialCheckBox>(R.id.cb_accept_terms)
                // A layout without the terms checkbox counts as accepted.
                if (cbAcceptTerms == null || cbAcceptTerms.isChecked) {
                    view.findViewById<TextView>(R.id.tv_error)?.text = null
                } else {
                    view.findViewById<TextView>(R.id.tv_error)?.text =
                        fragment.getString(R.string.you_should_agree_terms_and_conditions)
                }

                view.findViewById<TextView>(R.id.tv_error)?.apply {
                    // Both null and empty text hide the error line. text?.isEmpty() != false is
                    // true for null and for "".
                    visibility = if (text?.isEmpty() != false) View.GONE else View.VISIBLE
                }

                // Submitting needs no email error, no password-layout error, and tv_error present
                // with empty text. If tv_error is missing, the last test is false and nothing is
                // sent.
                val accessedWithoutError = view.findViewById<TextInputLayout>(R.id.input_email_phone)?.error == null &&
                    (view.findViewById<PasswordInputEditText>(R.id.et_password)
                        .findCachedView(R.id.input_password) as TextInputLayout).error == null &&
                    view.findViewById<TextView>(R.id.tv_error)?.text?.isEmpty() == true

                if (accessedWithoutError) {
                    fragment.setLoading(view, false)
                    val referralCode =
                        view.findViewById<TextInputLayout>(R.id.et_referral_code).editText?.text.toString().trim()
                    val viewModel = fragment.viewModel
                    val idToken = fragment.googleAuthenticator.idToken ?: ""
                    val passwordText = (view.findViewById<PasswordInputEditText>(R.id.et_password)
                        .findCachedView(R.id.input_password) as TextInputLayout).editText?.text.toString().trim()
                    // A blank referral code is sent as null rather than as an empty string.
                    val referral = referralCode.ifBlank { null }
                    // The call runs in the view model's scope, so it is not tied to this view's
                    // lifecycle.
                    viewModel.viewModelScope.launch {
                        viewModel.registerWithGoogle(idToken, passwordText, referral)
                    }
                }
            }

            ACTION_SEND_OTP -> {
                val view = arg as View
                val fragment = owner as EvidenceIrFixedPhoneFragment
                // The tag marks an edit text that already has its DigitWatcher, so repeated clicks
                // do not stack more watchers.
                view.findViewById<TextInputLayout>(R.id.tel_number).editText
                    ?.takeIf { it.getTag(R.id.tel_number) == null }
                    ?.let { it.addTextChangedListener(DigitWatcher(it)); it.setTag(R.id.tel_number, true) }
                // When the field is empty, fragment.phoneNumber keeps whatever value it held
                // before this click.
                if (view.findViewById<TextInputLayout>(R.id.tel_number).editText?.text.toString().isNotEmpty()) {
                    fragment.phoneNumber = view.findViewById<TextInputLayout>(R.id.tel_number)
                        .editText?.text.toString().createNormalizedMobileNumber()
                }
                view.findViewById<TextInputLayout>(R.id.tel_number).error = when {
                    fragment.phoneNumber.isNullOrEmpty() ->
                        fragment.getString(R.string.evidence_ir_bad_fixed_phone_number)
                    // The pattern takes an optional +98, 0, 0098 or 98 prefix followed by exactly
                    // ten digits. For example, +982112345678 passes, and so does 02112345678 (0
                    // plus ten digits).
                    fragment.phoneNumber!!.matches(Regex("^(\\+98|0|0098|98)?\\d{10}\$")).not() ->
                        fragment.getString(R.string.invalid_fix_phone_number)
                    else -> null
                }
                // The OTP is sent and the keyboard hidden only when neither error case was chosen,
                // so a non-null phoneNumber is certain by then.
                if (view.findViewById<TextInputLayout>(R.id.tel_number).error == null) {
                    fragment.viewModel.sendOtp(fragment.phoneNumber!!)
                    ViewUtils.hideKeyboard(v)
                }
            }

            ACTION_SUBMIT_FINNOTECH -> {
                val fragment = owner as OnboardingFinnotech1Fragment
                val view = arg as View
                // The national code is read from the cached view, then trimmed and made Latin
                // before it is submitted.
                val codeMeli = (fragment.getCachedView(R.id.national_code) as TextInputLayout)
                    .editText?.text.toString().trim().toLatinDigits()
                val firstName = view.findViewById<TextInputLayout>(R.id.first_name)
                    .editText?.text.toString().normalizeLetters()
                val lastName = view.findViewById<TextInputLayout>(R.id.last_name)
                    .editText?.text.toString().normalizeLetters()
                val radifar = view.findViewById<TextInputLayout>(R.id.father_name)
                    .editText?.text.toString().normalizeLetters()
                // Old errors are cleared first, so an error fixed since the last click does not
                // block the submit check below.
                fragment.view?.findViewById<TextInputLayout>(R.id.first_name)?.error = null
                fragment.view?.findViewById<TextInputLayout>(R.id.last_name)?.error = null
                fragment.view?.findViewById<TextInputLayout>(R.id.father_name)?.error = null
                (fragment.getCachedView(R.id.national_code) as TextInputLayout).error = null

                // The validity check reads the field text as entered, without the trim and digit
                // conversion applied to codeMeli.
                when {
                    (fragment.getCachedView(R.id.national_code) as TextInputLayout?)
                        ?.editText?.text.toString().isValidNationalCode().not() ->
                        (fragment.getCachedView(R.id.national_code) as TextInputLayout?)?.error =
                            fragment.getString(R.string.finnotech_invalid_national_code)

                    else -> (fragment.getCachedView(R.id.national_code) as TextInputLayout?)?.error = null
                }

                // Only an empty first name is an error. Any other text, including spaces, passes.
                fragment.view?.findViewById<TextInputLayout>(R.id.first_name)?.error =
                    if (fragment.view?.findViewById<TextInputLayout>(R.id.first_name)?.editText?.text.isNullOrEmpty())
                        fragment.getString(R.string.error_bad_firstname) else null

                fragment.view?.findViewById<TextInputLayout>(R.id.last_name)?.error =
                    if (fragment.view?.findViewById<TextInputLayout>(R.id.last_name)?.editText?.text.isNullOrEmpty())
                        fragment.getString(R.string.error_bad_lastname) else null

                // Missing birth date parts are flagged on the edit text, valid ones clear the layout error
                if ((fragment.getCachedView(R.id.input_year) as TextInputLayout).editText?.text.isNullOrEmpty()) {
                    (fragment.getCachedView(R.id.input_year) as TextInputLayout).editText?.error =
                        fragment.getString(R.string.error_bad_birthday)
                } else {
                    (fragment.getCachedView(R.id.input_year) as TextInputLayout).error = null
                }

                // Month follows the same rule as year: an empty field flags the edit text, and a
                // filled one clears the layout error.
                if ((fragment.getCachedView(R.id.input_month) as TextInputLayout).editText?.text.isNullOrEmpty()) {
                    (fragment.getCachedView(R.id.input_month) as TextInputLayout).editText?.error =
                        fragment.getString(R.string.error_bad_birthday)
                } else {
                    (fragment.getCachedView(R.id.input_month) as TextInputLayout).error = null
                }

                if ((fragment.getCachedView(R.id.input_day) as TextInputLayout).editText?.text.isNullOrEmpty()) {
                    (fragment.getCachedView(R.id.input_day) as TextInputLayout).editText?.error =
                        fragment.getString(R.string.error_bad_birthday_year)
                } else {
                    (fragment.getCachedView(R.id.input_day) as TextInputLayout).error = null
                }

                // fragment.errorMessage holds the birth date used below. When it is null or empty,
                // the day field shows the birth-date error. When it is set, the layout errors of
                // all three date fields are cleared.
                if (fragment.errorMessage.isNullOrEmpty()) {
                    (fragment.getCachedView(R.id.input_day) as TextInputLayout).editText?.error =
                        fragment.getString(R.string.finnotech_bad_birthday)
                } else {
                    (fragment.getCachedView(R.id.input_day) as TextInputLayout).error = null
                    (fragment.getCachedView(R.id.input_month) as TextInputLayout).error = null
                    (fragment.getCachedView(R.id.input_year) as TextInputLayout).error = null
                }

                val viewModel = fragment.viewModel
                // If errorMessage is null or empty, or a checked field shows an error, nothing is
                // launched.
                val birthDate = fragment.errorMessage
                // The day, month and year edit-text errors set above do not enter this condition.
                // Only birthDate and the national-code, first-name and last-name layout errors
                // decide whether to submit.
                if (!birthDate.isNullOrEmpty() &&
                    (fragment.getCachedView(R.id.national_code) as TextInputLayout?)?.error == null &&
                    fragment.view?.findViewById<TextInputLayout>(R.id.first_name)?.error == null &&
                    fragment.view?.findViewById<TextInputLayout>(R.id.last_name)?.error == null
                ) {
                    // The submit runs on Dispatchers.IO within the view model's scope.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.submitFinnotech(
                            codeMeli,
                            firstName, lastName,
                            birthDate
                        )
                    }
                }
            }

            ACTION_SHOW_MARKET_PRECISION -> {
                val fragment = owner as MarketDepthFragment
                @Suppress("UNCHECKED_CAST")
                val filterElements = arg as ArrayList<String>
                val dialogTitleText = fragment.getString(R.string.show_type)
                // With no depth filter chosen yet, the first element is shown as selected. An
                // empty list would throw here.
                val selectedItem = fragment.viewModel.depthFilter.value ?: filterElements[0]
                val selectionListener = MarketDepthSelectionListener(fragment)
                // The sheet gets its title, selection and items as arguments under these keys. A
                // picked item goes to MarketDepthSelectionListener, which holds the fragment.
                FilterBottomSheet().also {
                    it.onItemSelected = { item -> selectionListener.invoke(item) }
                    it.arguments = bundleOf(
                        "dialog_title" to dialogTitleText,
                        "selected_item" to selectedItem,
                        "item_list" to filterElements,
                    )
                    it.show(fragment.childFragmentManager, null)
                }
            }

            ACTION_SHOW_MARKET_FILTER -> {
                val fragment = owner as HorizontalTradeFragment
                @Suppress("UNCHECKED_CAST")
                val filterElements = arg as ArrayList<String>
                val title = fragment.getString(R.string.show_type)
                // Same flow as the depth sheet, but the default comes from selectedFilter and
                // picks go to HorizontalSelectionHandler.
                val selectedItem = fragment.viewModel.selectedFilter.value ?: filterElements[0]
                val selectionListener = HorizontalSelectionHandler(fragment)
                FilterBottomSheet().also {
                    it.onItemSelected = { item -> selectionListener.invoke(item) }
                    it.arguments = bundleOf(
                        "dialog_title" to title,
                        "selected_item" to selectedItem,
                        "item_list" to filterElements,
                    )
                    it.show(fragment.childFragmentManager, null)
                }
            }

            // Moves the new order price by one price step
            ACTION_STEP_PRICE -> {
                val fragment = owner as VerticalTradeFragment
                // arg must be a BigDecimal. It is handed to priceStepOr, and the result is the
                // step applied below.
                val priceStep = fragment.priceStepOr(arg as BigDecimal)
                val newOrderPrice = fragment.viewModel.newOrderPrice
                // The starting price falls back in order: the current order price, then the last
                // market price, then zero.
                val oldPrice = fragment.viewModel.newOrderPrice.value
                    ?: fragment.viewModel.marketStatus.value?.last
                    ?: BigDecimal.ZERO
                // Setting the value on newOrderPrice publishes the stepped price to whatever
                // observes it.
                newOrderPrice.value = oldPrice.previousStepPrice(priceStep)
            }

            ACTION_COPY_VERSION -> {
                val fragment = owner as MoreFragment
                // arg is the version text that is copied. The label comes from R.string.version.
                val version = arg as String
                val versionText = fragment.getString(R.string.version)
                AndroidUtils.copyToClipboard(fragment.requireContext(), versionText, version)
                val view = fragment.requireView()
                // The snackbar is attached to the fragment's root view, and requireView throws if
                // that view does not exist.
                SnackbarHelper.showSnackbar(view, R.string.copied_to_clipboard)
            }

            ACTION_NEXT_PAGE -> {
                val fragment = owner as OrderGiftCardFragment
                val view = arg as View
                // Clicks with currentPage at or past the number of step items do nothing. The page
                // cases are checked in the order 0, 2, 1, 3.
                if (fragment.currentPage < fragment.stepItems.size) {
                    when (fragment.currentPage) {
                        // The first page advances without any checks.
                        0 -> OrderGiftCardFragment.advanceStep(view, fragment)
                        2 -> {
                            val viewModel = fragment.viewModel
                            // All three inputs must be present. timestamp is only checked for
                            // presence, amountInput (the donee's mobile number) must be valid after
                            // normalizing, and the recipient must be a valid email.
                            val amountValid =
                                viewModel.run { amountInput.value != null && recipientInput.value != null && timestamp.value != null && amountInput.value!!.createNormalizedMobileNumber().isValidPhoneNumber() && recipientInput.value!!.isValidEmail() }

                            // The validity flag is sent to the view model whether or not the check
                            // passed, so the view model always gets the latest result.
                            viewModel.viewModelScope.launch {
                                viewModel.setReceiverInfoValid(amountValid)
                            }
                            if (amountValid) {
                                OrderGiftCardFragment.advanceStep(view, fragment)
                                // onReceiverInfoValidated runs in the fragment's lifecycle scope
                                // only after the step has advanced.
                                fragment.lifecycleScope.launch {
                                    fragment.onReceiverInfoValidated()
                                }
                            }
                        }

                        1 -> {
                            val viewModel = fragment.viewModel
                            // Balance must cover the amount, which must lie within the gift card limits
                            val amountMatch = viewModel.run {
                                // Limits are inclusive: with giftMin 10 and giftMax 1000, an
                                // amount of 1000 passes, but not if the available balance is 500.
                                // A null balances value, available, giftMin or giftMax fails the
                                // check.
                                amountValue.value != null && currency.value != null &&
                                    balances.value?.available?.let { it >= amountValue.value as BigDecimal } == true &&
                                    currency.value?.giftMin?.let { min -> currency.value?.giftMax?.let { max -> amountValue.value!! in min..max } } == true
                            }

                            // As on the receiver page, the result is always posted, and the page
                            // advances only on success.
                            viewModel.viewModelScope.launch {
                                viewModel.setAmountValid(amountMatch)
                            }
                            if (amountMatch) {
                                OrderGiftCardFragment.advanceStep(view, fragment)
                            }
                        }

                        3 -> {
                            // Only true starts the order. Both null and false leave the page as it
                            // is.
                            val isRecipientVerified = fragment.viewModel.isRecipientValid.value

                            if (isRecipientVerified == true) {
                                fragment.lifecycleScope.launch {
                                    fragment.submitOrder()
                                }
                            }
                        }
                    }
                }
            }

            ACTION_FILTER -> {
                val adapter = owner as FilterAdapter
                val viewHolder = arg as FilterAdapter.FilterViewHolder
                // The selected value is the first element of the pair at the holder's adapter
                // position. When onItemSelected is null, the click does nothing.
                adapter.onItemSelected?.invoke(
                    adapter.currentList[viewHolder.absoluteAdapterPosition].first
                )
            }

            ACTION_SEARCH -> {
                val view = arg as View
                val fragment = owner as WalletFragment
                // The search text is cleared first, and then hideWalletLoading runs in the
                // fragment's lifecycle scope.
                view.findViewById<TextInputLayout>(R.id.input_search).editText?.text?.clear()
                fragment.lifecycleScope.launch {
                    fragment.hideWalletLoading()
                }
            }

            // BankingDepositFiatFragment: copies the deposit id
            else -> {
                // Any action code without its own branch ends up here, so owner must be a
                // BankingDepositFiatFragment and arg a String.
                val fragment = owner as BankingDepositFiatFragment
                val depositIdValue = arg as String
                val context = fragment.requireContext()
                val newDepositId = fragment.getString(R.string.deposit_id)
                // The copied text is labeled with R.string.deposit_id.
                AndroidUtils.copyToClipboard(context, newDepositId, depositIdValue)
                val view = fragment.requireView()
                SnackbarHelper.showSnackbar(view, R.string.copied_to_clipboard)
            }
        }
    }

    /**
     * The codes are private, so callers pass the matching raw Int. Any value outside 0 to 11
     * reaches the else branch.
     */
    companion object {

        // ForgetPasswordFragment
        private const val ACTION_CYCLE_CAPTCHA = 0

        // TwoFactorAuthenticationFragment
        private const val ACTION_PASTE_2FA = 1

        // RegisterWithGoogleFragment
        private const val ACTION_SIGN_UP_GOOGLE = 2

        // EvidenceIrFixedPhoneFragment
        private const val ACTION_SEND_OTP = 3

        // OnboardingFinnotech1Fragment
        private const val ACTION_SUBMIT_FINNOTECH = 4

        // MarketDepthFragment
        private const val ACTION_SHOW_MARKET_PRECISION = 5

        // HorizontalTradeFragment
        private const val ACTION_SHOW_MARKET_FILTER = 6

        // VerticalTradeFragment
        private const val ACTION_STEP_PRICE = 7

        // MoreFragment
        private const val ACTION_COPY_VERSION = 8

        // OrderGiftCardFragment
        private const val ACTION_NEXT_PAGE = 9

        // FilterAdapter
        private const val ACTION_FILTER = 10

        // WalletFragment
        private const val ACTION_SEARCH = 11
    }
}

// The text checks these clicks call, for this file only.
private fun ClipboardManager.readClipboard(context: Context): String? = primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()
/**
 * Passes straight to StringUtilsKt.normalizeLetters and is used on the name fields before they are
 * submitted.
 */
private fun String.normalizeLetters(): String = StringUtilsKt.normalizeLetters(this)
/**
 * Passes straight to kyc.isValidNationalCode, and its result decides the national-code error.
 */
private fun String.isValidNationalCode(): Boolean = kyc.isValidNationalCode(this)
