/*
 * Dashboard order-click handler: a non-null order opens the cancel-order dialog, which gets a
 * currency lookup over the view model's use-currency use case and a CancelOrderAction for that
 * order. A null order is ignored.
 */
package app.observers2;

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.market.data.model.Order;
import app.ext.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class OrderClickHandler extends Lambda implements Function1 {
    public final DashboardFragment fragment;

    public OrderClickHandler(DashboardFragment fragment2) {
        super(1);
        this.fragment = fragment2;
    }

    public final Object invoke(Object obj) {
        Order order = (Order) obj;
        if (order != null) {
            DashboardFragment dashboardFragment = this.fragment;
            DashboardFragment dashboardFragment2 = this.fragment;
            int i = DashboardFragment.DEFAULT_INDEX;
            // CancelOrderAction is only built here; the cancel runs only when the dialog invokes
            // it.
            FragmentKt.showCancelOrderDialog(dashboardFragment, order, new UseCurrencyLookup(dashboardFragment2.getDashboardViewModel().useCurrencyUseCase), new CancelOrderAction(this.fragment, order));
        }
        return Unit.INSTANCE;
    }
}
