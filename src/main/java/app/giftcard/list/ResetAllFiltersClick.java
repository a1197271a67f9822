/*
 * Chip click handler that clears the crypto filter in the fragment's view model, removes the
 * clicked chip from the filters_placeholder ChipGroup inside chipView, and then resets the
 * fragment's list.
 */
package app.giftcard.list;

import android.view.View;
import androidx.lifecycle.ViewModelKt;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;

import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment;
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class ResetAllFiltersClick extends Lambda implements Function1 {
    public final GiftCardListFragment fragment;
    public final View chipView;

    public ResetAllFiltersClick(GiftCardListFragment fragment, View chipView) {
        super(1 );
        this.fragment = fragment;
        this.chipView = chipView;
    }

    @Override
    public Object invoke(Object arg) {
        View it = (View)arg;
        // A null view fails this check, reported as it, before any filter changes.
        Intrinsics.checkNotNullParameter(it, "it");

        GiftCardListViewModel model = fragment.getViewModel();
        // launch in the view model scope with default context and start
        model.clearCryptoFilter();
        ((ChipGroup)this.chipView.findViewById(R.id.filters_placeholder)).removeView(it);
        // Runs only after the crypto filter is cleared and the chip removed.
        GiftCardListFragment.resetList(fragment, chipView);

        return Unit.INSTANCE;
    }
}
