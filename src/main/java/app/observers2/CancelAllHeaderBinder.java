/*
 * Builds the cancel-all header for the dashboard's active-orders section from the fragment's
 * myOrdersAdapter. That adapter must already be set, or an uninitialised-property exception is
 * thrown. The row is padded, and its cancel-all button is shown, labelled with the order count,
 * only when more than one order exists. The parent is then cleared. With no orders, an empty-state
 * view is added; otherwise the parent is shown. Last, the header row is inserted at index 0, which
 * puts it above any empty-state view.
 */
package app.observers2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import views.ViewInflater;
import app.myorders.tasks.OrdersAdapter;
import colors.ColorResources;
import views.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CancelAllHeaderBinder extends Lambda implements Function2 {
    public final DashboardFragment fragment;

    public CancelAllHeaderBinder(DashboardFragment fragment2) {
        super(2);
        this.fragment = fragment2;
    }

    public final Object invoke(Object obj, Object obj2) {
        SingleItemFrameAdapter singleItemFrameAdapter = (SingleItemFrameAdapter) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        Intrinsics.checkNotNullParameter(singleItemFrameAdapter, "adapter");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewInflater.inflate(viewGroup, R.layout.row_cancel_all_orders);
        // The header gets the dashboard section background, so it blends with the section below.
        inflate.setBackgroundColor(ColorResources.getColor(this.fragment.requireContext(), R.color.dashboard_section_background));
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Horizontal padding of 16 dp converted to pixels; the vertical padding from the layout is
        // kept.
        int dpToPx = ViewInflater.dpToPx(requireContext, 16);
        inflate.setPadding(dpToPx, inflate.getPaddingTop(), dpToPx, inflate.getPaddingBottom());
        MaterialButton materialButton = (MaterialButton) inflate.findViewById(R.id.cancel_all_orders);
        DashboardFragment dashboardFragment = this.fragment;
        OrdersAdapter ordersAdapter = dashboardFragment.myOrdersAdapter;
        if (ordersAdapter != null) {
            // More than one order is needed: with exactly 1 the button is hidden, and with 3 the
            // label is formatted with the count 3.
            if (ordersAdapter.orders.size() > 1) {
                Intrinsics.checkNotNullExpressionValue(materialButton, "");
                materialButton.setVisibility(View.VISIBLE);
                Object[] objArr = new Object[1];
                OrdersAdapter ordersAdapter2 = dashboardFragment.myOrdersAdapter;
                if (ordersAdapter2 != null) {
                    objArr[0] = Integer.valueOf(ordersAdapter2.orders.size());
                    materialButton.setText(dashboardFragment.getString(R.string.cancel_all_active_orders, objArr));
                } else {
                    // Reached only if myOrdersAdapter became null between the two reads; the call
                    // always throws, so throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("myOrdersAdapter");
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullExpressionValue(materialButton, "");
                materialButton.setVisibility(View.GONE);
            }
            OrdersAdapter ordersAdapter3 = this.fragment.myOrdersAdapter;
            if (ordersAdapter3 != null) {
                // Emptiness is read before the parent is cleared and decides which child goes in
                // below the header.
                boolean isEmpty = ordersAdapter3.orders.isEmpty();
                viewGroup.removeAllViews();
                if (isEmpty) {
                    // Empty list: the empty-state view gets the no-active-order text and the
                    // section background before it is added.
                    View inflateEmptyState = ViewUtils.inflateEmptyState(viewGroup);
                    DashboardFragment dashboardFragment2 = this.fragment;
                    ((TextView) inflateEmptyState.findViewById(R.id.empty_state_text)).setText(dashboardFragment2.getString(R.string.there_is_no_active_order));
                    inflateEmptyState.setBackgroundColor(ColorResources.getColor(dashboardFragment2.requireContext(), R.color.dashboard_section_background));
                    viewGroup.addView(inflateEmptyState);
                } else {
                    // Non-empty: no child other than the header row is added here.
                    ViewUtils.show(viewGroup);
                }
                ((MaterialButton) inflate.findViewById(R.id.cancel_all_orders)).setOnClickListener(new im.crisp.client.internal.listeners.MultiClickListener(this.fragment, 4));
                // Clearing before the empty state is built stops repeated binds from stacking rows. The click
                // listener above is set even when the button is GONE.
                viewGroup.addView(inflate, 0);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("myOrdersAdapter");
            throw null;
        }
        // Reached when myOrdersAdapter is null at the first read; nothing has been added to the
        // parent yet.
        Intrinsics.throwUninitializedPropertyAccessException("myOrdersAdapter");
        throw null;
    }
}
