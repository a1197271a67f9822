/*
 * Dispatches one click to one of eleven unrelated UI actions, picked by the integer d fixed at
 * construction. The two objects in e and f are cast, at click time, to whatever types the chosen
 * branch expects. The actions include invoking an adapter callback for the clicked row, clearing a
 * market selection, stepping an order price, showing a volume tooltip, and revealing or resetting
 * form sections. A selector paired with the wrong objects fails only when the view is clicked,
 * with a ClassCastException. No state is shared between branches: each one reads fresh values from
 * its captured objects on every click.
 */
package im.crisp.client.internal.t;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.data.model.DepthRecord;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.MarketFragment;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.more.model.CryptocurrencyTransaction;
import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment;

import java.math.BigDecimal;

import app.banking.ui.StringUtilsKt;
import app.banking.ui.BankAccountAdapter;
import alertbanner.AlertBannerModel;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;
import app.market.depth.MarketSingleDepthAdapter;
import app.widget.SnackbarHelper;
import views.CachedViewsKt;
import views.ViewUtils;
import app.market.list.MarketListAdapter;
import app.myorders.tasks.OrdersAdapter;
import app.coroutines.TransactionHistoryAdapter;
import android.transition.TransitionManager;

// Click listener whose behaviour is chosen by d; e and f hold the captured values.
public final class j_2 implements View.OnClickListener {

    /**
     * Selects the branch of onClick: values 1 to 10 pick their own case, and any other value,
     * including 0, runs the default branch that resets the destination form.
     */
    public final int d;
    /**
     * First captured object, whose required type depends on d: the banner model for 1, the
     * fragment for 2, 5 and 6, the adapter for 4, 7 and 10, and the root view for the default
     * branch.
     */
    public final Object e;
    /**
     * Second captured object, also typed by d. Case 9 reads only this one, as the root view, while
     * every other branch reads both e and f.
     */
    public final Object f;

    /**
     * Arguments arrive in the order e, f, selector, so the selector comes last even though it is
     * assigned first.
     */
    public j_2(Object context, Object instance, int selector) {
        d = selector;
        e = context;
        f = instance;
    }

    @Override
    public void onClick(View v) {
        switch (d) {
            case 1: {
                AlertBannerModel model = (AlertBannerModel) e;
                kotlin.jvm.functions.Function1 onAction = (kotlin.jvm.functions.Function1) f;
                String action = model.action;
                // The click does nothing when the banner has no action or no handler was supplied.
                // The handler receives the action string, not the model.
                if (action != null && onAction != null) {
                    onAction.invoke(action);
                }
                return;
            }
            case 2: {
                MarketFragment fragment = (MarketFragment) e;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) f;
                // The selection (the market name selectedMarket follows) is cleared first, then the dialog is closed.
                fragment.getViewModel().marketName.setValue("");
                dialog.dismiss();
                return;
            }
            case 3: {
                MarketSingleDepthAdapter.DepthViewHolder holder = (MarketSingleDepthAdapter.DepthViewHolder) e;
                MarketSingleDepthAdapter adapter = (MarketSingleDepthAdapter) f;
                // A negative absolute position means the holder is no longer bound to a row, so
                // the click ends without reading the records list or calling back.
                if (holder.getAbsoluteAdapterPosition() >= 0) {
                    DepthRecord record = adapter.records.get(holder.getAbsoluteAdapterPosition());
                    kotlin.jvm.functions.Function1 onItemClick = adapter.onRecordClick;
                    if (onItemClick != null) {
                        BigDecimal price = record.getPrice();
                        // The amount passed on is the aggregate the holder computes for this row,
                        // not the record's own amount. A null aggregate becomes zero, so the
                        // callback never receives a null amount.
                        BigDecimal amount = holder.getAggregatedAmount(
                                holder.itemView.getContext().getString(R.string.aggregation_amount),
                                holder.getAbsoluteAdapterPosition());
                        if (amount == null) {
                            amount = BigDecimal.ZERO;
                        }
                        boolean myOrder = record.isMyOrder();
                        // A new record is built from the price, the aggregated amount and the
                        // my-order flag, and the adapter's list entry is left unchanged.
                        onItemClick.invoke(new DepthRecord(price, amount, myOrder));
                    }
                }
                return;
            }
            case 4: {
                MarketListAdapter adapter = (MarketListAdapter) e;
                RecyclerView.ViewHolder holder = (MarketListAdapter.CompactRowHolder) f;
                kotlin.jvm.functions.Function2 onFavoriteClick = adapter.onFavoriteClick;
                // The callback gets the market name and its current favourite flag, both read from
                // the sorted list by binding position at click time. A negative position skips the
                // call.
                if (onFavoriteClick != null && holder.getBindingAdapterPosition() >= 0) {
                    onFavoriteClick.invoke(
                            adapter.marketSortedList.get(holder.getBindingAdapterPosition()).getMarket().getName(),
                            adapter.marketSortedList.get(holder.getBindingAdapterPosition()).getMarket().isFavorite());
                }
                return;
            }
            case 5: {
                HorizontalTradeFragment fragment = (HorizontalTradeFragment) e;
                View root = (View) f;
                try {
                    Currency quoteCurrency = (Currency) fragment.getViewModel().quoteCurrency.getValue();
                    String symbol;
                    String quoteSymbol;
                    // If the quote currency or its symbol is missing, quoteSymbol stays null, and
                    // Java string concatenation then prints it as the text "null" in the message.
                    if (quoteCurrency != null && (symbol = quoteCurrency.getSymbol()) != null) {
                        quoteSymbol = CoinUtilsKt.getCoinName(symbol, fragment.requireContext());
                    } else {
                        quoteSymbol = null;
                    }
                    String minLabel = fragment.getString(R.string.min_vol);
                    String maxLabel = fragment.getString(R.string.max_vol);
                    Market market = (Market) fragment.getViewModel().market.getValue();
                    BigDecimal quoteMin;
                    String minText;
                    if (market != null && (quoteMin = market.getQuoteMin()) != null) {
                        minText = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(quoteMin,
                                (Currency) fragment.getViewModel().quoteCurrency.getValue()));
                    } else {
                        minText = null;
                    }
                    Market marketForMax = (Market) fragment.getViewModel().market.getValue();
                    BigDecimal quoteMax;
                    String maxText;
                    if (marketForMax != null && (quoteMax = marketForMax.getQuoteMax()) != null) {
                        maxText = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(quoteMax,
                                (Currency) fragment.getViewModel().quoteCurrency.getValue()));
                    } else {
                        maxText = null;
                    }
                    // The message has two lines: the minimum label, amount and symbol, then the
                    // maximum label, amount and symbol. Both amounts are formatted with the quote
                    // currency and stripped of trailing zeros.
                    String message = minLabel + " " + minText + " " + quoteSymbol + " \n"
                            + maxLabel + " " + maxText + " " + quoteSymbol;
                    Context context = fragment.requireContext();
                    // The tooltip gravity is START in right-to-left layouts and END otherwise.
                    int gravity = ViewUtils.isRtl(context) ? Gravity.START : Gravity.END;
                    Fragment parentFragment = fragment.getParentFragment();
                    TradeFragment tradeFragment = null;
                    // Only a parent TradeFragment can show the tooltip, anchored to the
                    // quote-volume label. Under any other parent, or with no parent, nothing is
                    // displayed.
                    if (parentFragment instanceof TradeFragment) {
                        tradeFragment = (TradeFragment) parentFragment;
                    }
                    if (tradeFragment != null) {
                        tradeFragment.showVerificationTooltip((MaterialTextView) root.findViewById(R.id.label_quote_vol),
                                message, gravity);
                    }
                } catch (Exception ignored) {
                    // the volume hint is optional, so any failure is swallowed
                }
                return;
            }
            case 6: {
                VerticalTradeFragment fragment = (VerticalTradeFragment) e;
                // priceStepOr receives f, so f must be a BigDecimal for this selector.
                BigDecimal priceStep = fragment.priceStepOr((BigDecimal) f);
                BigDecimal value = fragment.getViewModel().newOrderOco.getValue();
                // With no OCO price set yet, the step starts from the last price in the market
                // status, or from zero when that is also missing. Because the result of
                // previousStepPrice is written back, each further click steps from the value just
                // stored.
                if (value == null) {
                    BigDecimal last = null;
                    MarketStatus status = (MarketStatus) fragment.getViewModel().marketStatus.getValue();
                    if (status != null) {
                        last = status.getLast();
                    }
                    if (last == null) {
                        value = BigDecimal.ZERO;
                    } else {
                        value = last;
                    }
                }
                fragment.getViewModel().newOrderOco.setValue(TradeUtilsKt.previousStepPrice(value, priceStep));
                return;
            }
            case 7: {
                OrdersAdapter adapter = (OrdersAdapter) e;
                RecyclerView.ViewHolder holder = (OrdersAdapter.OrderViewHolder) f;
                kotlin.jvm.functions.Function1 onItemClick = adapter.onDetailsClick;
                if (onItemClick != null) {
                    // getOrNull passes null to the callback, instead of throwing, when the binding
                    // position is negative or past the end of the orders list.
                    onItemClick.invoke(kotlin.collections.CollectionsKt.getOrNull(adapter.orders, holder.getBindingAdapterPosition()));
                }
                return;
            }
            case 8: {
                CryptocurrencyTransaction transaction = (CryptocurrencyTransaction) e;
                TransactionHistoryAdapter adapter = (TransactionHistoryAdapter) f;
                // A null transaction or a missing handler turns the click into a no-op.
                if (transaction != null) {
                    kotlin.jvm.functions.Function1 onItemClick = adapter.onTransactionClick;
                    if (onItemClick != null) {
                        onItemClick.invoke(transaction);
                    }
                }
                return;
            }
            case 9: {
                View root = (View) f;
                // Beginning a delayed transition before the visibility change lets the search
                // section's appearance animate. This cast requires the root to be a ViewGroup.
                TransitionManager.beginDelayedTransition((ViewGroup) root, null);
                View searchSection = (LinearLayout) root.findViewById(R.id.search_section);
                if (searchSection != null) {
                    searchSection.setVisibility(View.VISIBLE);
                }
                // Focus is requested on the search field before the soft keyboard is shown for the
                // same field, which is looked up again by the same id. Any null lookup skips only
                // its own step.
                TextInputLayout searchLayout =
                        (io.nordadex.stadroid.ui.widget.TextInputLayout) root.findViewById(R.id.input_search);
                if (searchLayout != null) {
                    View searchField = searchLayout.getEditText();
                    if (searchField != null) {
                        searchField.requestFocus();
                    }
                }
                TextInputLayout keyboardLayout =
                        (io.nordadex.stadroid.ui.widget.TextInputLayout) root.findViewById(R.id.input_search);
                if (keyboardLayout != null) {
                    EditText editText = keyboardLayout.getEditText();
                    if (editText != null) {
                        SnackbarHelper.showSoftKeyboard(editText);
                    }
                }
                return;
            }
            case 10: {
                BankAccountAdapter adapter = (BankAccountAdapter) e;
                BankAccount account = (BankAccount) f;
                kotlin.jvm.functions.Function1 onItemClick = adapter.onItemClickListener;
                // The account passed on is the one captured when the listener was created, not
                // re-read by position, so no position check is needed.
                if (onItemClick != null) {
                    onItemClick.invoke(account);
                }
                return;
            }
            default: {
                View root = (View) e;
                DestinationInfoFragment fragment = (DestinationInfoFragment) f;
                // The reset hides the address-name chip, shows the select-address prompt, and
                // clears the address text and the tag field, all animated by the transition begun
                // on root. The chip and prompt lookups are not null-checked, so those views must
                // exist in the fragment.
                TransitionManager.beginDelayedTransition((ViewGroup) root, null);
                View addressChip = (Chip) CachedViewsKt.findCachedViewById(fragment, R.id.chip_address_name);
                addressChip.setVisibility(View.GONE);
                View selectAddress = (TextView) CachedViewsKt.findCachedViewById(fragment, R.id.text_select_address);
                selectAddress.setVisibility(View.VISIBLE);
                Editable address = ((MaterialAutoCompleteTextView) CachedViewsKt.findCachedViewById(fragment, R.id.address_autocomplete))
                        .getText();
                if (address != null) {
                    address.clear();
                }
                EditText tagField = ((io.nordadex.stadroid.ui.widget.TextInputLayout) CachedViewsKt
                        .findCachedViewById(fragment, R.id.tag_input)).getEditText();
                if (tagField != null) {
                    Editable tag = tagField.getText();
                    if (tag != null) {
                        tag.clear();
                    }
                }
            }
        }
    }
}
