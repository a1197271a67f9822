/*
 * ResultObserver2 is one LiveData observer that picks one of five handlers by `branch`, casting
 * `owner`, `payload` and the emitted value to the types that handler expects. Branch 0 draws a
 * market header (name, change percent, colours, last price) into a TripleMarketFragment. Branch 1
 * applies order-cancel results to ActiveOrderListFragment's adapter, and branch 2 reconfigures
 * VerticalTradeFragment's price inputs for a new order type. Branch 3 and every other value drive
 * WithdrawFiatFragment's bank account field and commission display. Nothing is stored between
 * calls, and a branch given owner or payload types other than the ones it casts to throws
 * ClassCastException.
 */
package app.observers

import views.getCachedView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ext.backPress
import app.ui3.formatAmount
import app.ui3.formatWithDecimals
import app.ui3.setLoading
import app.ui3.BindingAdaptersKt
import app.util.AppHelpers
import app.widget.SnackbarHelper
import kotlin.jvm.internal.Ref
import views.ViewUtils
import com.exbito.app.R
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textview.MaterialTextView
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar
import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketFragment
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment
import app.banking.ui.stripTrailingZeros
import views.ViewInflater
import app.ext.baseCurrency
import app.ext.quoteCurrency
import trade.OrderType
import colors.ColorResources
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The three constructor values are fixed for the observer's lifetime, so one instance serves one
 * screen role; `owner` is usually the fragment, but in branch 2 it is a View and `payload` is the
 * fragment.
 */
class ResultObserver2(
    val owner: Any,
    val payload: Any,
    val branch: Int
) : Observer<Any?> {

    /**
     * Each branch re-reads views and view models on every emission, so the result depends only on
     * the current value and the current fragment state.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val fragment = owner as TripleMarketFragment
                // The displayed name comes from `value.market`, while this payload market code is
                // used only to look up the quote currency for the price.
                val market = payload as String
                // A null status leaves the header untouched.
                val value = value as MarketStatus?
                if (value != null) {
                    val baseCurrencyCode = value.market.baseCurrency()
                    val quoteCurrencyCode = value.market.quoteCurrency()
                    val preText = "${baseCurrencyCode}/${quoteCurrencyCode}"
                    val str = SpannableString(preText)
                    // The span starts one character before the quote code so the "/" is coloured
                    // with it. For "BTC/USDT", the start is 8 - 4 - 1 = 3, so "/USDT" (indices 3 to 8)
                    // gets the body colour.
                    str.setSpan(
                        ForegroundColorSpan(ColorResources.getColor(fragment.requireContext(), R.color.text_body)),
                        preText.length - quoteCurrencyCode.length - 1,
                        preText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Every lookup goes through the `market_2` container with safe calls, so when
                    // the fragment's view is gone each update is skipped without error.
                    fragment.view?.findViewById<View>(R.id.market_2)
                        ?.findViewById<MaterialTextView>(R.id.market_name)?.text = str

                    val change: BigDecimal
                    val changePercent: BigDecimal
                    val changePercentInCurrent: String
                    val changePercentInCurrentStr: String

                    // Requiring a positive open keeps the division below from dividing by zero;
                    // with open at zero or below, the change is shown as zero and the colours are
                    // left as they were.
                    if (value.open.compareTo(BigDecimal.ZERO) > 0) {
                        if (value.open > value.close) {
                            fragment.view?.findViewById<View>(R.id.market_2)
                                ?.findViewById<MaterialTextView>(R.id.market_change)
                                ?.let { ViewInflater.setTextColorRes(it, R.color.text_fail) }

                            fragment.view?.findViewById<View>(R.id.market_2)
                                ?.findViewById<MaterialTextView>(R.id.market_price)
                                ?.let { ViewInflater.setTextColorRes(it, R.color.text_fail) }

                            change = value.open - value.close
                            // The ratio keeps 8 decimals with HALF_EVEN before scaling. For open
                            // 100 and close 95, change is 5, 5/100 gives 0.05000000, scaling by
                            // 10^2 gives 5.00000000, and formatting gives "5.00".
                            changePercent =
                                change.divide(value.open, 8, RoundingMode.HALF_EVEN).scaleByPowerOfTen(2)
                            changePercentInCurrent = changePercent.formatWithDecimals(2)
                            changePercentInCurrentStr = "-"
                        } else {
                            fragment.view?.findViewById<View>(R.id.market_2)
                                ?.findViewById<MaterialTextView>(R.id.market_change)
                                ?.let { ViewInflater.setTextColorRes(it, R.color.text_success) }

                            fragment.view?.findViewById<View>(R.id.market_2)
                                ?.findViewById<MaterialTextView>(R.id.market_price)
                                ?.let { ViewInflater.setTextColorRes(it, R.color.text_success) }

                            change = value.close - value.open
                            changePercent =
                                change.divide(value.open, 8, RoundingMode.HALF_EVEN).scaleByPowerOfTen(2)
                            changePercentInCurrent = changePercent.formatWithDecimals(2)
                            changePercentInCurrentStr = "+"
                        }
                    } else {
                        // changePercent stays unassigned on this path, which Kotlin allows because
                        // nothing reads it afterwards.
                        change = BigDecimal.ZERO
                        changePercentInCurrent = change.formatWithDecimals(2)
                        changePercentInCurrentStr = ""
                    }
                    fragment.view?.findViewById<View>(R.id.market_2)
                        ?.findViewById<MaterialTextView>(R.id.market_change)
                        ?.let {
                            // The sign is written after the percent symbol, so a fall from 100 to
                            // 95 reads "5.00%-" and a rise reads "5.00%+"; a zero open gives the
                            // formatted zero followed by "%" with no sign.
                            it.text = "$changePercentInCurrent%$changePercentInCurrentStr"
                        }

                    // The lookup may return null, in which case a null currency and symbol are
                    // passed to the amount formatter.
                    val quoteCurrency = fragment.viewModel.getCurrency (market.quoteCurrency())
                    fragment.view
                        ?.findViewById<View>(R.id.market_2)
                        ?.findViewById<MaterialTextView>(R.id.market_price)
                        ?.let {
                            // The last traded price is written with the quote currency and its
                            // symbol, while its colour was already set red or green above.
                            BindingAdaptersKt.setAmountWithCurrency (it,
                                value.last,
                                quoteCurrency,
                                quoteCurrency?.symbol, 4
                            )
                        }
                }
            }
            1 -> {
                val fragment = owner as ActiveOrderListFragment
                val view = payload as View
                // The emitted value is a pair of an ApiResult and the adapter position it belongs
                // to, read as a Number and converted to Int.
                val value = value as Pair<*, *>
                when (value.first) {
                    is ApiResult.Success<*> -> {
                        // The empty-state check runs before the notify, and the item is still
                        // notified afterwards; the payload string carries the position so the
                        // adapter can do a partial rebind.
                        if (fragment.adapter!!.itemCount == 0) fragment.showEmptyState ()
                        fragment.adapter!!.notifyItemChanged(
                            (value.second as Number).toInt(),
                            "successfulCancel-${(value.second as Number).toInt()}"
                        )
                    }
                    is ApiResult.HttpException -> {
                        val exception = (value.first as ApiResult.HttpException).exception
                        // Unauthorized errors leave the screen with the mapped message, while
                        // other HTTP errors show a snackbar on the payload view; both then rebind
                        // the row with "Error".
                        if(AppHelpers.isUnauthorizedError(exception)){
                            fragment.backPress(AppHelpers.finnotechErrorResId(exception))
                        }else{
                            SnackbarHelper.showError(view, AppHelpers.finnotechErrorResId(exception))
                        }
                        fragment.adapter!!.notifyItemChanged((value.second as Number).toInt(), "Error")
                    }
                    is ApiResult.NetworkException -> {
                        // Network failures always show the fixed connection message, whatever the
                        // exception held.
                        SnackbarHelper.showErrorMessage(view, fragment.getString(R.string.fail_connection))
                        fragment.adapter!!.notifyItemChanged((value.second as Number).toInt(), "Error")
                    }
                    is ApiResult.Loading -> {

                    }
                }
            }
            2 -> {
                // Here the roles are swapped: the observer's owner is the trade form's root view
                // and the payload is the fragment.
                val view = owner as View
                val fragment = payload as VerticalTradeFragment
                val value = value as OrderType?
                val order_type = value

                // A null order type matches no case and falls to the empty else, but the three
                // fragment calls after the when still run.
                when(order_type){
                    OrderType.Market -> {
                        val pricesHolder = view.findViewById<View>(R.id.input_price)
                        // INVISIBLE keeps the price input's space in the layout, so the best-price
                        // text can take its place without other views shifting.
                        pricesHolder.visibility = View.INVISIBLE
                        view.findViewById<MaterialTextView>(R.id.best_market_price).visibility = View.VISIBLE
                        val bestMarketPrice = fragment.viewModel.marketStatus.value?.last

                        // setValue delivers `last` to observers immediately. The postValue(null)
                        // below is applied later on the main thread, so the value left in
                        // `price` is null.
                        fragment.viewModel.price.setValue(bestMarketPrice)

                        // Market orders show no help icon beside the price label.
                        view.findViewById<TextView>(R.id.label_price).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        (fragment.getCachedView(R.id.label_price) as TextView).text = fragment.getString(R.string.price_placeholder)
                            .format(fragment.viewModel.baseCurrency.value?.symbol)

                        val exchangeIconImageView = view.findViewById<ImageView>(R.id.order_type_icon)
                        exchangeIconImageView.apply {
                            fragment.detachSpinnerBadge(this)
                        }

                        fragment.viewModel.price.postValue(null)
                    }
                    OrderType.Limit -> {
                        // In right-to-left layouts the help icon goes at the start of the label,
                        // otherwise at the end with a separate drawable.
                        if (ViewUtils.isRtl(fragment.requireContext())) {
                            view.findViewById<TextView>(R.id.label_price).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_question_mark, 0, 0, 0)
                        } else {
                            view.findViewById<TextView>(R.id.label_price).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_question_mark_2, 0)
                        }
                        (fragment.getCachedView(R.id.label_price) as TextView).text = fragment.getString(R.string.price_placeholder)
                            .format(fragment.viewModel.baseCurrency.value?.symbol)

                        val exchangeIconImageView = view.findViewById<ImageView>(R.id.order_type_icon)
                        exchangeIconImageView.apply {
                            fragment.detachSpinnerBadge(this)
                        }
                    }
                    // Stop-limit and OCO share one setup: the label switches to the limit
                    // placeholder, the order-type icon gets a badge, and the pending price is
                    // cleared.
                    OrderType.StopLimit, OrderType.OCO -> {
                        (fragment.getCachedView(R.id.label_price) as TextView).text = fragment.getString(R.string.limit_placeholder)
                            .format(fragment.viewModel.baseCurrency.value?.symbol)

                        val exchangeIconImageView = view.findViewById<ImageView>(R.id.order_type_icon)
                        exchangeIconImageView.apply {
                            fragment.attachSpinnerBadge(this)
                        }
                        fragment.viewModel.price.postValue(null)
                    }
                    else -> {}
                }
                // These three calls run after every emission, whatever the order type, so hints
                // and flags reflect the view changes made above.
                fragment.applySuggestedPrice(false)
                fragment.updateInputHints (view)
                fragment.refreshBuyMarketFlag()

            }
            3 -> {
                val fragment = owner as WithdrawFiatFragment
                // The null path reads index 0, so this list must hold at least one account when a
                // null selection is emitted, or an IndexOutOfBoundsException is thrown.
                val verifiedBankAccounts = payload as ArrayList<BankAccount>
                val it = value as BankAccount?

                if (it != null) {
                    // Passing false to setText fills the IBAN without opening the autocomplete
                    // dropdown's filtering.
                    fragment.viewModel.getAccountDailyLimit(it.iban)
                    (fragment.findCachedView(R.id.sheba_number) as MaterialAutoCompleteTextView).setText(it.iban, false)
                    fragment.updateShebaBankIcon(it.iban)
                } else {
                    // With nothing selected, the first verified account becomes the selection and
                    // fills the same field, icon and daily-limit request as a chosen account.
                    fragment.viewModel.selectedBankAccount.value = verifiedBankAccounts[0]
                    (fragment.findCachedView(R.id.sheba_number) as MaterialAutoCompleteTextView)
                        .setText(verifiedBankAccounts[0].iban, false)
                    fragment.updateShebaBankIcon(verifiedBankAccounts[0].iban)
                    fragment.viewModel.getAccountDailyLimit(verifiedBankAccounts[0].iban)
                }
            }
            else -> {
                val fragment = owner as WithdrawFiatFragment
                // The amount is a mutable box shared with whoever created this observer, so each
                // emission reads whatever amount was last stored in it.
                val amount = payload as Ref.ObjectRef<BigDecimal>
                val apiResult = value as ApiResult<*>?

                when (apiResult) {
                    is ApiResult.Loading -> {
                        (fragment.findCachedView(R.id.amount_commission) as MaterialTextView).visibility = View.GONE

                        (fragment.findCachedView(R.id.commissionLoadingView) as DilatingDotsProgressBar).setLoading(true)

                    }
                    is ApiResult.Success -> {
                        (fragment.findCachedView(R.id.amount_commission) as MaterialTextView).visibility = View.VISIBLE

                        (fragment.findCachedView(R.id.commissionLoadingView) as DilatingDotsProgressBar).setLoading(false)

                        // BigDecimal's != compares scale as well as value, so an amount of 0.00 is
                        // not equal to ZERO and takes the commission path rather than the prompt.
                        val strCommission =
                            if (amount.element != BigDecimal.ZERO) {
                                (fragment.findCachedView(R.id.amount_commission) as MaterialTextView)
                                    .setTextColor(ColorResources.getColor(fragment.requireContext(), R.color.title_text_body))
                                (apiResult.response as BankingTransaction).commission?.let {
                                    // The commission is formatted in the rial currency with
                                    // trailing zeros stripped, then suffixed with the IRR label; a
                                    // null commission leaves the text null.
                                    val value = it.formatAmount(fragment.viewModel.rialCurrency).stripTrailingZeros()
                                    value?.run {
                                        ViewInflater.createSuffixSpan(value, fragment.getString(R.string.IRR_amount), fragment.requireContext(), null)
                                    }
                                }

                            } else {
                                (fragment.findCachedView(R.id.amount_commission) as MaterialTextView)
                                    .setTextColor(ColorResources.getColor(fragment.requireContext(), R.color.new_gray_2))
                                SpannableString(fragment.getString(R.string.determinate_withdraw_amount))
                            }
                        (fragment.findCachedView(R.id.amount_commission) as MaterialTextView).text = strCommission

                        (fragment.findCachedView(R.id.commissionLoadingView) as DilatingDotsProgressBar).setLoading(false)

                        (apiResult.response as BankingTransaction).commission?.let {
                            // The withdrawal shown is the amount minus the commission: for
                            // 1,000,000 with a 5,000 commission it is 995,000. With no commission
                            // in the response this whole block is skipped and the withdraw views
                            // stay as they were.
                            val amountAfterCommission = amount.element.subtract(it)
                            (fragment.findCachedView(R.id.withdrawAmountLoadingView) as DilatingDotsProgressBar).setLoading(false)
                            (fragment.findCachedView(R.id.withdrawAmount) as MaterialTextView).visibility = View.VISIBLE
                            // A zero amount or a commission at least as large as the amount shows
                            // "0". For example, 3,000 minus 5,000 is -2,000, which is not above
                            // zero.
                            val withdrawAmount = if (amount.element != BigDecimal.ZERO && amountAfterCommission > BigDecimal.ZERO ) {
                                val withdraw = amountAfterCommission.formatAmount(fragment.viewModel.rialCurrency)
                                ViewInflater.createSuffixSpan(withdraw, fragment.getString(R.string.IRR_amount), fragment.requireContext(), null)

                            } else {
                                ViewInflater.createSuffixSpan("0", fragment.getString(R.string.IRR_amount), fragment.requireContext(), null)
                            }
                            (fragment.findCachedView(R.id.withdrawAmount) as MaterialTextView).text = withdrawAmount
                        }

                    }
                    is ApiResult.HttpException -> {
                        (fragment.findCachedView(R.id.amount_commission) as MaterialTextView).visibility = View.VISIBLE
                        (fragment.findCachedView(R.id.amount_commission) as MaterialTextView)
                            .text = fragment.getString(R.string.determinate_withdraw_amount)
                        (fragment.findCachedView(R.id.commissionLoadingView) as DilatingDotsProgressBar).setLoading(false)

                        // Unauthorized errors leave the screen with the mapped message; other HTTP
                        // errors show a snackbar on the fragment's root view, which requireView
                        // needs to exist.
                        val exception = apiResult.exception
                        if (AppHelpers.isUnauthorizedError(exception)) {
                            fragment.backPress(AppHelpers.finnotechErrorResId(exception))
                        } else {
                            val view = fragment.requireView()
                            SnackbarHelper.showError(view, AppHelpers.finnotechErrorResId(exception))
                        }
                    }
                    is ApiResult.NetworkException -> {
                        (fragment.findCachedView(R.id.amount_commission) as MaterialTextView).visibility = View.VISIBLE
                        (fragment.findCachedView(R.id.commissionLoadingView) as DilatingDotsProgressBar).setLoading(false)
                        val view = fragment.requireView()
                        // Network failures show a generic error and keep whatever commission text
                        // was already there, only making it visible again.
                        SnackbarHelper.showError(view, R.string.error_occured)
                    }
                    else -> {}
                }
            }
        }
    }
}
