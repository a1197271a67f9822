/*
 * Handles removal of an order side filter chip on the my-orders screen. It calls
 * clearOrderSideFilter on the fragment's view model, detaches the passed chip view from the
 * filters placeholder group under the root view, and then calls filterOrderList on the fragment.
 */
package app.observers2;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import io.nordadex.stadroid.dashboard.presentation.NewMyOrdersFragment;

public final class RemoveChipAndRefreshA extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewMyOrdersFragment newMyOrdersFragment;

    public final View rootView;

    public RemoveChipAndRefreshA(NewMyOrdersFragment newMyOrdersFragment, View rootView) {
        super(1);
        this.newMyOrdersFragment = newMyOrdersFragment;
        this.rootView = rootView;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.newMyOrdersFragment.getViewModel().clearOrderSideFilter();
        ((ChipGroup)this.rootView.findViewById(R.id.filters_placeholder)).removeView(view);
        // Runs last, after the view model call and the chip removal, so the refilter comes after
        // the side filter was cleared.
        NewMyOrdersFragment.filterOrderList(this.newMyOrdersFragment);
        return Unit.INSTANCE;
    }
}
