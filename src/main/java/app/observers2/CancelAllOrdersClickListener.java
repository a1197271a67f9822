/*
 * Dialog click handler for cancelling every active order on ActiveOrderListFragment. It hides the
 * cancel-all label in the captured root view, starts a CancelAllActiveOrdersContinuation coroutine
 * in the view model's scope, and dismisses the dialog.
 */
package app.observers2;

import android.content.DialogInterface;
import android.view.View;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import app.util.AndroidUtils;
import app.myorders.tasks.CancelAllActiveOrdersContinuation;
import views.ViewUtils;
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class CancelAllOrdersClickListener implements DialogInterface.OnClickListener {
    public final ActiveOrderListFragment fragment;
    /**
     * Root view of the fragment, searched for label_cancel_all_orders on each click.
     */
    public final View rootView;

    public CancelAllOrdersClickListener(ActiveOrderListFragment fragment, View view) {
        this.fragment = fragment;
        this.rootView = view;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        ActiveOrderListFragment activeOrderListFragment = this.fragment;
        View view2 = this.rootView;
        int i2 = ActiveOrderListFragment.INITIAL_COUNT;
        Intrinsics.checkNotNullParameter(activeOrderListFragment, "this$0");
        Intrinsics.checkNotNullParameter(view2, "$view");
        MaterialTextView labelView = (MaterialTextView) view2.findViewById(R.id.label_cancel_all_orders);
        Intrinsics.checkNotNullExpressionValue(labelView, "view.label_cancel_all_orders");
        // The label is hidden before the request starts, so it is already gone while the
        // cancellation runs.
        ViewUtils.hide(labelView);
        MyOrderViewModel myOrderViewModel = activeOrderListFragment.getViewModel();
        // Launched in the view model's scope, so the work is tied to the view model rather than to
        // the dialog; default start schedules it at once, and the dialog is dismissed without
        // waiting for the result.
        BuildersKt.launch(AndroidUtils.getViewModelScope(myOrderViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CancelAllActiveOrdersContinuation(myOrderViewModel, null));
        dialogInterface.dismiss();
    }
}
