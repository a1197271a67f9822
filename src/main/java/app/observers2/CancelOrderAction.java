/*
 * Zero-argument action that cancels one dashboard order. It reads the order's market and id, finds
 * the order's position in myOrdersAdapter, and launches CancelOrderCoroutine with those values in
 * the dashboard view model's scope.
 */
package app.observers2;

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel;
import io.nordadex.stadroid.market.data.model.Order;
import app.util.AndroidUtils;
import app.myorders.tasks.OrdersAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

public final class CancelOrderAction extends Lambda implements Function0 {
    public final DashboardFragment fragment;
    /**
     * The order captured when the action was built; its position is looked up only when the action
     * runs.
     */
    public final Order order;

    public CancelOrderAction(DashboardFragment fragment2, Order order2) {
        super(0);
        this.fragment = fragment2;
        this.order = order2;
    }

    public final Object invoke() {
        DashboardFragment dashboardFragment = this.fragment;
        int i = DashboardFragment.DEFAULT_INDEX;
        DashboardViewModel dashboardViewModel = dashboardFragment.getDashboardViewModel();
        String market = this.order.getMarket();
        long id = this.order.getId();
        OrdersAdapter ordersAdapter = this.fragment.myOrdersAdapter;
        if (ordersAdapter != null) {
            // indexOf relies on Order.equals and yields -1 when the order is no longer in the
            // list; that -1 is passed on unchanged.
            int indexOf = ordersAdapter.orders.indexOf(this.order);
            Intrinsics.checkNotNullParameter(market, "market");
            BuildersKt.launch(AndroidUtils.getViewModelScope(dashboardViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CancelOrderCoroutine(dashboardViewModel, id, market, indexOf, null));
            return Unit.INSTANCE;
        }
        // A null myOrdersAdapter ends in an uninitialised-property exception, so this action must
        // run after the fragment has set the adapter.
        Intrinsics.throwUninitializedPropertyAccessException("myOrdersAdapter");
        throw null;
    }
}
