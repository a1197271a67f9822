/*
 * Chip click handler that clears the side filter in the fragment's view model, removes the clicked
 * chip from the filters_placeholder ChipGroup inside chipView, and then resets the fragment's
 * list.
 */
package app.giftcard.list;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;

import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterChipOneClick extends Lambda implements Function1 {
    public final GiftCardListFragment fragment;
    public final View chipView;

    public FilterChipOneClick(GiftCardListFragment fragment, View chipView) {
        super(1 );
        this.fragment = fragment;
        this.chipView = chipView;
    }

    @Override
    public Object invoke(Object arg) {
        View it = (View)arg;
        // A null view fails here, so no filter is cleared for it.
        Intrinsics.checkNotNullParameter(it, "it");

        fragment.getViewModel().clearSideFilter();
        ((ChipGroup)this.chipView.findViewById(R.id.filters_placeholder)).removeView(it);
        // Called only after the side filter is cleared and the chip is gone.
        GiftCardListFragment.resetList(fragment, chipView);

        return Unit.INSTANCE;
    }
}
