/*
 * Shows one side of an order book as RecyclerView rows backed by a SortedList that
 * DepthSortCallback keeps ordered by price. Each row shows its price formatted to priceStep, an
 * amount that is either the row's own amount or the running total from the top row, a progress bar
 * scaled against maxRecord, and a badge for the user's own order. maxRows sets how many top rows
 * count as visible, and changing it recomputes maxRecord over those rows. Each view holder sets
 * its colors and click handling from depthType and layoutDirection when it is created.
 */
package app.market.depth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.exbito.app.R;

import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.market.data.model.DepthRecord;
import io.nordadex.stadroid.market.data.model.Order;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.banking.ui.StringUtilsKt;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;

/**
 * Single depth adapter. Rows use the provided layout direction.
 */
public final class MarketSingleDepthAdapter extends RecyclerView.Adapter<MarketSingleDepthAdapter.DepthViewHolder> {
    /**
     * Record with the largest amount among the visible rows; every row's progress bar is scaled
     * against it.
     */
    public DepthRecord maxRecord;
    public DepthRecord selectedRecord;
    /**
     * When this equals the R.string.amount text, rows show their own amount; a null or any other
     * key shows the cumulative sum.
     */
    public String amountKey;
    /**
     * Row height applied in onBindViewHolder; 0 leaves the inflated layout height untouched.
     */
    public float rowHeight;
    /**
     * Starts at 0, so visibleCount is 0 and no maximum is scanned until setMaxRows sets a positive
     * value.
     */
    public int maxRows;
    public final Currency currency;
    public final String depthType;
    public final int layoutDirection;
    public final Function1<DepthRecord, Unit> onRecordSelected;
    public Function1<? super DepthRecord, Unit> onRecordClick;
    public final SortedList<DepthRecord> records;
    /**
     * Steps for price formatting and amount scale; both start at zero.
     */
    public BigDecimal priceStep;
    public BigDecimal amountStep;
    /**
     * Color resource for the price step styling; each new view holder overwrites it based on
     * depthType, and every later bind uses it.
     */
    public int priceStepColor;

    public MarketSingleDepthAdapter(
            Currency currency,
            String depthType,
            int layoutDirection,
            Function1 onRecordSelected,
            Function1 onRecordClick) {
        this.currency = currency;
        this.depthType = depthType;
        this.layoutDirection = layoutDirection;
        this.onRecordSelected = onRecordSelected;
        this.onRecordClick = onRecordClick;

        // BatchedCallback groups consecutive change events of the same kind before
        // DepthSortCallback forwards them to this adapter.
        records = new SortedList<>(DepthRecord.class, new SortedList.BatchedCallback<>(new DepthSortCallback(this)));
        priceStep = BigDecimal.ZERO;
        amountStep = BigDecimal.ZERO;

        priceStepColor = R.color.price_step_red;
    }

    /**
     * Scans rows 0 to visibleCount-1, starting from row 0. Only a strictly greater amount replaces
     * the current maximum, so ties keep the earlier row: amounts 2, 5, 5 with maxRows 3 pick the
     * second row. Exceptions are logged, not thrown.
     */
    public final void findMaxValueByAmount() {
        try {
            // An empty list keeps the previous maxRecord.
            if (records.size() == 0) return;
            DepthRecord max = records.get(0);
            final int lastItem = visibleCount() - 1;
            if (lastItem >= 0) {
                for (int i = 0; i <= lastItem; i++) {
                    if (records.get(i).getAmount().compareTo(max == null ? null : max.getAmount()) > 0) {
                        max = records.get(i);
                    }
                    if (i == lastItem) {
                        break;
                    }
                }
            }
            if (!Intrinsics.areEqual(max, maxRecord)) {
                if (!Intrinsics.areEqual(maxRecord, max)) {
                    // A new maximum rebinds the visible rows so their progress bars are rescaled;
                    // rows past visibleCount are not rebound here.
                    notifyItemRangeChanged(0, visibleCount());
                }
                maxRecord = max;
            }
        } catch (Exception it) {
            Timber.e("SentryLog: MarketSingleDepthAdapter.findMaxValueByAmount", it);
        }
    }

    /**
     * For example, maxRows 10 with 4 records gives 4, and maxRows 3 with 8 records gives 3.
     */
    public final int visibleCount() {
        return Math.min(maxRows, records.size());
    }

    @Override
    public final int getItemCount() {
        // Every record is bound as a row, not only the visible count.
        return records.size();
    }

    /**
     * Marks the record at the order's price as the user's own order.
     */
    public final void addMyOrder(Order myOrder) {
        Intrinsics.checkNotNullParameter(myOrder, "myOrder");
        // Builds a probe record at the order's price, or at zero when the order has no price.
        // SortedList.indexOf finds the probe through the price-based compare and areItemsTheSame,
        // so only the price has to match.
        DepthRecord myOrderRecord = new DepthRecord(myOrder.getPrice() == null ? BigDecimal.ZERO : myOrder.getPrice(), myOrder.getAmount(), false);
        int index = records.indexOf(myOrderRecord);

        if (index != -1) {
            myOrderRecord.setMyOrder(true);

            // The existing row is replaced by the probe, so it then carries the order's amount
            // along with the own-order flag.
            records.updateItemAt(index, myOrderRecord);

            notifyItemChanged(index);
        }
    }

    public final void setMaxRows(int maxRows) {
        // Setting the same value again skips the rescan.
        if (this.maxRows != maxRows) {
            this.maxRows = maxRows;
            findMaxValueByAmount();
        }
    }

    @Override
    public final void onBindViewHolder(
            DepthViewHolder holder,
            int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = records.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "sortedList.get(position)");
        DepthRecord record = (DepthRecord) obj;

        View rowView = holder.itemView;
        String str = TradeUtilsKt.formatToStep(record.getPrice(), this.priceStep);
        ((TextView) rowView.findViewById(R.id.price)).setText(TradeUtilsKt.styleDecimalPrice(str, this.priceStep, priceStepColor));
        // Uses the holder's absolute position, not the bind position. NO_POSITION yields an empty
        // list, which gives blank text in own-amount mode and zero in cumulative mode.
        BigDecimal aggregatedAmount = holder.getAggregatedAmount(this.amountKey, holder.getAbsoluteAdapterPosition());
        TextView tvAmount = (TextView) rowView.findViewById(R.id.amount);
        // The amount is rounded HALF_UP to as many decimals as amountStep has before it is
        // formatted for the currency.
        BigDecimal bigDecimal = aggregatedAmount != null ? aggregatedAmount.setScale(TradeUtilsKt.countStepDecimals(this.amountStep), RoundingMode.HALF_UP) : null;
        String amountText = bigDecimal != null ? StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(bigDecimal, this.currency)) : null;
        tvAmount.setText(amountText != null ? amountText : "");
        ((RoundCornerProgressBar) rowView.findViewById(R.id.progressbar)).setProgress(TradeUtilsKt.getDepthPercent(record, this.maxRecord));
        ImageView badge = (ImageView) rowView.findViewById(R.id.badge_my_order);
        Intrinsics.checkNotNullExpressionValue(badge, "badge_my_order");
        badge.setVisibility(record.isMyOrder() ? View.VISIBLE : View.GONE);
        if (!(this.rowHeight == 0.0f)) {
            View itemView = holder.itemView;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(holder.itemView.getLayoutParams());
            // For example, height 20.6 gives 21 on even rows and 20 on odd rows, so each pair of
            // rows totals 41, close to 41.2.
            float height = this.rowHeight;
            int value;
            // even rows round the fractional row height, odd rows floor it
            if (Math.floorMod(position, 2) == 0) {
                if (Float.isNaN(height)) {
                    // NaN is rejected explicitly because Math.round would silently turn it into 0.
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                value = Math.round(height);
            } else {
                value = (int) (float) Math.floor(height);
            }
            params.height = value;
            itemView.setLayoutParams(params);
        }
    }

    @Override
    public final DepthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with the parent so it gets layout params, but not attached; RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_market_single_depth, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DepthViewHolder(view);
    }

    /**
     * Declared as an inner class so it can read the adapter's depthType, layoutDirection and
     * records and write its priceStepColor.
     */
    public final class DepthViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        public DepthViewHolder(View view) {
            super(view);

            // Set progress color
            int progressColor = Intrinsics.areEqual(depthType, "depth_asks")
                    ? ContextCompat.getColor(itemView.getContext(), R.color.fail_text_background)
                    : ContextCompat.getColor(itemView.getContext(), R.color.success_text_background);

            int priceTextColor;
            if (Intrinsics.areEqual(depthType, "depth_asks")) {
                // Writing priceStepColor here changes the adapter-wide color that every later bind
                // uses.
                priceStepColor = R.color.price_step_red;
                priceTextColor = ContextCompat.getColor(itemView.getContext(), R.color.text_fail);
            } else {
                priceStepColor = R.color.price_step_green;
                priceTextColor = ContextCompat.getColor(itemView.getContext(), R.color.text_success);
            }

            itemView.setLayoutDirection(layoutDirection);
            ((TextView) itemView.findViewById(R.id.price)).setTextColor(priceTextColor);
            ((RoundCornerProgressBar) itemView.findViewById(R.id.progressbar)).setProgressColor(progressColor);

            ((LinearLayout) itemView.findViewById(R.id.clickable_layout)).setOnClickListener(new im.crisp.client.internal.t.j_2(this, MarketSingleDepthAdapter.this, 3));
        }

        /**
         * Returns the row's own amount for the amount key, otherwise the sum of all amounts up to the row.
         */
        public final BigDecimal getAggregatedAmount(
                String key,
                int adapterPosition) {

            // Collects the amounts of rows 0 to adapterPosition. Own-amount mode takes the last of
            // them, and cumulative mode sums them all: amounts 1, 2, 3 at position 2 give 3 or 6.
            List<BigDecimal> listOfAmounts = new ArrayList<>();
            // A negative position leaves the list empty, so own-amount mode returns null and
            // cumulative mode returns zero.
            if (adapterPosition >= 0) {
                int i = 0;
                while (true) {
                    listOfAmounts.add(records.get(i).getAmount());
                    if (i == adapterPosition) {
                        break;
                    }
                    i++;
                }
            }

            BigDecimal aggregatedAmount;
            // The key is compared with the localized text of R.string.amount, so a key stored in
            // another locale's text falls through to summing.
            if (Intrinsics.areEqual(key, itemView.getContext().getString(R.string.amount))) {
                aggregatedAmount = (BigDecimal) kotlin.collections.CollectionsKt.getOrNull(listOfAmounts, adapterPosition);
            } else {
                aggregatedAmount = BigDecimal.ZERO;
                Iterator it = listOfAmounts.iterator();

                while (it.hasNext()) {
                    BigDecimal element = (BigDecimal) it.next();
                    Intrinsics.checkNotNullExpressionValue(aggregatedAmount, "sum");
                    aggregatedAmount = aggregatedAmount.add(element);
                    Intrinsics.checkNotNullExpressionValue(aggregatedAmount, "this.add(other)");
                }

                Intrinsics.checkNotNullExpressionValue(aggregatedAmount, "sum");
            }

            return aggregatedAmount;
        }
    }
}
