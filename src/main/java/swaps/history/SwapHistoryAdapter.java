/*
 * Paging adapter that binds SwapTransaction items into row_swap_history rows. The diff callback
 * treats two items as the same row when their ids match and as unchanged when they are equal, so
 * only rows that differ are rebound. On bind, the currency resolver turns each price's currency
 * symbol into a Currency for the binding. Each row's card gets a click listener built from the
 * adapter and that row's transaction.
 */
package swaps.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SwapTransactionItemBinding;
import app.ui.observers.ActionClickListener2;

import com.exbito.app.R;

import io.nordadex.stadroid.more.model.SwapTransaction;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.Price;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.paging.PagingDataAdapter;
import androidx.databinding.DataBindingUtil;

public final class SwapHistoryAdapter extends PagingDataAdapter {
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            SwapTransaction oldItem = (SwapTransaction) obj;
            SwapTransaction newItem = (SwapTransaction) obj2;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            SwapTransaction oldItem = (SwapTransaction) obj;
            SwapTransaction newItem = (SwapTransaction) obj2;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }
    };
    public Function1<? super SwapTransaction, Unit> onItemClick;
    public final Function1<String, Currency> currencyResolver;

    public SwapHistoryAdapter(Function1<? super String, Currency> currencyResolver) {
        super(diffCallback);
        // The unchecked cast stores the caller's contravariant function as one taking String.
        // Invoke is also called with null when a price is missing, so the resolver must accept
        // null.
        this.currencyResolver = (Function1<String, Currency>) currencyResolver;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SwapViewHolder swapViewHolder = (SwapViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(swapViewHolder, "holder");
        SwapTransaction swapTransaction = (SwapTransaction) getItem(i);
        // getItem returns null for a position whose page is not loaded yet when placeholders are
        // on. In that case nothing is bound, and the holder keeps whatever it showed before.
        if (swapTransaction != null) {
            swapViewHolder.binding.setTransaction(swapTransaction);
            SwapTransactionItemBinding swapTransactionItemBinding = swapViewHolder.binding;
            Function1<String, Currency> function1 = this.currencyResolver;
            Price sourcePrice = swapTransaction.getSourcePrice();
            // The source price's symbol fills toCurrency and the destination price's symbol fills
            // fromCurrency.
            swapTransactionItemBinding.setToCurrency(function1.invoke(sourcePrice != null ? sourcePrice.getCurrencySymbol() : null));
            SwapTransactionItemBinding swapTransactionItemBinding2 = swapViewHolder.binding;
            Function1<String, Currency> function12 = this.currencyResolver;
            Price destPrice = swapTransaction.getDestPrice();
            swapTransactionItemBinding2.setFromCurrency(function12.invoke(destPrice != null ? destPrice.getCurrencySymbol() : null));
            // Applies the pending binding changes now, so the row holds its final content within
            // this bind pass rather than on a later frame.
            swapTransactionItemBinding.executePendingBindings();
            swapTransactionItemBinding.cardView.setOnClickListener(new ActionClickListener2(this, swapTransaction, 8));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches each row view itself.
        return new SwapViewHolder((SwapTransactionItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_swap_history, viewGroup, false));
    }

    public final class SwapViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final SwapTransactionItemBinding binding;

        public SwapViewHolder(SwapTransactionItemBinding swapTransactionItemBinding) {
            super(swapTransactionItemBinding.getRoot());
            this.binding = swapTransactionItemBinding;
        }
    }
}
