/*
 * Callback run with a date filter chip's view. It clears the date filter in the MyOrdersFragment
 * view model, removes that chip from the filters_placeholder ChipGroup inside the stored root
 * view, and reloads the orders.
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

public final class RemoveDateFilterChip extends Lambda implements Function1 {
    public final MyOrdersFragment owner;
    public final View rootView;

    /**
     * The filter is cleared before reloadOrders runs, so the reload already runs without it. A
     * null chip view fails the Kotlin null check before any state changes.
     */
    public final Unit invoke(View findViewById) {
        Intrinsics.checkNotNullParameter(findViewById, "it");
        MyOrdersFragment myOrdersFragment = owner;
        final int default_tab_index = MyOrdersFragment.DEFAULT_TAB_INDEX;
        myOrdersFragment.getViewModel().clearDateFilter();
        ((ChipGroup) rootView.findViewById(R.id.filters_placeholder)).removeView(findViewById);
        MyOrdersFragment.reloadOrders(owner);
        return Unit.INSTANCE;
    }

    public RemoveDateFilterChip(MyOrdersFragment fragment, View view) {
        super(1);
        this.owner = fragment;
        this.rootView = view;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.invoke((View) obj);
    }
}
