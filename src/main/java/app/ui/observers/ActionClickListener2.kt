/*
 * Routes every click to one of thirteen behaviours chosen by clickType, casting owner and payload
 * to the types that branch expects, so a mismatched pair throws ClassCastException only when the
 * view is clicked. The branches cover pasting a one-time code, resetting a market filter,
 * forwarding list-row clicks from several adapters, opening a market picker, stepping a stop
 * price, showing amount limits, paging a gift-card pager back, sending a ticket message and
 * opening a withdraw confirmation. No state is kept between clicks; each branch reads and writes
 * only the objects passed in and their view models.
 */
package app.ui.observers

import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.banking.ui.BankAccountAdapter
import app.banking.ui.digitsOrNull
import app.banking.ui.stripTrailingZeros
import app.market.list.MarketListAdapter
import app.myorders.tasks.OrdersAdapter
import app.ticketing.TicketListAdapter
import app.ui3.formatAmount
import app.ui3.getCoinName
import app.ui3.parseDigits
import app.ui3.previousStepPrice
import app.util3.AppHelpers.Companion.logOtpPasteEvent
import com.exbito.app.R
import com.google.android.material.textfield.TextInputEditText
import views.isRtl
import indicator.ChartIndicator as FilterMode
import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment
import io.nordadex.stadroid.market.presentation.MarketFragment
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment
import io.nordadex.stadroid.market.presentation.trade.TradeFragment
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.OrderGiftCardFragment
import io.nordadex.stadroid.more.model.SwapTransaction
import io.nordadex.stadroid.more.model.Ticket
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawConfirmationBottomSheet
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment
import swaps.history.SwapHistoryAdapter
import trade.HorizontalSearchLambda
import trade.OrderSide
import trade.OrderType
import java.math.BigDecimal

/**
 * clickType picks the branch; any value outside 0 to 11 falls through to the withdraw branch at
 * the end.
 */
class ActionClickListener2(val owner: Any?, val payload: Any?, val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(clickType) {

            0 -> {
                // Case 0 reads the first clipboard item, coerces it to text and keeps it only when
                // digitsOrNull yields a value.
                var TwoFactorAuthenticationFragment = owner as TwoFactorAuthenticationFragment
                var view = payload as View
                val clipboardManager = TwoFactorAuthenticationFragment.requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val clipboardText = clipboardManager.primaryClip?.getItemAt(0)?.coerceToText(
                    TwoFactorAuthenticationFragment.requireContext()
                )?.toString()?.digitsOrNull()

                // The code field is filled only when usable digits were found, but
                // logOtpPasteEvent below runs on every click, even when nothing was pasted.
                clipboardText?.let { digitsText ->
                    val code =
                        view.findViewById<View>(R.id.totp_input)
                            .findViewById<TextInputLayout>(R.id.two_factor_code).editText
                    code?.setText(digitsText)
                }

                logOtpPasteEvent(
                    TwoFactorAuthenticationFragment.requireActivity()
                )
            }

            1 -> {
                var MarketFragment = owner as MarketFragment
                var dialog = payload as AlertDialog
                // The filter is reset to NONE before the dialog is dismissed.
                MarketFragment.viewModel.selectedItem.value = FilterMode.NONE
                dialog.dismiss()
            }

            2 -> {
                var MarketListAdapter = owner as MarketListAdapter
                var CompactRowHolder = payload as MarketListAdapter.CompactRowHolder
                val position = CompactRowHolder.bindingAdapterPosition
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder is
                // unbound, so this guard keeps -1 out of the marketSortedList lookup.
                if (position >= 0) {
                    MarketListAdapter.onMarketClick
                        ?.invoke(MarketListAdapter.marketSortedList[position].market.name)
                }
            }

            3 -> {
                var HorizontalTradeFragment = owner as HorizontalTradeFragment
                var items = payload as ArrayList<String>
                val title = HorizontalTradeFragment.getString(R.string.show_type)
                // Determine the selected item
                val selectedItem = HorizontalTradeFragment.viewModel.marketNameLive.value ?: items[0]

                val arguments = bundleOf(
                    "dialog_title" to title,
                    "selected_item" to selectedItem,
                    "item_list" to items
                )

                val bottomSheet = FilterBottomSheet()
                // The picked item is forwarded through a HorizontalSearchLambda built around this
                // fragment.
                bottomSheet.onItemSelected = { HorizontalSearchLambda(HorizontalTradeFragment).invoke(it) }
                bottomSheet.arguments = arguments
                // The sheet is shown on the fragment's child fragment manager with no tag.
                bottomSheet.show(HorizontalTradeFragment.getChildFragmentManager(), null)

            }

            4 -> {

                var VerticalTradeFragment = owner as VerticalTradeFragment
                // Case 4 steps the stop price down by one step: the base is the current stop
                // price, else the last market price, else zero, and priceStepOr receives the
                // payload.
                var priceStep = VerticalTradeFragment.priceStepOr(payload as BigDecimal)
                VerticalTradeFragment.viewModel.newOrderStop
                    .value = (VerticalTradeFragment.viewModel.newOrderStop.value
                    ?: VerticalTradeFragment.viewModel.marketStatus.value?.last
                    ?: BigDecimal.ZERO).previousStepPrice(priceStep)
            }

            5 -> {
                var VerticalTradeFragment = owner as VerticalTradeFragment
                var view = payload as View
                try {
                    // Case 5 defaults to the base currency's amount limits, coin name and unit for
                    // the min/max tooltip.
                    var amountLimits = VerticalTradeFragment.getAmountLimits()
                    var name = VerticalTradeFragment.viewModel.baseCurrency.value?.symbol?.let {
                        it.getCoinName(
                            VerticalTradeFragment.requireContext()
                        )
                    }
                    var unitCurrency = VerticalTradeFragment.viewModel.baseCurrency.value
                    // Only for a market buy do the limits, name and unit switch to the quote
                    // currency.
                    if (VerticalTradeFragment.viewModel.orderType.value === OrderType.Market && VerticalTradeFragment.viewModel.orderSide.value === OrderSide.Buy) {
                        amountLimits = VerticalTradeFragment.getQuoteLimits()
                        name = VerticalTradeFragment.viewModel.quoteCurrency.value?.symbol?.let {
                            it.getCoinName(
                                VerticalTradeFragment.requireContext()
                            )
                        }
                        unitCurrency = VerticalTradeFragment.viewModel.quoteCurrency.value
                    }
                    // The message has two lines, the minimum amount then the maximum, each
                    // formatted in unitCurrency and followed by the coin name.
                    val tooltipMessage =
                        "${
                            VerticalTradeFragment.getString(R.string.min_amount)
                        } ${amountLimits.first.formatAmount(unitCurrency).stripTrailingZeros()} $name" +
                                " \n" + "${
                            VerticalTradeFragment.getString(R.string.max_amount)
                        } ${amountLimits.second.formatAmount(unitCurrency).stripTrailingZeros()} $name"
                    // Gravity START is used in right-to-left layouts, END otherwise.
                    val gravity =
                        if (VerticalTradeFragment.requireContext()
                                .isRtl()
                        ) Gravity.START else Gravity.END
                    // The tooltip appears only when the parent is a TradeFragment; an exception
                    // anywhere in this branch is caught and the click then shows nothing.
                    var TradeFragment = VerticalTradeFragment.parentFragment as? TradeFragment

                    TradeFragment?.showVerificationTooltip(
                        anchor = view.findViewById<TextView>(R.id.label_amount),
                        message = tooltipMessage,
                        gravity = gravity
                    )
                } catch (exception: Exception) {
                }
            }

            6 -> {
                var OrderGiftCardFragment = owner as OrderGiftCardFragment
                var view = payload as View
                // The prefix decrement updates currentPage before it reaches the pager, so both
                // move together (page 2 becomes 1 in the field and the pager); the guard keeps the
                // page from going below 0.
                if (OrderGiftCardFragment.currentPage > 0) {
                    view.findViewById<ViewPager2>(R.id.viewpager)
                        .setCurrentItem(--OrderGiftCardFragment.currentPage)
                }
            }

            7 -> {
                var OrdersAdapter = owner as OrdersAdapter
                var OrderViewHolder = payload as OrdersAdapter.OrderViewHolder
                // getOrNull turns -1 or an out-of-range position into null, so onCancelClick can
                // be invoked with null.
                OrdersAdapter.onCancelClick?.invoke(OrdersAdapter.orders.getOrNull(
                    OrderViewHolder.bindingAdapterPosition
                ))


            }

            8 -> {
                var SwapHistoryAdapter = owner as SwapHistoryAdapter
                var swap = payload as SwapTransaction
                // Case 8 hands the bound swap straight to the adapter's callback, if one is set.
                SwapHistoryAdapter.onItemClick?.invoke(swap)
            }

            9 -> {
                var TicketDetailFragment = owner as TicketDetailFragment
                var view = payload as View
                val title = TicketDetailFragment.viewModel.ticketTitle.value
                // Case 9 stops when ticketTitle is null or blank; otherwise that title value is
                // sent as the message text along with ticketId.
                if (title.isNullOrBlank()) return
                TicketDetailFragment.viewModel.sendMessage(
                    text = TicketDetailFragment.viewModel.ticketTitle.value as String,
                    id = TicketDetailFragment.ticketId
                )
                // The input is cleared right after sendMessage is called, not after any result
                // arrives.
                view.findViewById<TextInputEditText>(R.id.message_input)
                    .text?.clear()
            }

            10 -> {
                var TicketListAdapter = owner as TicketListAdapter
                var ticket = payload as Ticket
                TicketListAdapter.onTicketClick(ticket)
            }

            11 -> {
                // Here owner is the nullable bank account and payload the adapter, the reverse of
                // the other branches; a null account skips the callback.
                var BankAccount = owner as BankAccount?
                var BankAccountAdapter = payload as BankAccountAdapter
                BankAccount?.let { bankAccount ->
                    BankAccountAdapter.onItemClickListener?.invoke(bankAccount)
                }

            }

            else -> {
                // The default branch parses the withdraw amount text with parseDigits and stores
                // it in usdtEquivalent before the confirmation sheet is shown on the parent
                // fragment manager.
                var WithdrawFiatFragment = owner as WithdrawFiatFragment
                var binding = payload as View
                binding.findViewById<TextInputEditText>(R.id.text_withdraw_amount).text.toString()
                    .parseDigits()
                    .let { amount ->
                        WithdrawFiatFragment.viewModel.usdtEquivalent = amount
                        WithdrawConfirmationBottomSheet().show(
                            WithdrawFiatFragment.parentFragmentManager,
                            null
                        )
                    }
            }

        }
    }
}
