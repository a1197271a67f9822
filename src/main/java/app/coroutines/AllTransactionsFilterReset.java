package app.coroutines;

import android.view.View;

import androidx.activity.s_2;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Chip click handler that clears every filter at once.
 */
public final class AllTransactionsFilterReset extends aw.k_2 implements zv.l_2 {
    public final io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment;
    public final android.view.View view;

    public AllTransactionsFilterReset(io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment, android.view.View view) {
        super(1);
        this.fragment = fragment;
        this.view = view;
    }

    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // clearFilter runs synchronously before the chip is removed. FilterResetCoroutine is
        // launched last, for the fragment. The argument must be the chip.
        View it = (View) p1;
        fragment.getViewModel().clearFilter();
        ((ChipGroup) view.findViewById(R.id.filters_placeholder)).removeView(it);
        s_2.O(ni.b_2.j(fragment), null, null, new FilterResetCoroutine(fragment, null), 3);
        return nv.m_2.a;
    }
}
