package app.coroutines;

import android.view.View;

import androidx.activity.s_2;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;

import io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel;

import history.filter.ClearCryptoFilterCoroutine;

/**
 * Click handler for the cryptocurrency filter chip in the all-transactions history.
 */
public final class AllTransactionsFilterChipClick extends aw.k_2 implements zv.l_2 {
    public final io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment;
    public final android.view.View view;

    public AllTransactionsFilterChipClick(io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment, android.view.View view) {
        super(1);
        this.fragment = fragment;
        this.view = view;
    }

    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // The argument must be the chip itself, because that exact view is removed from
        // filters_placeholder.
        View it = (View) p1;
        WithdrawDepositTransactionsViewModel model = fragment.getViewModel();
        // The order matters. The view model's crypto filter is cleared first, then the chip is
        // removed, then CryptoFilterRemovedCoroutine runs for the fragment.
        s_2.O(a0.e.D(model), null, null, new ClearCryptoFilterCoroutine(model, null), 3);
        ((ChipGroup) view.findViewById(R.id.filters_placeholder)).removeView(it);
        s_2.O(ni.b_2.j(fragment), null, null, new CryptoFilterRemovedCoroutine(fragment, null), 3);
        return nv.m_2.a;
    }
}
