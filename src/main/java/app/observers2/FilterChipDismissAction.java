/*
 * Close handler for the crypto filter chip on NewMyOrdersFragment. It receives the chip view,
 * clears only the crypto filter in the view model, removes that chip from the filters_placeholder
 * ChipGroup, and then re-runs filterOrderList.
 */
package app.observers2;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;

import io.nordadex.stadroid.dashboard.presentation.NewMyOrdersFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class FilterChipDismissAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewMyOrdersFragment fragment;
    /**
     * Root view that must still contain the filters_placeholder ChipGroup each time the handler
     * runs.
     */
    public final View view;

    public FilterChipDismissAction(NewMyOrdersFragment newMyOrdersFragment, View view2) {
        super(1);
        this.fragment = newMyOrdersFragment;
        this.view = view2;
    }

    public final Unit invoke(View obj) {
        View view2 = (View) obj;
        // The argument is the chip being closed, so this removes exactly that view.
        Intrinsics.checkNotNullParameter(view2, "it");
        NewMyOrdersFragment newMyOrdersFragment = this.fragment;
        int i = NewMyOrdersFragment.initialIndex;
        // The view model is changed before the chip view is removed, so filterOrderList sees the
        // new filter state.
        newMyOrdersFragment.getViewModel().clearCryptoFilter();
        ((ChipGroup) this.view.findViewById(R.id.filters_placeholder)).removeView(view2);
        NewMyOrdersFragment.filterOrderList(this.fragment);
        return Unit.INSTANCE;
    }
}
