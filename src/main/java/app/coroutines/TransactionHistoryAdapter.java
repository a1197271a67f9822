/*
 * A paging adapter that renders deposit and withdrawal transactions as rows with a title, a
 * direction arrow, a coin icon, the formatted net amount, a timestamp and a status chip.
 * PagingDataAdapter supplies the items and may return null for a position that is not loaded yet;
 * for such a position only the click listener is set. Amount formatting looks up the matching
 * entry in the public currencies list, and onTransactionClick is a nullable hook for row taps.
 * Each holder captures the status chip's inflated colors so that a row with no status can be reset
 * after it is reused.
 */
package app.coroutines;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

import im.crisp.client.internal.t.j_2;
import io.nordadex.stadroid.more.model.CryptocurrencyTransaction;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.List;
import java.util.Objects;

import app.banking.ui.StringUtilsKt;
import app.ui3.CoinUtilsKt;
import app.ui3.DateUtilsKt;
import app.ui3.TradeUtilsKt;
import views.ViewUtils;
import views.ViewInflater;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import androidx.paging.PagingDataAdapter;

public final class TransactionHistoryAdapter extends PagingDataAdapter<CryptocurrencyTransaction, TransactionHistoryAdapter.TransactionViewHolder> {
    
    /**
     * The list starts empty rather than null, so rows bound before it is filled format their
     * amounts with no matching currency. Assigning a new list does not rebind rows that are
     * already shown.
     */
    public List<Currency> currencies = CollectionsKt.emptyList();
    

    /**
     * These are the shared diff rules for paging updates: rows are matched by id and compared by
     * equals.
     */
    public static final DiffUtil.ItemCallback<CryptocurrencyTransaction> DIFF_CALLBACK = new DiffUtil.ItemCallback<CryptocurrencyTransaction>() {
        @Override
        public boolean areItemsTheSame(@NonNull CryptocurrencyTransaction oldItem, @NonNull CryptocurrencyTransaction newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull CryptocurrencyTransaction oldItem, @NonNull CryptocurrencyTransaction newItem) {
            // A transaction with the same id but any changed field is rebound. This relies on
            // CryptocurrencyTransaction's equals.
            return Objects.equals(oldItem, newItem);
        }
    };
    
    @Nullable
    public Function1<? super CryptocurrencyTransaction, Unit> onTransactionClick;
    
    public TransactionHistoryAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder inflates its own row layout from the parent.
        return new TransactionViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        // getItem may return null for a placeholder while a page is loading.
        CryptocurrencyTransaction transaction = (CryptocurrencyTransaction) getItem(position);
        View itemView = holder.itemView;
        
        // The listener is replaced on every bind so a reused row reports its current item. It is
        // built from that item, which may be null, and from this adapter.
        itemView.setOnClickListener(new j_2(transaction, this, 8));
        
        // A placeholder row skips every view update below and keeps whatever an earlier bind
        // showed.
        if (transaction != null) {
            Context context = itemView.getContext();
            
            // Title and side icon depend on the transaction type
            switch (transaction.getType()) {
                // A type other than Deposit or Withdraw leaves the title and the side icon as they
                // were.
                case Deposit:
                    ((TextView)itemView.findViewById(R.id.transaction_title))
                        .setText(context.getString(R.string.deposit) + " " +
                                CoinUtilsKt.getCoinName(transaction.getCryptocurrency(), context));
                    ((ShapeableImageView)itemView.findViewById(R.id.transaction_side))
                        .setBackgroundColor(context.getResources().getColor(R.color.success_text_background));
                    ((ShapeableImageView)itemView.findViewById(R.id.transaction_side))
                        .setImageResource(R.drawable.ic_arrow_up);
                    ((ShapeableImageView)itemView.findViewById(R.id.transaction_side))
                        .setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.text_success)));
                    break;
                    
                // Withdraw mirrors Deposit, with the fail colors and the down arrow.
                case Withdraw:
                    ((TextView)itemView.findViewById(R.id.transaction_title))
                        .setText(context.getString(R.string.withdraw) + " " +
                                CoinUtilsKt.getCoinName(transaction.getCryptocurrency(), context));
                    ((ShapeableImageView)itemView.findViewById(R.id.transaction_side))
                        .setBackgroundColor(context.getResources().getColor(R.color.fail_text_background));
                    ((ShapeableImageView)itemView.findViewById(R.id.transaction_side))
                        .setImageResource(R.drawable.ic_arrow_down);
                    ((ShapeableImageView)itemView.findViewById(R.id.transaction_side))
                        .setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.text_fail)));
                    break;
            }
            
            CoinUtilsKt.loadCurrencyIcon(
                (ImageView) itemView.findViewById(R.id.currency_icon),
                transaction.getCryptocurrency());
            
            // Find the currency matching the transaction's symbol to format the amount with
            Currency matchingCurrency = null;
            // The first currency whose symbol equals the transaction's cryptocurrency wins. With
            // no match, or with a null list, formatAmount receives null. A null entry counts as a
            // null symbol, so it matches only a transaction whose cryptocurrency is also null.
            if (currencies != null) {
                for (Currency candidate : currencies) {
                    if (Objects.equals(candidate != null ? candidate.getSymbol() : null, transaction.getCryptocurrency())) {
                        matchingCurrency = candidate;
                        break;
                    }
                }
            }
            ((TextView)itemView.findViewById(R.id.transaction_amount))
                    .setText(
                        StringUtilsKt.stripTrailingZeros(
                            TradeUtilsKt.formatAmount(
                                transaction.getNetAmount(), 
                                matchingCurrency
                            )
                        ) + " " + transaction.getCryptocurrency()
                    );
                    
            ((TextView)itemView.findViewById(R.id.transaction_time))
                .setText(DateUtilsKt.formatDateTime(transaction.getLastUpdate()));
            
            // Set status with appropriate colors
            String status = transaction.getStatus();
            // Chip colors come from a non-null status, otherwise the chip gets back the colors
            // it had when inflated. The pair is (text color, background color).
            if (status != null) {
                // Both values in the pair go to resource-based setters, so they are color resource
                // ids.
                Pair<Integer, Integer> colors = CoinUtilsKt.getStatusColors(status);
                Chip statusChip = (Chip) itemView.findViewById(R.id.transaction_status);
                ViewInflater.setTextColorResource(statusChip, colors.getFirst());
                ((Chip)itemView.findViewById(R.id.transaction_status))
                    .setChipBackgroundColorResource(colors.getSecond());
            } else {
                Chip statusChip = (Chip) itemView.findViewById(R.id.transaction_status);
                // This restores the colors captured when the row was inflated. Without it, a
                // recycled row would keep the chip colors of a previous status.
                statusChip.setTextColor(holder.defaultStatusTextColors);
                statusChip.setChipBackgroundColor(holder.defaultStatusBackground);
            }

            // Set the status text based on various properties of the transaction
            int statusTextRes;
            // The checks run in this order: a non-null status maps through getStatusText;
            // otherwise a non-empty txid means confirming, then a non-empty error means error,
            // then a withdrawal with neither is scheduled and anything else is unknown. For
            // example, a null status, an empty txid and a set error give error, while a deposit
            // with all three null or empty gives unknown.
            if (transaction.getStatus() != null) {
                statusTextRes = CoinUtilsKt.getStatusText(transaction.getStatus());
            } else if (transaction.getTxid() != null && !transaction.getTxid().isEmpty()) {
                statusTextRes = R.string.confirming;
            } else if (transaction.getError() != null && !transaction.getError().isEmpty()) {
                statusTextRes = R.string.error;
            } else {
                if (transaction.getType() == CryptocurrencyTransaction.TransactionType.Withdraw) {
                    statusTextRes = R.string.scheduled;
                } else {
                    statusTextRes = R.string.unknown;
                }
            }
            
            ((Chip) itemView.findViewById(R.id.transaction_status))
                    .setText(context.getString(statusTextRes));
        }
    }

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        /**
         * These hold the chip colors as inflated from the layout. They are used for rows whose
         * status is null.
         */
        private final ColorStateList defaultStatusTextColors;
        private final ColorStateList defaultStatusBackground;
        
        public TransactionViewHolder(@NonNull ViewGroup parent) {
            super(
                    ViewUtils.inflateView(parent, R.layout.row_withdraw_deposit_transaction_history, parent, false)
            );
            // The colors are read in the constructor, before any bind has changed them. A later
            // read could pick up colors set by an earlier row.
            Chip statusChip = (Chip) itemView.findViewById(R.id.transaction_status);
            defaultStatusTextColors = statusChip.getTextColors();
            defaultStatusBackground = statusChip.getChipBackgroundColor();
        }
    }
}
