/*
 * Chip close action for the orders screen. It clears the view model's filter, removes the clicked
 * chip from the filters_placeholder group, and reloads the orders list.
 */
package app.myorders.tasks;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;

import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChipRemovalAltLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public final MyOrdersFragment $ordersFragment;
    public final View $view;

    public ChipRemovalAltLambda(MyOrdersFragment myOrdersFragment, View view) {
        super(1);
        this.$ordersFragment = myOrdersFragment;
        this.$view = view;
    }

    @Override
    public final Unit invoke(View view) {
        // The filter is cleared before reloadOrders, so the reload runs after the filter state has
        // already changed.
        this.$ordersFragment.getViewModel().clearFilter();
        ((ChipGroup) this.$view.findViewById(R.id.filters_placeholder)).removeView(view);
        MyOrdersFragment.reloadOrders(this.$ordersFragment);
        return Unit.INSTANCE;
    }
}
