/*
 * RecyclerView adapter that shows trading orders, one row_market_order row each, with new orders
 * inserted at the top. The owner supplies data through setOrders, setMarkets, addOrder and
 * removeOrder, and each of these notifies the RecyclerView. onBindViewHolder then fills a row from
 * the order, from the Currency info returned by currencyLookup, and from the matching market's
 * price step. A row takes either an in-progress layout with a fill bar or a completed layout with
 * a date and the filled amount. Payload binds first run the full bind, then adjust the cancel
 * button's progress state.
 */
package app.myorders.tasks;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.banking.ui.StringUtilsKt;
import app.ui.observers.ActionClickListener2;
import app.ui3.CoinUtilsKt;
import app.ui3.DateUtilsKt;
import app.ui3.TradeUtilsKt;
import app.ext.MarketNamesKt;
import colors.ColorResources;
import dimens.DimensionsKt;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.Order;
import io.nordadex.stadroid.util.ShowAssetToggleManager;
import io.nordadex.stadroid.wallet.data.model.Currency;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class OrdersAdapter extends RecyclerView.Adapter {
    /**
     * Receives the dealing, unit price and total text views of every row, registered once in the
     * holder constructor.
     */
    public final ShowAssetToggleManager toggleManager;
    /**
     * When true, rows get the dashboard section background and 16dp left and right padding in
     * onCreateViewHolder.
     */
    public final boolean compactMode;
    public Function1<? super Order, Unit> onCancelClick;
    public Function1<? super Order, Unit> onDetailsClick;
    /**
     * Backing list. setOrders stores the caller's list itself, so later addOrder and removeOrder
     * calls change that same list object.
     */
    public List<Order> orders;
    /**
     * Null until setMarkets is called. While it is null, limit prices are formatted with a null
     * market.
     */
    public List<Market> markets;
    /**
     * Maps a currency symbol taken from the market name to its Currency info, which is used to
     * format amounts and totals.
     */
    public final Function1<String, Currency> currencyLookup;
    /**
     * -1 means no cap. Any other value caps getItemCount at that many rows, counted from the top
     * of the list.
     */
    public int itemLimit;

    public OrdersAdapter(ShowAssetToggleManager toggleManager, Function1<? super String, Currency> currencyLookup, boolean compactMode) {
        super();
        this.toggleManager = toggleManager;
        this.currencyLookup = (Function1<String, Currency>) currencyLookup;
        this.compactMode = compactMode;
        // Starts with an empty mutable list so that addOrder works before any setOrders call, and
        // itemLimit -1 shows every order.
        this.orders = new ArrayList<>();
        this.itemLimit = -1;
    }

    /**
     * Inserts at position 0 so the newest order is the first row. A null order is ignored and
     * nothing is notified.
     */
    public final void addOrder(Order order) {
        if (order == null) {
            return;
        }

        this.orders.add(0, order);
        this.notifyItemInserted(0);
    }

    /**
     * Scans the list for the first order whose id equals orderId, removes it, and notifies only
     * that position. A null id, or an id not in the list, changes nothing. Example: ids 5, 9, 9
     * with orderId 9 removes index 1 only.
     */
    public final void removeOrder(Long orderId) {
        if (orderId == null) return;

        int index = -1;
        int i = 0;

        for (Iterator<Order> it = this.orders.iterator(); it.hasNext(); ++i) {
            Order item = it.next();
            if (item.getId() == orderId.longValue()) {
                index = i;
                break;
            }
        }

        if (index == -1) return;
        this.orders.remove(index);
        this.notifyItemRemoved(index);
    }

    public final void setMarkets(List<Market> markets) {
        this.markets = markets;
        // A full redraw is needed because every limit row's price formatting depends on the market
        // list.
        this.notifyDataSetChanged();
    }

    public final void setOrders(List<Order> orders) {
        this.orders = orders;
        // Replaces the whole list, so every row is redrawn rather than animated.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        int count;
        if (this.itemLimit != -1 && !this.orders.isEmpty()) {
            if (this.orders.size() < this.itemLimit) {
                count = this.orders.size();
            } else {
                count = this.itemLimit;
            }
        } else {
            count = this.orders.size();
        }

        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final OrderViewHolder holder = (OrderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Order order = this.orders.get(position);
        Intrinsics.checkNotNullParameter(order, "item");
        View itemView = holder.itemView;
        // Base and quote symbols are split from the order's market name. The symbols drive the
        // lookups, amounts and icon, while the coin names from getCoinName build the pair title.
        Currency base_currency_info = this.currencyLookup.invoke(MarketNamesKt.baseCurrency(order.getMarket()));
        Currency quote_currency_info = this.currencyLookup.invoke(MarketNamesKt.quoteCurrency(order.getMarket()));
        String base_currency = MarketNamesKt.baseCurrency(order.getMarket());
        String quote_currency = MarketNamesKt.quoteCurrency(order.getMarket());
        String base_currency_name = CoinUtilsKt.getCoinName(base_currency, itemView.getContext());
        String quote_currency_name = CoinUtilsKt.getCoinName(quote_currency, itemView.getContext());
        BigDecimal stock = order.getFilledStock();
        // Whole-number fill percentage, truncated by intValue. An order with no filled stock
        // counts as 0%.
        int fill_percent;
        if (stock != null) {
            fill_percent = TradeUtilsKt.percentOfBase(stock, order.getAmount()).intValue();
        } else {
            fill_percent = 0;
        }

        // The pair title is "BaseName/QuoteName", coloured text_body from the slash to the end.
        String text = (base_currency_name) + '/' + (quote_currency_name);
        SpannableString base_quote_pair = new SpannableString(text);
        ForegroundColorSpan color_span = new ForegroundColorSpan(ColorResources.getColor(itemView.getContext(), R.color.text_body));
        int spanStart = kotlin.text.StringsKt.indexOf(text, quote_currency_name, base_currency_name.length() + 1, false);  // after the slash: the two names may be the same
        // Example: for "Bitcoin/Tether" the search starts at 8 and finds the quote name at 8, so
        // the span runs from 7 to 14 and covers the slash and the quote name.
        base_quote_pair.setSpan(color_span, spanStart - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((MaterialTextView) itemView.findViewById(R.id.base_currency_name)).setText(base_quote_pair);
        // A finished order is labelled as traded and its cancel button is hidden. An open order is
        // labelled as dealing and shows the button.
        if (order.getFinishedAt() != null) {
            ((MaterialTextView) itemView.findViewById(R.id.label_dealing)).setText(itemView.getContext().getString(R.string.traded_value));
            MaterialButton cancel_order = (MaterialButton) itemView.findViewById(R.id.cancel_order);
            Intrinsics.checkNotNullExpressionValue(cancel_order, "cancel_order");
            cancel_order.setVisibility(View.GONE);
        } else {
            ((MaterialTextView) itemView.findViewById(R.id.label_dealing)).setText(itemView.getContext().getString(R.string.dealing_value));
            MaterialButton cancel_order = (MaterialButton) itemView.findViewById(R.id.cancel_order);
            Intrinsics.checkNotNullExpressionValue(cancel_order, "cancel_order");
            cancel_order.setVisibility(View.VISIBLE);
        }

        // Amount text is the formatted amount with trailing zeros stripped, a space, and the base
        // symbol. createSmallSpan draws everything from the symbol onward small.
        String amount = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(order.getAmount(), base_currency_info)) + " " + base_currency;
        MaterialTextView textView = (MaterialTextView) itemView.findViewById(R.id.amount);
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        spanStart = kotlin.text.StringsKt.indexOf(amount, base_currency, 0, false);
        textView.setText(StringUtilsKt.createSmallSpan(amount, context, spanStart, amount.length()));
        // Only the type "limit" shows a numeric unit price. Every other type shows the
        // market_price string instead.
        if (Intrinsics.areEqual(order.getType(), "limit")) {
            ((MaterialTextView) itemView.findViewById(R.id.order_type)).setText(itemView.getContext().getString(R.string.limit_order));
            String price_formatted;
            BigDecimal limitPrice = order.getPrice();
            if (limitPrice != null) {
                // Linear search for the market whose name equals the order's market string. If
                // nothing matches, or there is no market list, market stays null before
                // formatWithMarketStep is called.
                Market market = null;
                Iterable<Market> marketList = this.markets;
                if (marketList != null) {
                    Iterator<Market> iterator = marketList.iterator();

                    Market found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }

                        found = iterator.next();
                        if (Intrinsics.areEqual(found.getName(), order.getMarket())) {
                            break;
                        }
                    }

                    market = found;
                }

                price_formatted = TradeUtilsKt.formatWithMarketStep(limitPrice, market);
            } else {
                price_formatted = null;
            }

            // Unit price text is the price, a space and the quote symbol, with the symbol drawn
            // small like the amount line.
            String unit_price = (price_formatted) + ' ' + (quote_currency);
            textView = (MaterialTextView) itemView.findViewById(R.id.unit_price);
            context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            spanStart = kotlin.text.StringsKt.indexOf(unit_price, quote_currency, 0, false);
            textView.setText(StringUtilsKt.createSmallSpan(unit_price, context, spanStart, unit_price.length()));
        } else {
            ((MaterialTextView) itemView.findViewById(R.id.order_type)).setText(itemView.getContext().getString(R.string.market_order));
            MaterialTextView unitPriceView = (MaterialTextView) itemView.findViewById(R.id.unit_price);
            unitPriceView.setText(itemView.getContext().getString(R.string.market_price));
        }

        // Total is amount times price, with 1 used when the order has no price. Example: amount 2
        // at price 30000 gives 60000, formatted with the quote currency's info and followed by the
        // quote symbol.
        BigDecimal orderAmount = order.getAmount();
        BigDecimal price;
        if ((price = order.getPrice()) == null) {
            price = BigDecimal.ONE;
        }

        Intrinsics.checkNotNullExpressionValue(price, "item.price ?: BigDecimal.ONE");
        BigDecimal total = orderAmount.multiply(price);
        Intrinsics.checkNotNullExpressionValue(total, "this.multiply(other)");
        String total_formatted = (StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(total, quote_currency_info))) + ' ' + (quote_currency);
        textView = (MaterialTextView) itemView.findViewById(R.id.total);
        context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        spanStart = kotlin.text.StringsKt.indexOf(total_formatted, quote_currency, 0, false);
        textView.setText(StringUtilsKt.createSmallSpan(total_formatted, context, spanStart, total_formatted.length()));
        MaterialTextView labelTotal = (MaterialTextView) itemView.findViewById(R.id.label_total);
        // equivalent_price is a format string whose single argument is the quote coin name.
        String equivalentFormat = itemView.getContext().getString(R.string.equivalent_price);
        Intrinsics.checkNotNullExpressionValue(equivalentFormat, "context.getString(R.string.equivalent_price)");
        labelTotal.setText(String.format(equivalentFormat, Arrays.copyOf(new Object[]{CoinUtilsKt.getCoinName(quote_currency, itemView.getContext())}, 1)));
        MaterialTextView nextView;
        // An order under 100% filled and not partially cancelled gets the in-progress layout:
        // percentage text, fill bar and the not-completed group, with the date, type and dealing
        // views hidden. Otherwise the completed layout hides the group and shows those views.
        if (fill_percent < 100 && !Intrinsics.areEqual(order.getLoadStatus(), "partiallyCancelled")) {
            ((MaterialTextView) itemView.findViewById(R.id.fill_percent_text)).setText(fill_percent + "%");
            RoundCornerProgressBar progressBar = (RoundCornerProgressBar) itemView.findViewById(R.id.fill_percent_progress);
            // The bar gets the float percentage without truncation, while the text shows the
            // truncated integer. For example, the bar can sit at 99.6 while the text reads 99%.
            float progress;
            if ((stock = order.getFilledStock()) != null) {
                progress = TradeUtilsKt.percentOfBase(stock, order.getAmount()).floatValue();
            } else {
                progress = 0.0F;
            }

            progressBar.setProgress(progress);
            ((MaterialTextView) itemView.findViewById(R.id.label_amount)).setText(itemView.getContext().getString(R.string.amount));
            Group group = (Group) itemView.findViewById(R.id.group_not_completed_order);
            Intrinsics.checkNotNullExpressionValue(group, "group_not_completed_order");
            group.setVisibility(View.VISIBLE);
            // Each step sets the visibility of the given view and returns the next view by id
            nextView = (MaterialTextView) ViewUtils.setVisibilityAndFind((MaterialTextView) itemView.findViewById(R.id.order_date), "order_date", View.GONE, itemView, R.id.order_type);
            nextView = (MaterialTextView) ViewUtils.setVisibilityAndFind(nextView, "order_type", View.GONE, itemView, R.id.dealing);
            nextView = (MaterialTextView) ViewUtils.setVisibilityAndFind(nextView, "dealing", View.GONE, itemView, R.id.label_dealing);
            Intrinsics.checkNotNullExpressionValue(nextView, "label_dealing");
            nextView.setVisibility(View.GONE);
        } else {
            ((MaterialTextView) itemView.findViewById(R.id.label_amount)).setText(itemView.getContext().getString(R.string.order_amount));
            Group group = (Group) itemView.findViewById(R.id.group_not_completed_order);
            Intrinsics.checkNotNullExpressionValue(group, "group_not_completed_order");
            group.setVisibility(View.GONE);
            // The chain sets each view visible and ends by finding order_date again, which then
            // receives the date text.
            nextView = (MaterialTextView) ViewUtils.setVisibilityAndFind((MaterialTextView) itemView.findViewById(R.id.order_date), "order_date", View.VISIBLE, itemView, R.id.order_type);
            nextView = (MaterialTextView) ViewUtils.setVisibilityAndFind(nextView, "order_type", View.VISIBLE, itemView, R.id.dealing);
            nextView = (MaterialTextView) ViewUtils.setVisibilityAndFind(nextView, "dealing", View.VISIBLE, itemView, R.id.label_dealing);
            nextView = (MaterialTextView) ViewUtils.setVisibilityAndFind(nextView, "label_dealing", View.VISIBLE, itemView, R.id.order_date);
            // Shows finishedAt when it is set, and modifiedAt otherwise.
            Date finishedAt = order.getFinishedAt();
            String dateText;
            if (finishedAt != null) {
                dateText = DateUtilsKt.formatDateTime(finishedAt);
            } else {
                dateText = DateUtilsKt.formatDateTime(order.getModifiedAt());
            }

            nextView.setText(dateText);
            StringBuilder builder = new StringBuilder();
            String filledText;
            // The filled amount is formatted with the base currency's info, the same way as the
            // amount line.
            if ((stock = order.getFilledStock()) != null) {
                filledText = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(stock, base_currency_info));
            } else {
                filledText = null;
            }

            String dealingText = androidx.activity.v_2.h(builder.append(filledText).append(' ').append(base_currency).append(" | ("), fill_percent, "%)");
            MaterialTextView dealingView = (MaterialTextView) itemView.findViewById(R.id.dealing);
            context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The small span runs from the base symbol to the first "|", so the symbol and the
            // space before the separator are drawn small.
            int dealingStart = kotlin.text.StringsKt.indexOf(dealingText, base_currency, 0, false);
            int dealingEnd = kotlin.text.StringsKt.indexOf(dealingText, "|", 0, false);
            dealingView.setText(StringUtilsKt.createSmallSpan(dealingText, context, dealingStart, dealingEnd));
        }

        // The row icon is chosen by the base symbol.
        ImageView currencyIcon = (ImageView) itemView.findViewById(R.id.currency_icon);
        Intrinsics.checkNotNullExpressionValue(currencyIcon, "currency_icon");
        CoinUtilsKt.loadCurrencyIcon(currencyIcon, base_currency);
        MaterialTextView marketView = (MaterialTextView) itemView.findViewById(R.id.market);
        // Market text is "(BASE/QUOTE)". The text_body colour runs from the slash up to, but not
        // including, the closing bracket, and 33 is the SPAN_EXCLUSIVE_EXCLUSIVE flag value.
        // Example: "(BTC/USDT)" gives a span from 4 to 9, covering "/USDT".
        String marketText = "(" + base_currency + "/" + quote_currency + ")";
        SpannableString suffix = new SpannableString(marketText);
        suffix.setSpan(
                new ForegroundColorSpan(ColorResources.getColor(itemView.getContext(), R.color.text_body)),
                kotlin.text.StringsKt.indexOf(marketText, quote_currency, 0, false) - 1,
                kotlin.text.StringsKt.indexOf(marketText, ")", 0, false), 33);
        marketView.setText(suffix);
        String side;
        // Side is compared in lower case, so "BUY" and "Buy" also match. A side that is neither
        // buy nor sell sets nothing here, so the side views keep whatever this holder last showed.
        if ((side = order.getSide().toLowerCase()).equals("buy")) {
            int colour_resource = ColorResources.getColor(itemView.getContext(), R.color.text_success);
            ((MaterialTextView) itemView.findViewById(R.id.order_side)).setTextColor(colour_resource);
            ((MaterialTextView) itemView.findViewById(R.id.order_side)).setText(itemView.getContext().getString(R.string.buy));
            ((ImageView) itemView.findViewById(R.id.order_side_bullet)).setColorFilter(ColorResources.getColor(itemView.getContext(), R.color.green), PorterDuff.Mode.SRC_IN);
        } else if (side.equals("sell")) {
            int colour_resource = ColorResources.getColor(itemView.getContext(), R.color.text_fail);
            ((MaterialTextView) itemView.findViewById(R.id.order_side)).setTextColor(colour_resource);
            ((MaterialTextView) itemView.findViewById(R.id.order_side)).setText(itemView.getContext().getString(R.string.sell));
            ((ImageView) itemView.findViewById(R.id.order_side_bullet)).setColorFilter(ColorResources.getColor(itemView.getContext(), R.color.red), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.row_market_order;
        View view = inflater.inflate(layoutId, parent, false);
        if (this.compactMode) {
            view.setBackgroundColor(ColorResources.getColor(parent.getContext(), R.color.dashboard_section_background));
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            // In compact mode only the left and right padding become 16dp. Top and bottom keep the
            // layout's values, and setPadding is skipped when nothing would change.
            int horizontalPadding = DimensionsKt.dpToPx(context, 16);
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            if (horizontalPadding != view.getPaddingLeft() || paddingTop != view.getPaddingTop() || horizontalPadding != view.getPaddingRight() || paddingBottom != view.getPaddingBottom()) {
                view.setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom);
            }
        }

        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new OrderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        RecyclerView.ViewHolder holder = (OrderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The base implementation calls onBindViewHolder(holder, position), so every payload bind
        // first redraws the whole row, and only then is the cancel button adjusted below.
        super.onBindViewHolder(holder, position, payloads);
        Number changedPosition;
        // The payloads list is checked for exact elements, and "Cancel" is tested first, so it
        // wins when both are present. "Cancel" puts the button into its progress state;
        // "successfulCancel" ends the progress and hides the button. Any other payload, or an
        // empty list, just ends the progress.
        if (payloads.contains("Cancel")) {
            MaterialButton cancel_order = (MaterialButton) holder.itemView.findViewById(R.id.cancel_order);
            Intrinsics.checkNotNullExpressionValue(cancel_order, "holder.itemView.cancel_order");
            ViewUtils.showProgress(cancel_order);
        } else if (payloads.contains("successfulCancel")) {
            MaterialButton cancel_order = (MaterialButton) holder.itemView.findViewById(R.id.cancel_order);
            Intrinsics.checkNotNullExpressionValue(cancel_order, "holder.itemView.cancel_order");
            ViewUtils.hideProgress(cancel_order);
            MaterialButton cancelButton = (MaterialButton) holder.itemView.findViewById(R.id.cancel_order);
            Intrinsics.checkNotNullExpressionValue(cancelButton, "holder.itemView.cancel_order");
            cancelButton.setVisibility(View.GONE);
            String positionText;
            // The row to refresh is read as the second piece when the list's string form is split
            // on "-". Without a "-" there is no second piece, so no extra notifyItemChanged call
            // is made.
            if ((positionText = (String) CollectionsKt.getOrNull(kotlin.text.StringsKt.split(payloads.toString(), new String[]{"-"}, false, 0), 1)) != null) {
                changedPosition = Integer.parseInt(positionText);
            } else {
                changedPosition = null;
            }
            if (changedPosition != null) {
                int index = changedPosition.intValue();
                this.notifyItemChanged(index);
            }
        } else {
            MaterialButton cancel_order = (MaterialButton) holder.itemView.findViewById(R.id.cancel_order);
            Intrinsics.checkNotNullExpressionValue(cancel_order, "holder.itemView.cancel_order");
            ViewUtils.hideProgress(cancel_order);
        }
    }

    /**
     * Its constructor wires the cancel button and card click listeners and registers three amount
     * views with the toggle manager. This happens once per created view, not once per bind.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public OrderViewHolder(View view) {
            super(view);
            ((MaterialButton) super.itemView.findViewById(R.id.cancel_order)).setOnClickListener(new ActionClickListener2(OrdersAdapter.this, this, 7));
            ((MaterialCardView) super.itemView.findViewById(R.id.card_view)).setOnClickListener(new im.crisp.client.internal.t.j_2(OrdersAdapter.this, this, 7));
            OrdersAdapter.this.toggleManager.registerViews((MaterialTextView) super.itemView.findViewById(R.id.dealing), (MaterialTextView) super.itemView.findViewById(R.id.unit_price), (MaterialTextView) super.itemView.findViewById(R.id.total));
        }

        /**
         * Constant 0. onCreateViewHolder builds the same row whatever viewType it receives.
         */
        public final static int viewType = 0;
    }
}
