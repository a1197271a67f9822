/*
 * Takes an order id, removes that order from myOrdersAdapter, then notifies the cancel-all header
 * adapter so it rebinds against the updated list.
 */
package app.observers2;

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import app.myorders.tasks.OrdersAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class RemoveOrderAction extends Lambda implements Function1 {
    /**
     * Header adapter notified after every removal; it is not the orders list adapter.
     */
    public final SingleItemFrameAdapter cancelAllOrdersAdapter;
    public final DashboardFragment fragment;

    public RemoveOrderAction(DashboardFragment fragment2, SingleItemFrameAdapter singleItemFrameAdapter) {
        super(1);
        this.fragment = fragment2;
        this.cancelAllOrdersAdapter = singleItemFrameAdapter;
    }

    public final Object invoke(Object obj) {
        // Any Number is accepted and read with longValue, so a decimal value is truncated; a
        // non-Number throws ClassCastException.
        long longValue = ((Number) obj).longValue();
        OrdersAdapter ordersAdapter = this.fragment.myOrdersAdapter;
        if (ordersAdapter != null) {
            Long valueOf = Long.valueOf(longValue);
            if (valueOf != null) {
                ordersAdapter.removeOrder(valueOf);
            }
            // Called on every invocation, whatever removeOrder did with the id.
            this.cancelAllOrdersAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
        // Thrown when myOrdersAdapter is null; nothing is removed or notified.
        Intrinsics.throwUninitializedPropertyAccessException("myOrdersAdapter");
        throw null;
    }
}
