/*
 * Shows recent market trades as rows with time, amount and price, capped at 20 rows. updateItems
 * fills the list, either replacing it or appending until it holds 15 rows. Binding formats each
 * deal: time as HH:mm:ss, amount using the base currency found through currencyLookup, and price
 * rounded to priceStep and coloured by trade side. Each row's click listener receives the adapter
 * and its deal.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.banking.ui.StringUtilsKt;
import text.StringUtils;
import views.ViewInflater;
import app.picker.MultiClickListener;
import app.ui3.TradeUtilsKt;

import com.exbito.app.R;

import io.nordadex.stadroid.market.data.model.MarketDeal;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MarketDealsAdapter extends RecyclerView.Adapter {
    /**
     * Market symbol whose part before the first underscore names the currency used for amounts.
     * "btc_usdt" gives "btc", and a symbol with no underscore is used whole.
     */
    public final String baseSymbol;
    public Function1<? super String, Currency> currencyLookup;
    public List<MarketDeal> deals;
    /**
     * Starts at zero and is not changed in this class; it controls both the rounding and the
     * styling of prices.
     */
    public BigDecimal priceStep;
    /**
     * Overwritten on each bind from the deal's side before the price is styled, so the value set
     * in the constructor is never used for styling.
     */
    public int priceColorRes;
    public Function1<? super MarketDeal, Unit> onDealClick;
    public final SimpleDateFormat timeFormat;

    public MarketDealsAdapter(String baseSymbol, List<MarketDeal> deals, Function1<? super String, Currency> currencyLookup, Function1<? super MarketDeal, Unit> onDealClick) {
        this.baseSymbol = baseSymbol;
        this.deals = deals;
        this.currencyLookup = currencyLookup;
        this.onDealClick = onDealClick;
        this.timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        BigDecimal zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        this.priceStep = zero;
        this.priceColorRes = R.color.price_step_red;
    }

    /**
     * With no rows held, or on replaceAll, the list is replaced by the first 15 items. Otherwise
     * items are appended until 15 rows, and the rest are dropped.
     */
    public final void updateItems(List<MarketDeal> updatedItems, boolean replaceAll) {
        Intrinsics.checkNotNullParameter(updatedItems, "updatedItems");
        // Example of the append path: with 12 rows held and 5 new deals, three are added at
        // positions 12, 13 and 14, each with its own insert notification, and the last two are
        // dropped.
        if (this.deals.isEmpty() || replaceAll) {
            // take keeps at most the first 15 deals, and toMutableList makes a list that the
            // append path below can add to.
            this.deals = StringUtils.toMutableList(StringUtils.take(updatedItems, 15));
            notifyDataSetChanged();
            return;
        }
        for (MarketDeal deal : updatedItems) {
            if (this.deals.size() < 15) {
                this.deals.add(deal);
                notifyItemInserted(this.deals.size() - 1);
            } else {
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_market_deals, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new DealViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DealViewHolder dealViewHolder = (DealViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(dealViewHolder, "holder");
        MarketDeal marketDeal = this.deals.get(i);
        dealViewHolder.timeText.setText(this.timeFormat.format(marketDeal.getTime()));
        // Only type "sell" gets the fail colour and the red step colour; any other type, including
        // null, is styled as a buy.
        if (Intrinsics.areEqual(marketDeal.getType(), "sell")) {
            ViewInflater.setTextColorResource(dealViewHolder.priceText, R.color.text_fail);
            this.priceColorRes = R.color.price_step_red;
        } else {
            ViewInflater.setTextColorResource(dealViewHolder.priceText, R.color.text_success);
            this.priceColorRes = R.color.price_step_green;
        }
        // The Currency for the base part of baseSymbol is looked up on every bind and passed to
        // formatAmount, and trailing zeros are then stripped from the result.
        dealViewHolder.amountText.setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(marketDeal.getAmount(), this.currencyLookup.invoke(kotlin.text.StringsKt.substringBefore(this.baseSymbol, "_", this.baseSymbol)))));
        dealViewHolder.priceText.setText(TradeUtilsKt.styleDecimalPrice(TradeUtilsKt.formatToStep(marketDeal.getPrice(), this.priceStep), this.priceStep, this.priceColorRes));
        // A new listener is set on each bind so that it carries the deal now at this position.
        dealViewHolder.root.setOnClickListener(new MultiClickListener(this, marketDeal, 3));
    }

    @Override
    public int getItemCount() {
        // Capped at 20 rows, while updateItems keeps at most 15; a longer list can only come from
        // the constructor or from direct assignment to deals.
        return Math.min(this.deals.size(), 20);
    }

    public final class DealViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountText;
        public final TextView priceText;
        public final View root;
        public final TextView timeText;

        public DealViewHolder(View view) {
            super(view);
            this.root = view;
            TextView textView = (TextView) view.findViewById(R.id.amount);
            Intrinsics.checkNotNullExpressionValue(textView, "mView.amount");
            this.amountText = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.price);
            Intrinsics.checkNotNullExpressionValue(textView2, "mView.price");
            this.priceText = textView2;
            TextView textView3 = (TextView) view.findViewById(R.id.time);
            Intrinsics.checkNotNullExpressionValue(textView3, "mView.time");
            this.timeText = textView3;
        }
    }
}
