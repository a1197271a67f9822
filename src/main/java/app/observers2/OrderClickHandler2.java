/*
 * Handles a tap on an order in the active list by showing the cancel-order dialog for it. The
 * dialog receives a currency lookup bound to the view model's useCurrencyUseCase, and a
 * CancelOrderAction2 that performs the cancellation for this same order when invoked. A null order
 * shows no dialog and returns at once.
 */
package app.observers2;

import app.ext.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;
import io.nordadex.stadroid.market.data.model.Order;

public final class OrderClickHandler2 extends Lambda<Unit> implements Function1<Order, Unit> {
    public final ActiveOrderListFragment activeOrderListFragment;

    public OrderClickHandler2(ActiveOrderListFragment activeOrderListFragment) {
        super(1);
        this.activeOrderListFragment = activeOrderListFragment;
    }

    @Override
    public final Unit invoke(Order order) {
        if (order != null) {
            ActiveOrderListFragment activeOrderListFragment = this.activeOrderListFragment;
            FragmentKt.showCancelOrderDialog(activeOrderListFragment,
                    order,  new UseCurrencyLookupOne(this.activeOrderListFragment.getViewModel().useCurrencyUseCase), new CancelOrderAction2(this.activeOrderListFragment, order));
        }
        return Unit.INSTANCE;
    }
}
