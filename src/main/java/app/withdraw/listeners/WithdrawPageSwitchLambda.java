/*
 * Reacts to an event with no payload by moving the withdraw fragment's ViewPager2 to the item at
 * index 2 and showing the error_expired_try_later message in a snackbar.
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
import app.widget.SnackbarHelper;

public final class WithdrawPageSwitchLambda extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final WithdrawFragment fragment;

    public WithdrawPageSwitchLambda(WithdrawFragment withdrawFragment) {
        super(1);
        this.fragment = withdrawFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        ViewPager2 viewPager2 = null;
        // Only the pager lookup tolerates a missing view. The snackbar step uses requireView, so
        // this must run while the fragment's view exists.
        View view = this.fragment.getView();
        if (view != null) {
            viewPager2 = (ViewPager2) view.findViewById(R.id.container);
        }
        if (viewPager2 != null) {
            // Indexes are zero-based, so this is the third page, and ViewPager2 animates the
            // change by default.
            viewPager2.setCurrentItem(2);
        }
        View requireView = this.fragment.requireView();
        SnackbarHelper.showSnackbar(requireView, "requireView()", R.string.error_expired_try_later, requireView);
        return Unit.INSTANCE;
    }
}
