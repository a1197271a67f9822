/*
 * RecyclerView list adapter for gift card receipts. Each row inflates row_gift_card_item through
 * data binding, and on bind it receives the receipt plus a Currency looked up by the receipt's
 * currency symbol through currencyResolver. DiffCallback lets list updates reuse rows whose id
 * matches, and each holder installs a click listener built from the adapter and itself.
 */
package app.giftcard.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GiftCardReceiptBinding;
import app.ui2.SwitchClickListener;

import com.exbito.app.R;

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt;
import io.nordadex.stadroid.wallet.data.model.Currency;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;

public final class GiftCardReceiptAdapter extends ListAdapter {
    /**
     * One stateless diff callback shared by every adapter instance.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback();

    /**
     * Maps a receipt's currency symbol to the Currency shown in its row; it is called once per
     * bind.
     */
    public final Function1<String, Currency> currencyResolver;
    /**
     * Mutable row click handler that starts out null.
     */
    public Function1<? super GiftCardReceipt, Unit> onItemClick;

    public GiftCardReceiptAdapter(Function1<? super String, Currency> currencyResolver) {
        super(GiftCardReceiptAdapter.DIFF_CALLBACK);

        this.currencyResolver = (Function1<String, Currency>) currencyResolver;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_gift_card_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        return new ReceiptViewHolder((GiftCardReceiptBinding) binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        ReceiptViewHolder receiptHolder = (ReceiptViewHolder) holder;
        GiftCardReceipt receipt = (GiftCardReceipt) getItem(position);
        // A null item leaves the holder's previous binding in place.
        if (receipt != null) {
            receiptHolder.binding.setReceipt(receipt);
            receiptHolder.binding.setCurrency(this.currencyResolver.invoke(receipt.getCurrencySymbol()));
            // Applies the bound values now rather than on the next frame, so a recycled row never
            // shows the previous receipt.
            receiptHolder.binding.executePendingBindings();
        }

    }

    static final class DiffCallback extends DiffUtil.ItemCallback<GiftCardReceipt> {
        @Override
        public boolean areContentsTheSame(GiftCardReceipt oldItem, GiftCardReceipt newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Equal receipts need no rebind.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(GiftCardReceipt oldItem, GiftCardReceipt newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows with the same id count as the same item, so an edited receipt is rebound in
            // place rather than removed and reinserted.
            return oldItem.getId() == newItem.getId();
        }
    }

    /**
     * Inner class so that the click listener can reach the enclosing adapter.
     */
    public final class ReceiptViewHolder extends RecyclerView.ViewHolder {
        public final GiftCardReceiptBinding binding;

        public ReceiptViewHolder(GiftCardReceiptBinding item) {
            super(item.getRoot());
            this.binding = item;
            // The listener gets both the adapter and this holder.
            this.itemView.setOnClickListener(new SwitchClickListener(GiftCardReceiptAdapter.this, this, 6));
        }
    }
}
