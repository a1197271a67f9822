/*
 * Jumps the withdraw fragment's ViewPager2, found by the container id, to page index 0 each time
 * the function is invoked with Unit.
 */
package app.withdraw.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoToFirstPageAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final WithdrawFragment $fragment;

    public GoToFirstPageAction(WithdrawFragment withdrawFragment) {
        super(1);
        this.$fragment = withdrawFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Unit unit) {
        invoke2(unit);
        return Unit.INSTANCE;
    }

    /**
     * Returns without effect when the fragment has no view or the pager is absent, so a call after
     * the view is gone does not throw.
     */
    public void invoke2(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        ViewPager2 viewPager2 = null;
        View view = this.$fragment.getView();
        if (view != null) {
            viewPager2 = (ViewPager2) view.findViewById(R.id.container);
        }
        if (viewPager2 == null) {
            return;
        }
        // setCurrentItem with only an index uses ViewPager2's smooth-scrolling change.
        viewPager2.setCurrentItem(0);
    }
}
