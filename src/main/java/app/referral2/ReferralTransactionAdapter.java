/*
 * Shows paged referral transactions in a RecyclerView. Each row is inflated through data binding
 * and bound to its transaction and to a currency looked up by the transaction's criterion currency
 * symbol. The paging library uses the shared diff callback to match rows by id and to decide
 * redraws by full equality.
 */
package app.referral2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.data.model.ReferralTransaction;
import io.nordadex.stadroid.wallet.data.model.Currency;

import app.databinding.ReferralTransactionBinding;

import androidx.paging.PagingDataAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ReferralTransactionAdapter extends PagingDataAdapter<ReferralTransaction, ReferralTransactionAdapter.TransactionViewHolder> {

    /**
     * Maps a currency symbol to the Currency bound to a row, and gets null for a placeholder row.
     * It is called on every bind.
     */
    public final Function1<String, Currency> currencyProvider;

    @SuppressWarnings("unchecked")
    public ReferralTransactionAdapter(Function1<? super String, Currency> currencyProvider) {
        super(TRANSACTION_DIFF);
        // The cast narrows the wildcard type; this class only ever passes it a String or null.
        this.currencyProvider = (Function1<String, Currency>) currencyProvider;
    }

    /**
     * Rows count as the same item when their ids match, and as unchanged when the objects are
     * equal. A transaction edited under the same id is therefore redrawn in place rather than
     * treated as a new row.
     */
    public static final DiffUtil.ItemCallback<ReferralTransaction> TRANSACTION_DIFF = new DiffUtil.ItemCallback<ReferralTransaction>() {
        @Override
        public boolean areContentsTheSame(ReferralTransaction oldItem, ReferralTransaction newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ReferralTransaction oldItem, ReferralTransaction newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return newItem.getId() == oldItem.getId();
        }
    };

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        ReferralTransactionBinding binding = (ReferralTransactionBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.row_referral_transaction, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new TransactionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem may return null for a placeholder that is not loaded yet. In that case the
        // binding gets a null transaction and the currency provider gets a null symbol.
        ReferralTransaction transaction = getItem(position);
        holder.binding.setTransaction(transaction);
        holder.binding.setCurrency(currencyProvider.invoke(transaction == null ? null : transaction.getCriterionCurrencySymbol()));
        // Applies the bindings at once, so a recycled row does not briefly show the previous
        // transaction's values.
        holder.binding.executePendingBindings();
    }

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {

        public final ReferralTransactionBinding binding;

        public TransactionViewHolder(ReferralTransactionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
