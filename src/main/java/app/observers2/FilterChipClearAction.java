/*
 * Click handler for a filter chip on NewMyOrdersFragment. It receives the chip view and works
 * through the fragment's view model, its filters_placeholder ChipGroup and its list refresh.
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

/**
 * Clears every filter in the view model but removes only the clicked chip view here.
 * filterOrderList runs last.
 */
public final class FilterChipClearAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewMyOrdersFragment fragment;
    /**
     * Root view that holds the filters_placeholder ChipGroup; it is looked up again on every
     * click.
     */
    public final View view;

    public FilterChipClearAction(NewMyOrdersFragment newMyOrdersFragment, View view2) {
        super(1);
        this.fragment = newMyOrdersFragment;
        this.view = view2;
    }

    public final Unit invoke(View obj) {
        View view2 = (View) obj;
        // The argument is the clicked chip itself, which is the view removed from the group.
        Intrinsics.checkNotNullParameter(view2, "it");
        NewMyOrdersFragment newMyOrdersFragment = this.fragment;
        int i = NewMyOrdersFragment.initialIndex;
        // Filters are reset before the chip is removed, so the later refresh filters with no
        // criteria.
        newMyOrdersFragment.getViewModel().clearFilters();
        ((ChipGroup) this.view.findViewById(R.id.filters_placeholder)).removeView(view2);
        NewMyOrdersFragment.filterOrderList(this.fragment);
        return Unit.INSTANCE;
    }
}
