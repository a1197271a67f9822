/*
 * Paged RecyclerView adapter that shows banking deposit and withdrawal transactions as rows.
 * PagingDataAdapter uses the shared diff callback to decide which rows changed when new pages
 * arrive. On every bind, onBindViewHolder looks up each child view by id. It fills the currency
 * icon, the amount with its symbol and the time. The transaction type picks the title and the
 * direction image, and a fixed order of checks on error, reference id and transaction id picks the
 * status chip. The currency given to the constructor is used for every row.
 */
package app.banking.history;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.v_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.banking.ui.StringUtilsKt;
import app.ui.clicks.ClickHandler;
import app.ui3.CoinUtilsKt;
import app.ui3.DateUtilsKt;
import app.ui3.TradeUtilsKt;

import com.exbito.app.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import androidx.paging.PagingDataAdapter;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import views.ViewInflater;

import kotlin.jvm.functions.Function1;

public final class TransactionHistoryAdapter extends PagingDataAdapter {
    /**
     * Single shared diff callback, handed to the paging base class by the constructor.
     */
    public static final TransactionDiffCallback DIFF_CALLBACK = new TransactionDiffCallback();
    /**
     * May be null; the icon and symbol lookups below check for that before reading the symbol.
     */
    public final Currency currency;
    /**
     * Typed to receive the tapped BankingTransaction; it is public and mutable, so it can be
     * assigned after construction.
     */
    public Function1<? super BankingTransaction, Unit> onItemClickListener;

    /**
     * Keeps no view references, so onBindViewHolder finds every child by id on each bind.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public TransactionViewHolder(ViewGroup parent) {
            super(v_2.f(parent, R.layout.row_withdraw_deposit_transaction_history, parent, false));
        }
    }

    /**
     * Method b treats two items as the same row when their ids match. Method a hands the content
     * check to Intrinsics.b on both items.
     */
    public static final class TransactionDiffCallback extends DiffUtil.ItemCallback {
        /**
         * Private, so DIFF_CALLBACK is the only instance.
         */
        private TransactionDiffCallback() {
        }

        @Override
        public final boolean areContentsTheSame(Object o, Object o1) {
            BankingTransaction oldItem = (BankingTransaction) o;
            BankingTransaction newItem = (BankingTransaction) o1;
            // A null-safe equals, so whether contents match depends on BankingTransaction.equals.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object o, Object o1) {
            BankingTransaction oldItem = (BankingTransaction) o;
            BankingTransaction newItem = (BankingTransaction) o1;
            // Items with the same id count as one row, so a changed transaction with the same id
            // is rebound in place rather than removed and inserted.
            return oldItem.getId() == newItem.getId();
        }
    }

    public TransactionHistoryAdapter(Currency currency) {
        super(DIFF_CALLBACK);
        this.currency = currency;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row uses the same holder and layout.
        return new TransactionViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // PagingDataAdapter returns null for a placeholder position. In that case the click
        // handler is still attached, but all view binding below is skipped.
        BankingTransaction bankingTransaction = (BankingTransaction) getItem(position);
        // The listener is replaced on every bind, so a recycled row carries the item it currently
        // shows.
        holder.itemView.setOnClickListener(new ClickHandler(bankingTransaction, this, 7));
        Context context = holder.itemView.getContext();
        View itemView = holder.itemView;
        if (bankingTransaction != null) {
            ImageView currencyIcon = (ImageView) itemView.findViewById(R.id.currency_icon);
            Currency iconCurrency = this.currency;
            CoinUtilsKt.loadCurrencyIcon(currencyIcon, iconCurrency != null ? iconCurrency.getSymbol() : null);
            TextView textView = (TextView) itemView.findViewById(R.id.transaction_amount);
            // A null amount is formatted as zero. The text is the formatted amount for this
            // currency, then a space, then the currency symbol.
            StringBuilder append = new StringBuilder().append(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(bankingTransaction.getAmount() == null ? BigDecimal.ZERO : bankingTransaction.getAmount(), this.currency))).append(' ');
            Currency symbolCurrency = this.currency;
            textView.setText(append.append(symbolCurrency != null ? symbolCurrency.getSymbol() : null).toString());
            ((TextView) itemView.findViewById(R.id.transaction_time)).setText(bankingTransaction.getCreatedAt() == null ? null : DateUtilsKt.formatDateTime(bankingTransaction.getCreatedAt()));
            // Only "cashin" and "cashout" set the title and the side image. Any other type leaves
            // those views as an earlier bind left them.
            String type = bankingTransaction.getType();
            if (Intrinsics.areEqual(type, "cashin")) {
                // The title is the deposit label followed by the coin name for the banking entry's
                // fiat symbol. The row gets a success background, an up arrow and a success tint.
                String fiatSymbol = bankingTransaction.getBankingId() == null ? null : bankingTransaction.getBankingId().getFiatSymbol();
                ((TextView) itemView.findViewById(R.id.transaction_title)).setText(context.getString(R.string.deposit) + ' ' + (fiatSymbol == null ? null : CoinUtilsKt.getCoinName(fiatSymbol, context)));
                ((ShapeableImageView) itemView.findViewById(R.id.transaction_side)).setBackgroundColor(context.getResources().getColor(R.color.success_text_background));
                ((ShapeableImageView) itemView.findViewById(R.id.transaction_side)).setImageResource(R.drawable.ic_arrow_up);
                ((ShapeableImageView) itemView.findViewById(R.id.transaction_side)).setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.text_success)));
            } else if (Intrinsics.areEqual(type, "cashout")) {
                // Mirror of the cashin branch: the withdraw label, a fail background, a down arrow
                // and a fail tint.
                String fiatSymbol = bankingTransaction.getBankingId() == null ? null : bankingTransaction.getBankingId().getFiatSymbol();
                ((TextView) itemView.findViewById(R.id.transaction_title)).setText(context.getString(R.string.withdraw) + ' ' + (fiatSymbol == null ? null : CoinUtilsKt.getCoinName(fiatSymbol, context)));
                ((ShapeableImageView) itemView.findViewById(R.id.transaction_side)).setBackgroundColor(context.getResources().getColor(R.color.fail_text_background));
                ((ShapeableImageView) itemView.findViewById(R.id.transaction_side)).setImageResource(R.drawable.ic_arrow_down);
                ((ShapeableImageView) itemView.findViewById(R.id.transaction_side)).setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.text_fail)));
            }
            // first: status text color, second: chip background color
            Pair pair = null;
            // An error wins over every other status check, whatever the type.
            if (bankingTransaction.getError() != null) {
                pair = new Pair<>(R.color.text_fail, R.color.chip_background_red);
                ((Chip) itemView.findViewById(R.id.transaction_status)).setText(context.getString(R.string.unsucceed));
                Chip statusChip = (Chip) itemView.findViewById(R.id.transaction_status);
                ViewInflater.setTextColorRes(statusChip, ((Number) pair.component1()).intValue());
                ((Chip) itemView.findViewById(R.id.transaction_status)).setChipBackgroundColorResource(((Number) pair.component2()).intValue());
            } else if (bankingTransaction.getReferenceId() != null) {
                // Any transaction that has a reference id and no error is shown as succeeded.
                pair = new Pair<>(R.color.text_success, R.color.chip_background_green);
                ((Chip) itemView.findViewById(R.id.transaction_status)).setText(context.getString(R.string.succeed));
                Chip statusChip = (Chip) itemView.findViewById(R.id.transaction_status);
                ViewInflater.setTextColorRes(statusChip, ((Number) pair.component1()).intValue());
                ((Chip) itemView.findViewById(R.id.transaction_status)).setChipBackgroundColorResource(((Number) pair.component2()).intValue());
            } else if (Intrinsics.areEqual(bankingTransaction.getType(), "cashin") && bankingTransaction.getTransactionId() == null) {
                // A cashin with no error, no reference id and no transaction id is shown as
                // processing.
                pair = new Pair<>(R.color.text_warning, R.color.chip_background_yellow);
                ((Chip) itemView.findViewById(R.id.transaction_status)).setText(context.getString(R.string.processing));
                Chip statusChip = (Chip) itemView.findViewById(R.id.transaction_status);
                ViewInflater.setTextColorRes(statusChip, ((Number) pair.component1()).intValue());
                ((Chip) itemView.findViewById(R.id.transaction_status)).setChipBackgroundColorResource(((Number) pair.component2()).intValue());
            } else if (Intrinsics.areEqual(bankingTransaction.getType(), "cashout") && bankingTransaction.getReferenceId() == null) {
                // The reference id is already known to be null here, so every cashout that reaches
                // this branch gets this status. For example, a cashin with no error or reference
                // id but with a transaction id falls through to unknown. That last branch sets
                // only the text and leaves the chip colors as last bound.
                pair = new Pair<>(R.color.text_info, R.color.chip_background_blue);
                ((Chip) itemView.findViewById(R.id.transaction_status)).setText(context.getString(R.string.will_be_paid_soon));
                Chip statusChip = (Chip) itemView.findViewById(R.id.transaction_status);
                ViewInflater.setTextColorRes(statusChip, ((Number) pair.component1()).intValue());
                ((Chip) itemView.findViewById(R.id.transaction_status)).setChipBackgroundColorResource(((Number) pair.component2()).intValue());
            } else {
                ((Chip) itemView.findViewById(R.id.transaction_status)).setText(context.getString(R.string.unknown));
            }
        }
    }
}
