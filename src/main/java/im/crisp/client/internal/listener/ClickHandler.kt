/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the integer type
 * picks a branch of onClick, and each branch casts target and argument to the fixed pair of types
 * it expects. The branches share no state. Each branch reads views, view models or adapter lists
 * from the objects it was given, then navigates, validates input, shows a dialog or snackbar, or
 * invokes an adapter callback. A handler must be built with a target and argument of the types its
 * branch casts to, or onClick throws ClassCastException, and any type value outside 0 to 14 falls
 * into the transaction-detail branch.
 */
package im.crisp.client.internal.listener

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import app.ui4.NewBadgeManager
import app.ext.openUrl
import app.util.copyToClipboard
import com.exbito.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.coroutines.CurrencyFilterAdapter
import deeplink.appendDestination
import app.market.depth.DepthAdapter
import app.ui3.styleDialogButtons
import im.crisp.client.internal.data.ChatMessage
import im.crisp.client.internal.model.MessageSender
import io.nordadex.stadroid.authentication.register.VerifyEmailOrPhoneFragment
import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketFragment
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment
import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment
import io.nordadex.stadroid.market.ShareImageFragment
import io.nordadex.stadroid.market.presentation.MarketFragment
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsActivateFragment
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.EmailOtpInput
import io.nordadex.stadroid.wallet.data.model.Withdraw
import io.nordadex.stadroid.wallet.presentation.WalletFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment
import views.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.telrenex.ui.TelreNexAdapter
import app.observers2.CancelAllOrdersClickListener
import app.util.isValidPhoneNumber
import app.kyc.async.ScheduleFinnotechCoroutine
import app.wallet.ui.setupSearchSectionVisibility
import io.nordadex.stadroid.data.ApiResult
import profile.settings.ProfileSettingsAdapter
import share.ShareOption
import kyc.isValidNationalCode
import textutil.toLatinDigits
import snackbar.showError
import keyboard.show as showKeyboard
import snackbar.showMessage
import snackbar.showSuccess

/** Click listener shared by several screens; [type] selects which action runs. */
class ClickHandler(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Type 0 hands the whole click, including the clicked view, to
            // MessageListAdapter.onMessageClick.
            0 -> MessageListAdapter.onMessageClick(target as ChatMessage,
            argument as MessageSender,
            v)
            1 -> {
                val rootView = target as View
                val fragment = argument as VerifyEmailOrPhoneFragment
                val otpEditText = rootView.findViewById<EmailOtpInput>(R.id.input_otp)
                // A null text counts as length zero, so an empty field shows the error and sends
                // nothing; with numberOfChars 6 and 4 characters typed, the error is shown as
                // well.
                if ((otpEditText.text?.length ?: 0) < otpEditText.numberOfChars) {
                    rootView.findViewById<EmailOtpInput>(R.id.input_otp).error = fragment.getString(R.string.enter_code_completely)
                } else {
                    val code = rootView.findViewById<EmailOtpInput>(R.id.input_otp)
                        .findViewById<TextInputLayout>(R.id.confirmation_code).editText?.text.toString()
                    // A phone contact sends the contact together with the code, an email contact
                    // sends only the code, and any other contactType value sends no request at
                    // all.
                    if (fragment.contactType == "phone") {
                        fragment.viewModel.verifyPhoneOtp(fragment.contact, code)
                    } else if (fragment.contactType == "email") {
                        fragment.viewModel.verifyEmailOtp(code)
                    }
                }
            }
            2 -> {
                val fragment = target as TripleMarketFragment
                val marketName = argument as String
                val navController = fragment.findNavController()
                val bundle = bundleOf(Pair("market", marketName))
                // Deep link to the market screen, arguments passed as query parameters.
                val builder = Uri.Builder().scheme("android-app")
                // For each key returned by appendDestination, the bundle value is added as a
                // string query parameter, for example market=<marketName>; a null return appends
                // no parameters.
                appendDestination(MarketFragment::class.java, builder, bundle)?.forEach { key ->
                    builder.appendQueryParameter(key, bundle.get(key).toString())
                }
                val uri = builder.build()
                // Navigating by URI needs a deep link in the navigation graph that matches this
                // URI, otherwise the navigation controller throws.
                navController.navigate(uri, null)
            }
            3 -> {
                val fragment = target as ActiveOrderListFragment
                val rootView = argument as View
                val builder = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                builder.setTitle(R.string.warning)
                builder.setMessage(R.string.ensure_cancel_all_orders)
                // Confirming passes the fragment and root view on to CancelAllOrdersClickListener,
                // which does the actual cancelling; the negative button only closes the dialog.
                val dialogBuilder = builder
                    .setPositiveButton(R.string.yes_cancel_it, CancelAllOrdersClickListener(fragment, rootView))
                    .setNegativeButton(R.string.dismiss) { dialog, _ -> dialog.dismiss() }
                val dialog = dialogBuilder.show()
                dialog.styleDialogButtons()
                // The positive button exists only once the dialog is shown, so this must
                // follow show().
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(fragment.resources.getColor(R.color.red))
            }
            4 -> {
                val fragment = target as OnboardingFinnotech0Fragment
                val rootView = argument as View
                val phoneEditText = fragment.requireView().findViewById<TextInputLayout>(R.id.phone_number).editText
                // The phone number is stored with its digits converted to Latin ones, while the
                // national code is stored as typed; the national-code check below reads the field
                // again rather than the stored value.
                fragment.phoneNumber = toLatinDigits(phoneEditText?.text.toString())
                fragment.nationalCode = rootView.findViewById<TextInputLayout>(R.id.national_code)?.editText?.text.toString()
                // Each field's error is either set or cleared on every click, so the shown errors
                // always match the latest input.
                if (!isValidNationalCode(fragment.view?.findViewById<TextInputLayout>(R.id.national_code)?.editText?.text.toString())) {
                    fragment.view?.findViewById<TextInputLayout>(R.id.national_code)?.error =
                        fragment.getString(R.string.finnotech_invalid_national_code)
                } else {
                    fragment.view?.findViewById<TextInputLayout>(R.id.national_code)?.error = null
                }
                val phoneNumber = fragment.phoneNumber
                // Only a non-null number that fails isValidPhoneNumber gets an error; a null
                // number clears the error.
                if (phoneNumber != null && !phoneNumber.isValidPhoneNumber()) {
                    fragment.view?.findViewById<TextInputLayout>(R.id.phone_number)?.error =
                        fragment.getString(R.string.finnotech_invalid_phone_number)
                } else {
                    fragment.view?.findViewById<TextInputLayout>(R.id.phone_number)?.error = null
                }
                // Validity is read back from the error fields just written, so both checks above
                // must run before this line.
                val isValid = fragment.view?.findViewById<TextInputLayout>(R.id.national_code)?.error == null &&
                    fragment.view?.findViewById<TextInputLayout>(R.id.phone_number)?.error == null
                // While a verification request is pending (its result is Loading), repeated clicks
                // send no second request.
                if (isValid && fragment.viewModel.scheduleFinnotechResult.value !is ApiResult.Loading) {
                    val model = fragment.viewModel
                    // An absent phone number is sent as an empty string.
                    val phone = fragment.phoneNumber ?: ""
                    // The request runs on the IO dispatcher in the view model's scope, so it
                    // continues after this click and ends with the view model rather than with the
                    // fragment's view.
                    model.viewModelScope.launch(Dispatchers.IO) {
                        ScheduleFinnotechCoroutine(model, phone)
                    }
                }
            }
            5 -> {
                val adapter = target as TelreNexAdapter
                val holder = argument as TelreNexAdapter.ModuleViewHolder
                // The title at the holder's absolute adapter position is passed on; when
                // onModuleClick is null the click does nothing.
                adapter.onModuleClick?.invoke(adapter.moduleTitles[holder.absoluteAdapterPosition])
            }
            6 -> {
                val shareOption = target as ShareOption
                val fragment = argument as ShareImageFragment
                when (shareOption) {
                    // This branch does no work beyond showing the success message.
                    ShareOption.Save -> {
                        val rootView = fragment.requireView()
                        rootView.showSuccess(fragment.getString(R.string.saved_successfully))
                    }
                    else -> try {
                        // Every other option sends the URI from the IMAGE_ADDRESS argument as a
                        // stream to the single app named by shareAppPackageName, grants it read
                        // access, and closes the dialog once the activity starts.
                        val intent = Intent("android.intent.action.SEND")
                        intent.type = "image/*"
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra("android.intent.extra.STREAM", Uri.parse(fragment.arguments?.getString("IMAGE_ADDRESS")))
                        intent.setPackage(shareOption.shareAppPackageName)
                        fragment.startActivity(intent)
                        fragment.dialog?.dismiss()
                    } catch (e: Exception) {
                        // Any failure, such as no installed app handling the intent, leaves the
                        // dialog open and shows an error with the option's title formatted into
                        // the message.
                        val rootView = fragment.requireView()
                        val string = fragment.getString(R.string.app_not_found_error)
                        rootView.showError(string.format(fragment.getString(shareOption.title)))
                    }
                }
            }
            7 -> {
                val adapter = target as DepthAdapter
                val holder = argument as DepthAdapter.DepthViewHolder
                // The record at the holder's absolute position in sortedList goes to
                // onRecordClick, if a callback is set.
                adapter.onRecordClick?.invoke(adapter.sortedList.get(holder.absoluteAdapterPosition))
            }
            8 -> {
                val fragment = target as HorizontalTradeFragment
                val rootView = argument as View
                val buyPrice = fragment.viewModel.buyOrderPrice
                val suggestion = rootView.findViewById<TextView>(R.id.buy_best_price_suggestion).text.toString()
                // Only digits and dots are kept, so a suggestion such as "1,250.5 USDT" becomes
                // "1250.5"; text that leaves no parseable number, such as "1.2.3", sets the price
                // to null.
                val digits = suggestion.filter { it.isDigit() || it == '.' }
                buyPrice.value = digits.toBigDecimalOrNull()
            }
            9 -> {
                val adapter = target as CurrencyFilterAdapter
                val holder = argument as CurrencyFilterAdapter.CurrencyFilterViewHolder
                val onItemClick = adapter.onCurrencySelected
                // Nothing happens when no selection callback is set; otherwise the item at the
                // holder's absolute position in currentList is passed to it.
                if (onItemClick != null) {
                    val item = adapter.currentList[holder.absoluteAdapterPosition]
                    onItemClick.invoke(item)
                }
            }
            10 -> {
                val fragment = target as SoftwareSecondFactorStepsActivateFragment
                val rootView = argument as View
                val manager = fragment.requireContext().getSystemService("clipboard") as ClipboardManager
                val context = fragment.requireContext()
                // Only the first clip item is read, coerced to text; an empty clip or a clip with
                // no text yields null.
                val clipText = manager.primaryClip?.getItemAt(0)?.text?.toString()
                // An empty clipboard leaves the input unchanged; spaces are stripped, as the screen's
                // paste button does. The keyboard is hidden in every case.
                if (clipText != null) {
                    val code: String? = clipText.replace(" ", "")
                    if (code != null) {
                        rootView.findViewById<View>(R.id.totp_input)
                            .findViewById<TextInputLayout>(R.id.two_factor_code).editText?.setText(code)
                    }
                }
                fragment.requireActivity().hideKeyboard()
            }
            // target is the screen's root view; the enable switch's own listener handles the click.
            11 -> (argument as FloatingWindowFragment).let { (target as View).findViewById<View>(R.id.enable_floating_window).callOnClick() }
            12 -> {
                val adapter = target as ProfileSettingsAdapter
                val holder = argument as ProfileSettingsAdapter.SettingViewHolder
                // Items are looked up by layoutPosition, and each item's first component is its
                // title, which is passed as the badge key below.
                adapter.onItemClick.invoke(adapter.items[holder.layoutPosition])
                // The badge is marked seen after the callback, using the item's title and this row's
                // badge view (mask 28: no view group, bottom navigation or tab layout).
                NewBadgeManager.`updateBadges$default`(
                    adapter.badgeUpdater, adapter.items[holder.layoutPosition].first,
                    holder.itemView.findViewById<TextView>(R.id.badge), null, null, null, 28
                )
            }
            13 -> {
                val rootView = target as View
                val fragment = argument as WalletFragment
                // Starting the delayed transition before the visibility change animates the search
                // section's appearance; the root view must be a ViewGroup or the cast throws.
                TransitionManager.beginDelayedTransition(rootView as ViewGroup, null)
                rootView.findViewById<LinearLayout>(R.id.search_section)?.visibility = View.VISIBLE
                rootView.findViewById<TextInputLayout>(R.id.input_search)?.editText?.requestFocus()
                rootView.findViewById<TextInputLayout>(R.id.input_search)?.editText?.let { showKeyboard(it) }
                // The visibility setup runs in the fragment's lifecycle scope, so it is cancelled
                // when that lifecycle ends.
                fragment.lifecycleScope.launch {
                    fragment.setupSearchSectionVisibility(rootView)
                }
            }
            14 -> {
                val iban = target as String?
                val fragment = argument as BankingDepositFiatFragment
                // A null IBAN makes the click do nothing; otherwise the IBAN is copied under the
                // clip label "IBAN" and a confirmation is shown.
                if (iban != null) {
                    val context = fragment.requireContext()
                    context.copyToClipboard("IBAN", iban)
                    fragment.requireView().showMessage(R.string.copied_to_clipboard)
                }
            }
            else -> {
                // Any type not matched above lands here, and the withdraw must carry a non-null
                // link because the !! operator throws otherwise.
                val fragment = target as TransactionDetailFragment
                val withdraw = argument as Withdraw
                val link = withdraw.link
                fragment.openUrl(link!!)
            }
        }
    }
}
