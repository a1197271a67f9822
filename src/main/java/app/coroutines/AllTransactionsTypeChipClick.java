package app.coroutines;

import android.view.View;

import androidx.activity.s_2;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;

import io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel;

import history.filter.ClearDateRangeFilterCoroutine;

/**
 * Chip click handler that drops the date-range filter.
 */
public final class AllTransactionsTypeChipClick extends aw.k_2 implements zv.l_2 {
    public final io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment;
    public final android.view.View view;

    public AllTransactionsTypeChipClick(io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment, android.view.View view) {
        super(1);
        this.fragment = fragment;
        this.view = view;
    }

    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // The argument must be the clicked chip, since that same view is removed from
        // filters_placeholder.
        View it = (View) p1;
        WithdrawDepositTransactionsViewModel model = fragment.getViewModel();
        // Clears the view model's date-range filter before the chip goes, then launches
        // DateRangeFilterRemovedCoroutine for the fragment.
        s_2.O(a0.e.D(model), null, null, new ClearDateRangeFilterCoroutine(model, null), 3);
        ((ChipGroup) view.findViewById(R.id.filters_placeholder)).removeView(it);
        s_2.O(ni.b_2.j(fragment), null, null, new DateRangeFilterRemovedCoroutine(fragment, null), 3);
        return nv.m_2.a;
    }
}
