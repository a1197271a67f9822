/*
 * Shows up to 15 order-book rows for one side, with each row's price, an amount and a bar scaled
 * against the largest amount. Records are held in a SortedList that DepthDiffCallback keeps
 * ordered by price. updateItems applies a batch of changes and then findMaxValueByAmount rescans
 * the shown rows for the record the bars are scaled against. onBindViewHolder reads the side,
 * sortMode, priceStep, amountScale and the colour resource that each new view holder sets on this
 * adapter, so those fields should be set before binding.
 */
package app.market.depth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import app.banking.ui.StringUtilsKt;

import app.ui3.TradeUtilsKt;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.exbito.app.R;

import io.nordadex.stadroid.market.data.model.DepthRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

public final class DepthAdapter extends RecyclerView.Adapter {
    /**
     * Record with the largest amount among the shown rows. It stays null until the list first
     * holds a record, and it is passed to getDepthPercent as the bar's reference.
     */
    public DepthRecord maxRecord;
    /**
     * Compared with the localized R.string.amount text: if they match, rows show their own amount,
     * and any other value shows running totals.
     */
    public String sortMode;
    /**
     * Only "depth_asks" gets the ask styling and ascending price order; every other value is
     * treated as bids.
     */
    public final String side;
    public Function1<? super DepthRecord, Unit> onRecordClick = null;
    /**
     * BatchedCallback holds back adapter notifications between beginBatchedUpdates and
     * endBatchedUpdates. DepthDiffCallback gives the ordering and treats records with the same
     * price as the same item.
     */
    public SortedList<DepthRecord> sortedList = new SortedList<>(DepthRecord.class,
            new SortedList.BatchedCallback<>(new DepthDiffCallback(this)));
    /**
     * Overwritten by each DepthViewHolder constructor to match the side, so red is only the value
     * before the first holder exists.
     */
    public int priceColorRes = R.color.price_step_red;
    public BigDecimal priceStep = BigDecimal.ZERO;
    public BigDecimal amountScale = BigDecimal.ZERO;

    public DepthAdapter(String side) {
        this.side = side;
    }

    /**
     * Linear scan for the largest amount, starting from row 0 and replacing the candidate only on
     * a strictly greater amount, so ties keep the earliest row. Because the bound comes from
     * getItemCount, only the first 15 sorted records are scanned: with 20 records, a larger amount
     * at index 17 is ignored.
     */
    public final void findMaxValueByAmount() {
        try {
            if (this.sortedList.size() == 0) {
                return;
            }
            this.maxRecord = (DepthRecord) this.sortedList.get(0);
            int size = getItemCount();
            int lastIndex = size - 1;
            if (0 <= lastIndex) {
                int i = 0;
                while (true) {
                    DepthRecord iterator = this.maxRecord;
                    if (((DepthRecord) this.sortedList.get(i)).getAmount()
                            .compareTo(iterator != null ? iterator.getAmount() : null) > 0) {
                        this.maxRecord = (DepthRecord) this.sortedList.get(i);
                    }
                    if (i == lastIndex) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the scan is only logged, and maxRecord keeps whatever value it
            // had reached.
            Timber.e("SentryLog: MarketDepthAdapter.findMaxValueByAmount", e);
        }
    }

    /**
     * Applies a snapshot of changed price levels: a zero amount deletes the level with that price,
     * and any other amount inserts the level or replaces the existing one.
     */
    public final void updateItems(List<DepthRecord> updatedItems) {
        Intrinsics.checkNotNullParameter(updatedItems, "updatedItems");
        // Opening a batch merges the removals and additions below into one set of adapter
        // notifications, sent at endBatchedUpdates.
        this.sortedList.beginBatchedUpdates();
        // Records with a zero amount are removed, the others are added or updated
        ArrayList<DepthRecord> zeroAmountRecords = new ArrayList<DepthRecord>();
        for (DepthRecord element : updatedItems) {
            if (element.getAmount().compareTo(BigDecimal.ZERO) == 0) {
                zeroAmountRecords.add(element);
            }
        }
        ArrayList<DepthRecord> depth_removed = zeroAmountRecords;
        for (DepthRecord depthRecord : depth_removed) {
            // SortedList finds the entry through compare and areItemsTheSame, so a zero record
            // removes the stored row at the same price even if other fields differ.
            this.sortedList.remove(depthRecord);
        }
        ArrayList<DepthRecord> nonZeroRecords = new ArrayList<DepthRecord>();
        for (DepthRecord element : updatedItems) {
            DepthRecord depthRecord = element;
            if (depthRecord.getAmount().compareTo(BigDecimal.ZERO) != 0) {
                nonZeroRecords.add(element);
            }
        }
        ArrayList depth_removed2 = nonZeroRecords;
        // addAll replaces an existing entry with the same price rather than adding a second row,
        // and areContentsTheSame decides whether that row is rebound.
        this.sortedList.addAll(depth_removed2);
        this.sortedList.endBatchedUpdates();
        // Runs after the batch has been applied, so the bar reference reflects the new contents.
        this.findMaxValueByAmount();
    }

    @Override
    public final int getItemCount() {
        // At most 15 depth rows are shown
        return Math.min(this.sortedList.size(), 15);
    }

    /**
     * The constructor styles the row for the adapter's side and sets the adapter-wide colour
     * resource as a side effect.
     */
    public final class DepthViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public DepthViewHolder(View view) {
            super(view);
            if (Intrinsics.areEqual(DepthAdapter.this.side, "depth_asks")) {
                ((TextView) itemView.findViewById(
                        R.id.price)).setTextColor(androidx.core.content.ContextCompat
                        .getColor(itemView.getContext(), R.color.text_fail));
                ((RoundCornerProgressBar) itemView.findViewById(
                        R.id.progressbar)).setProgressColor(androidx.core.content.ContextCompat
                        .getColor(itemView.getContext(), R.color.fail_text_background));
                // Layout direction 1 is right-to-left, which mirrors the ask rows so their bars
                // grow from the opposite edge to the bid rows.
                itemView.setLayoutDirection(1);
                DepthAdapter.this.priceColorRes = R.color.price_step_red;
            } else {
                ((TextView) itemView.findViewById(
                        R.id.price)).setTextColor(androidx.core.content.ContextCompat
                        .getColor(itemView.getContext(), R.color.text_success));
                ((RoundCornerProgressBar) itemView.findViewById(
                        R.id.progressbar)).setProgressColor(androidx.core.content.ContextCompat
                        .getColor(itemView.getContext(), R.color.success_text_background));
                itemView.setLayoutDirection(0);
                DepthAdapter.this.priceColorRes = R.color.price_step_green;
            }

            itemView.setOnClickListener(new im.crisp.client.internal.listener.ClickHandler(DepthAdapter.this, this, 7));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        DepthViewHolder holder = (DepthViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The record is taken by the bind position, while the amount below is indexed by
        // getAbsoluteAdapterPosition. Normally the two are the same row.
        Object record = this.sortedList.get(position);
        Intrinsics.checkNotNullExpressionValue(record, "sortedList[position]");
        DepthRecord depthRecord = (DepthRecord) record;
        View itemView = holder.itemView;
        BigDecimal priceStep = this.priceStep;
        String formatToStep = TradeUtilsKt.formatToStep(depthRecord.getPrice(), priceStep);
        ((TextView) itemView.findViewById(R.id.price)).setText(
                TradeUtilsKt.styleDecimalPrice(formatToStep, priceStep, this.priceColorRes));
        int addQty = holder.getAbsoluteAdapterPosition();
        // Collects the amounts of all shown rows in sorted order. The running total for a row is
        // then a prefix sum over this list.
        ArrayList<BigDecimal> amountArray = new ArrayList<BigDecimal>();
        int i = 0;
        int lastIndex = this.getItemCount() - 1;
        if (0 <= lastIndex) {
            while (true) {
                amountArray.add(this.sortedList.get(i).getAmount());
                if (i == lastIndex) {
                    break;
                }
                ++i;
            }
        }
        // Either the row's own amount or the cumulative amount up to this row
        BigDecimal amount = null;
        if (Intrinsics.areEqual(this.sortMode,
                itemView.getContext().getString(R.string.amount))) {
            // getOrNull gives null for an out-of-range index, and the amount text is then cleared.
            amount = (BigDecimal) kotlin.collections.CollectionsKt.getOrNull(amountArray, addQty);
        } else {
            // Running total from the first row through this one. For example, with amounts [2, 3,
            // 5], row 0 shows 2 and row 2 shows 10. If the holder has no position (-1), subList(0,
            // 0) is empty and the total is 0.
            BigDecimal sum1 = BigDecimal.ZERO;
            int n2 = addQty + 1;
            for (Object item : amountArray.subList(0, n2)) {
                Intrinsics.checkNotNullExpressionValue(sum1, "sum");
                sum1 = sum1.add((BigDecimal) item);
                Intrinsics.checkNotNullExpressionValue(sum1, "this.add(other)");
            }
            Intrinsics.checkNotNullExpressionValue(sum1, "sum");
            amount = sum1;
        }
        // amountScale is a step size, and its count of decimals sets how many digits the amount is
        // formatted with before trailing zeros are stripped.
        int decimal = TradeUtilsKt.countStepDecimals(this.amountScale);
        ((TextView) itemView.findViewById(R.id.amount))
                .setText(amount != null ?
                        StringUtilsKt.stripTrailingZeros(
                                TradeUtilsKt.formatWithDecimals(amount, Integer.valueOf(decimal))
                        ) : null
                );
        RoundCornerProgressBar progressBar = (RoundCornerProgressBar) itemView.findViewById(
                R.id.progressbar);
        // The bar is always scaled by the record's own amount against maxRecord, even when the
        // text shows a running total.
        progressBar.setProgress(
                TradeUtilsKt.getDepthPercent(depthRecord, this.maxRecord));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // The parent is passed only for layout params, with attachToRoot false, because
        // RecyclerView attaches the row itself.
        View view = from.inflate(R.layout.row_market_single_depth, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DepthViewHolder(view);
    }
}
