/*
 * Dialog click handler that clears all dashboard orders. It hides the captured view, launches
 * ClearOrdersCoroutine, observes apiResultUnit with a DashboardApiResultHandler for that view,
 * empties myOrdersAdapter locally, and dismisses the dialog.
 */
package app.observers2;

import android.content.DialogInterface;
import android.view.View;

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel;
import app.util.AndroidUtils;
import app.myorders.tasks.OrdersAdapter;
import views.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import kotlinx.coroutines.BuildersKt;

public final class ClearOrdersClickListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;
    public final View rootView;

    public ClearOrdersClickListener(DashboardFragment dashboardFragment, View view) {
        this.fragment = dashboardFragment;
        this.rootView = view;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        DashboardFragment dashboardFragment = this.fragment;
        View view = this.rootView;
        Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        OrdersAdapter ordersAdapter = dashboardFragment.myOrdersAdapter;
        // When the adapter is null, nothing is hidden or launched before the exception.
        if (ordersAdapter != null) {
            ViewUtils.hide(view);
            DashboardViewModel dashboardViewModel = dashboardFragment.getDashboardViewModel();
            BuildersKt.launch(AndroidUtils.getViewModelScope(dashboardViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearOrdersCoroutine(dashboardViewModel, null));
            // Each click registers a new observer; it is tied to the fragment's view lifecycle, so
            // it is removed when that view is destroyed.
            dashboardFragment.getDashboardViewModel().apiResultUnit.observe(dashboardFragment.getViewLifecycleOwner(), new app.ui.EventObserver<>(new DashboardApiResultHandler(view, dashboardFragment)));
            // The list is replaced before any server answer arrives, so the rows vanish at once; a
            // whole-list swap has no item positions, which is why notifyDataSetChanged is needed.
            ordersAdapter.orders = new ArrayList<>();
            ordersAdapter.notifyDataSetChanged();
            dialogInterface.dismiss();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myOrdersAdapter");
        throw null;
    }
}
