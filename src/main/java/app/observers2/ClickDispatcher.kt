/*
 * Routes a click to one of ten behaviours picked by kind, casting target and extra to the types
 * that branch expects; a kind paired with the wrong objects fails with a ClassCastException on
 * click. Kinds 0 to 8 each act on one screen or adapter: opening the market search, stepping an
 * order price, checking an OTP code, list item selection and opening links, and hiding wallet
 * search. Every other kind treats target as a banking transaction and opens a payment confirmation
 * dialog chosen by its gateway. The dispatcher keeps no state of its own between clicks.
 */
package app.observers2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.banking.ui.BankCardAdapter
import app.databinding.AllMarketBinding
import app.ext.openCustomTabFromFragment
import app.kyc.companyinfo.DateOrPaymentClickListener
import app.telrenex.ui.TelreNexAdapter
import app.settings.dialog.DialogClickListener
import app.settings.dialog.DialogClickListener2
import app.settings.dialog.SettingsAdapter
import app.ui3.DialogClickHandler
import app.ui3.addStepToPrice
import app.ui3.styleDialogButtons
import app.ui4.NewBadgeManager
import app.util.AppHelpers
import app.wallet.socialnetwork.SocialNetworkAdapter
import app.wallet.ui.hideSearchLoading
import app.widget.SnackbarHelper
import com.exbito.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsActivateFragment
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.presentation.WalletFragment
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment
import kotlinx.coroutines.launch
import profile.settings.ProfileSettingsAdapter
import java.math.BigDecimal

class ClickDispatcher(
  private val target: Any,
  private val extra: Any,
  private val kind: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val binding = target as View
        val marketsHeaderView = extra as AllMarketBinding
        // The delayed transition is started before the visibility and focus changes so that those
        // changes inside the given ViewGroup are animated.
        TransitionManager.beginDelayedTransition(binding as ViewGroup, null)
        marketsHeaderView.layoutTabs?.visibility = View.VISIBLE
        marketsHeaderView.inputSearch?.editText?.requestFocus()
        marketsHeaderView.inputSearch?.editText?.let { SnackbarHelper.showSoftKeyboard(it) }
      }
      1 -> {
        val holder = target as TelreNexAdapter.PieChartViewHolder
        val adapter = extra as TelreNexAdapter
        // Rebinds the pie chart with the title at the holder's current absolute position, so the
        // index must be valid when the click arrives.
        holder.bindPieChart(adapter.moduleTitles[holder.absoluteAdapterPosition])
      }
      2 -> {
        val detail = target as VerticalTradeFragment
        val stepPrice = detail.priceStepOr(extra as BigDecimal)
        val newOrderPriceData = detail.viewModel.price
        // The base price falls back from the entered price to the market's last price and then to
        // zero; for example, with no entered price and a last price of 100, addStepToPrice gets
        // 100 and the step, and its result becomes the new entered price.
        val newOrderPrice = (newOrderPriceData.value
          ?: (detail.viewModel.marketStatus.value as MarketStatus?)?.last ?: BigDecimal.ZERO)
        newOrderPriceData.value = addStepToPrice(newOrderPrice, stepPrice)
      }
      3 -> {
        val parentView = target as View
        val fragment = extra as SoftwareSecondFactorStepsActivateFragment
        val otpEditText =
            parentView.findViewById<View>(R.id.totp_input)
            .findViewById<TextInputLayout>(R.id.two_factor_code)
            .editText as OtpTextInputEditText
        val totpCode = otpEditText.text.toString()
        // A code shorter than the field's numberOfChars shows an error and is not sent; for
        // example, with six chars, "123" sets the error, while six digits clear it and submit.
        if (totpCode.length < otpEditText.numberOfChars) parentView.findViewById<View>(R.id.totp_input)
          .findViewById<TextInputLayout>(R.id.two_factor_code).error =
            fragment.getString(R.string.enter_code_completely)
        else {
          parentView.findViewById<View>(R.id.totp_input)
            .findViewById<TextInputLayout>(R.id.two_factor_code).error = null
          fragment.submitOtp(totpCode)
        }
      }
      4 -> {
        val adapter = target as SettingsAdapter
        val holder = extra as SettingsAdapter.SettingsViewHolder
        adapter.onItemClick.invoke(holder.absoluteAdapterPosition)
        // Uses absoluteAdapterPosition for the click callback but layoutPosition for the badge
        // lookup, so the two can point at different items while the list is changing.
        NewBadgeManager.`updateBadges$default`(adapter.badgeBinder, adapter.items[holder.layoutPosition].first,
            holder.itemView.findViewById<TextView>(R.id.badge), null, null, null, 28)
      }
      5 -> {
        val merger = target as ProfileSettingsAdapter
        val model = extra as Pair<String, Int>
        merger.onItemClick.invoke(model)
      }
      6 -> {
        val observer = target as BankCardAdapter
        val holder = extra as BankCardAdapter.SelectableCardViewHolder
        // The click listener runs only when peek returns a card for this position; the selection
        // update below runs either way.
        val selectedCard = observer.peek(holder.bindingAdapterPosition)
        selectedCard?.let { observer.onItemClickListener?.invoke(it) }
        val previousPosition = observer.selectedPosition
        observer.selectedPosition = holder.bindingAdapterPosition
        // Notifying both old and new positions lets the old card redraw unselected and the new one
        // selected; when they match, the same item is notified twice.
        observer.notifyItemChanged(previousPosition)
        observer.notifyItemChanged(observer.selectedPosition)
      }
      7 -> {
        val mergeAdapter = target as SocialNetworkAdapter
        val holder = extra as SocialNetworkAdapter.SocialNetworkViewHolder
        // Opens the second value of the clicked item's pair in a custom tab from the adapter's
        // fragment.
        mergeAdapter.fragment.openCustomTabFromFragment(
            mergeAdapter.items[holder.absoluteAdapterPosition].second)
      }
      8 -> {
        val v = target as View
        val fragment = extra as WalletFragment
        val searchSection = v.findViewById<View>(R.id.search_section) as LinearLayout?
        searchSection?.visibility = View.GONE
        // hideSearchLoading is a suspend call, so it runs in the fragment's lifecycleScope and is
        // cancelled along with it.
        fragment.lifecycleScope.launch { fragment.hideSearchLoading() }
        AppHelpers.hideSoftKeyboard(
            fragment.requireContext(),
            v.findViewById<TextInputLayout>(R.id.input_search)?.editText,
        )
      }
      else -> {
        val transaction = target as BankingTransaction
        val fragment = extra as TransactionDetailFragment
        // Each gateway gets the same title, message and button text but a different
        // positive-button listener; a gateway not listed here shows no dialog.
        when (transaction.paymentMethod.gateway) {
          "pay_ir" -> {
            MaterialAlertDialogBuilder(
              fragment.requireContext(),
              0
            ).apply {
              setTitle(R.string.you_are_going_to_pay_online); setMessage(R.string.you_are_going_to_pay_online_message); setPositiveButton(
              R.string.lets_go, DialogClickListener2(fragment, transaction, 1)
            )
            }.show().styleDialogButtons()
          }
          "zibal_ir" -> {
            MaterialAlertDialogBuilder(
              fragment.requireContext(),
              0
            ).apply {
              setTitle(R.string.you_are_going_to_pay_online); setMessage(R.string.you_are_going_to_pay_online_message); setPositiveButton(
              R.string.lets_go, DialogClickHandler(fragment, transaction, 2)
            )
            }.show().styleDialogButtons()
          }
          "jibit_ir_ppg_v3" -> {
            MaterialAlertDialogBuilder(
              fragment.requireContext(),
              0
            ).apply {
              setTitle(R.string.you_are_going_to_pay_online); setMessage(R.string.you_are_going_to_pay_online_message); setPositiveButton(
              R.string.lets_go, DialogClickListener(fragment, transaction, 1)
            )
            }.show().styleDialogButtons()
          }
          "jibit_ir" -> {
            MaterialAlertDialogBuilder(
              fragment.requireContext(),
              0
            ).apply {
              setTitle(R.string.you_are_going_to_pay_online); setMessage(R.string.you_are_going_to_pay_online_message); setPositiveButton(
              R.string.lets_go, DateOrPaymentClickListener(fragment, transaction, 1)
            )
            }.show().styleDialogButtons()
          }
        }
      }
    }
  }
}
