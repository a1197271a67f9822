package app.referral2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.data.model.ReferralTransaction;
import io.nordadex.stadroid.wallet.data.model.Currency;

import app.databinding.ReferralTransactionBinding;

import l2.o1_2;

import py.b0_2;

import zv.l_2;

/**
 * List adapter for referral transactions. Each row also receives a currency, looked up by the
 * transaction's criterion currency symbol.
 */
public final class ReferralTransactionAdapter extends o1_2<ReferralTransaction, ReferralTransactionAdapter.TransactionViewHolder> {

    public final l_2<String, Currency> currencyProvider;

    @SuppressWarnings("unchecked")
    public ReferralTransactionAdapter(l_2<? super String, Currency> currencyProvider) {
        super(TRANSACTION_DIFF);
        // The cast only narrows the declared input type. Any provider that accepts strings works
        // here.
        this.currencyProvider = (l_2<String, Currency>) currencyProvider;
    }

    /**
     * a reports equal contents by full equality. b treats two items with the same id as the same
     * row, so ids must be unique for moves and updates to be correct.
     */
    public static final p_2.e<ReferralTransaction> TRANSACTION_DIFF = new p_2.e<ReferralTransaction>() {
        @Override
        public boolean a(ReferralTransaction oldItem, ReferralTransaction newItem) {
            b0_2.h(oldItem, "oldItem");
            b0_2.h(newItem, "newItem");
            return b0_2.b(oldItem, newItem);
        }

        @Override
        public boolean b(ReferralTransaction oldItem, ReferralTransaction newItem) {
            b0_2.h(oldItem, "oldItem");
            b0_2.h(newItem, "newItem");
            return newItem.getId() == oldItem.getId();
        }
    };

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        b0_2.h(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ReferralTransactionBinding binding = (ReferralTransactionBinding) ViewDataBinding.i(inflater, R.layout.row_referral_transaction, parent, null);
        b0_2.g(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new TransactionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        b0_2.h(holder, "holder");
        // b(position) may give null, as the check below allows. The provider is then called with a
        // null symbol and has to accept it.
        ReferralTransaction transaction = b(position);
        // The transaction is set even when null, which clears the row instead of leaving old data
        // from a recycled holder.
        holder.binding.setTransaction(transaction);
        holder.binding.setCurrency(currencyProvider.invoke(transaction == null ? null : transaction.getCriterionCurrencySymbol()));
        holder.binding.e();
    }

    public final class TransactionViewHolder extends RecyclerView.c0_2 {

        public final ReferralTransactionBinding binding;

        public TransactionViewHolder(ReferralTransactionBinding binding) {
            super(binding.e_3);
            this.binding = binding;
        }
    }
}
