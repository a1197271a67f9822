/*
 * Callback run with a status filter chip's view. It clears the status filter in the fragment's
 * view model, removes the chip from the filters_placeholder ChipGroup found in the stored root
 * view, and reloads the orders afterwards.
 */
package app.myorders.tasks;

import android.view.View;

import com.google.android.material.chip.ChipGroup;
import com.exbito.app.R;

import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveStatusFilterChip extends Lambda implements Function1 {
    public final MyOrdersFragment owner;
    public final View rootView;

    /**
     * Clearing comes first so that reloadOrders sees the updated filters. The chip is removed from
     * its group directly rather than rebuilt, and a null view fails the null check before anything
     * changes.
     */
    public final Unit invoke(View findViewById) {
        Intrinsics.checkNotNullParameter(findViewById, "it");
        MyOrdersFragment myOrdersFragment = owner;
        final int default_tab_index = MyOrdersFragment.DEFAULT_TAB_INDEX;
        myOrdersFragment.getViewModel().clearStatusFilter();
        ((ChipGroup) rootView.findViewById(R.id.filters_placeholder)).removeView(findViewById);
        MyOrdersFragment.reloadOrders(owner);
        return Unit.INSTANCE;
    }

    public RemoveStatusFilterChip(MyOrdersFragment fragment, View view) {
        super(1);
        this.owner = fragment;
        this.rootView = view;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.invoke((View) obj);
    }
}
