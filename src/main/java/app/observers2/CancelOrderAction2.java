/*
 * Zero-argument callback that cancels one order from the active order list. It first asks the list
 * adapter to redraw that order's row with a "Cancel" payload. It then starts a coroutine on the
 * background dispatcher in the view model's scope, running CancelOrderContinuation with the order
 * and its position in the adapter's orders list. The fragment's adapter must already be set and
 * must be an OrdersAdapter, since both are assumed before any work starts.
 */
package app.observers2;

import androidx.recyclerview.widget.RecyclerView;

import app.myorders.tasks.CancelOrderContinuation;
import app.myorders.tasks.OrdersAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.AndroidUtils;
import runtime.CoroutineDispatchers;
import kotlin.jvm.internal.Intrinsics;

import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;
import io.nordadex.stadroid.market.data.model.Order;
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel;

import timber.log.Timber;
import kotlinx.coroutines.BuildersKt;

public final class CancelOrderAction2 extends Lambda<Unit> implements Function0<Unit> {
    public final ActiveOrderListFragment activeOrderListFragment;

    public final Order order;

    public CancelOrderAction2(ActiveOrderListFragment activeOrderListFragment, Order order) {
        super(0);
        this.activeOrderListFragment = activeOrderListFragment;
        this.order = order;
    }

    @Override
    public final Unit invoke() {
        RecyclerView.Adapter adapter = this.activeOrderListFragment.adapter;
        // Throws a NullPointerException when the list has no adapter yet, before any row is
        // touched or any coroutine is started.
        Intrinsics.checkNotNull(adapter);
        adapter.notifyItemChanged(((OrdersAdapter)this.activeOrderListFragment.adapter).orders.indexOf(this.order), "Cancel");
        MyOrderViewModel viewModel = this.activeOrderListFragment.getViewModel();
        // The position is looked up again so the continuation receives the same index whose row
        // was just redrawn.
        int index = ((OrdersAdapter)this.activeOrderListFragment.adapter).orders
                .indexOf(this.order);
        // Cancels the order in the view model's scope; failures are only logged.
        try {
            BuildersKt.launch(AndroidUtils.getViewModelScope(viewModel), CoroutineDispatchers.background, kotlinx.coroutines.CoroutineStart.DEFAULT, new CancelOrderContinuation(viewModel, this.order, index, null));
        } catch (Exception e) {
            Timber.e("SentryLog: MyOrderViewModel.cancelOrder", e);
        }
        return Unit.INSTANCE;
    }
}
