/*
 * Paged list adapter for the deposit ids on the banking deposit screen. Each row shows the id on a
 * copy button, the IBAN of the linked bank account and the logo of that account's bank. The IBAN
 * comes from the ibanProvider function given to the constructor, and the logo is looked up from
 * that IBAN in bankList. Page diffs go through DIFF_CALLBACK, which tells rows apart by id.
 */
package app.deposit.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.profile.banking.data.model.PayId;
import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.ui.BankingKt;

import java.util.List;

import app.ext.ViewKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataAdapter;
import views.ViewInflater;
import app.ui.observers.ViewClickListener;

public final class DepositIdsAdapter extends PagingDataAdapter {
    /**
     * Holds no state, so one instance is shared by every adapter.
     */
    public static final DepositIdDiffCallback DIFF_CALLBACK = new DepositIdDiffCallback();
    public final List<BankIIN> bankList;
    /**
     * Maps a bank account id to its IBAN; the result feeds both the row text and the logo lookup.
     */
    public final Function1<Long, String> ibanProvider;

    /**
     * areContentsTheSame compares whole items with equals, while areItemsTheSame compares only getId.
     */
    public static final class DepositIdDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object o, Object o1) {
            PayId payId = (PayId) o;
            PayId payId2 = (PayId) o1;
            Intrinsics.checkNotNullParameter(payId, "oldItem");
            Intrinsics.checkNotNullParameter(payId2, "newItem");
            return Intrinsics.areEqual(payId, payId2);
        }

        @Override
        public final boolean areItemsTheSame(Object o, Object o1) {
            PayId payId = (PayId) o;
            PayId payId2 = (PayId) o1;
            Intrinsics.checkNotNullParameter(payId, "oldItem");
            Intrinsics.checkNotNullParameter(payId2, "newItem");
            return payId.getId() == payId2.getId();
        }
    }

    public final class DepositIdViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;

        public DepositIdViewHolder(View view) {
            // itemView is set only by this super call, so the copy listener is attached after it,
            // once per holder rather than on every bind.
            super(view);
            ((MaterialButton) this.itemView.findViewById(R.id.btn_copy_deposit_id)).setOnClickListener(new ViewClickListener(DepositIdsAdapter.this, this, 9));
        }
    }

    public DepositIdsAdapter(List<BankIIN> list, Function1<? super Long, String> function1) {
        super(DIFF_CALLBACK);
        this.bankList = list;
        // The unchecked cast only narrows the wildcard type; the same function object is kept.
        this.ibanProvider = (Function1<Long, String>) function1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DepositIdViewHolder depositIdViewHolder = (DepositIdViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(depositIdViewHolder, "holder");
        // getItem returns null for a paging placeholder, and then the row's views are left as they
        // were.
        PayId payId = (PayId) getItem(i);
        View view = depositIdViewHolder.itemView;
        if (payId != null) {
            ((MaterialButton) view.findViewById(R.id.btn_copy_deposit_id)).setText(String.valueOf(payId.getJibitPaymentId()));
            // The PayId's ibanId selects the account, and the provider's answer is used unchanged
            // for both the logo and the text.
            String iban = this.ibanProvider.invoke(Long.valueOf(payId.getIbanId()));
            String bankLogoName = BankingKt.findIconByIban(iban, this.bankList);
            ImageView imageView = (ImageView) view.findViewById(R.id.bank_logo);
            Intrinsics.checkNotNullExpressionValue(imageView, "bank_logo");
            ViewKt.loadDrawableByName(imageView, bankLogoName);
            ((MaterialTextView) view.findViewById(R.id.txt_iban)).setText(iban);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each row is inflated from row_deposit_id and wrapped in a DepositIdViewHolder, which
        // onBindViewHolder later casts back.
        View inflate = ViewInflater.inflate(viewGroup, R.layout.row_deposit_id);
        Intrinsics.checkNotNullExpressionValue(inflate, "parent.inflate(R.layout.row_deposit_id)");
        return new DepositIdViewHolder(inflate);
    }
}
