/*
 * A one-argument callback, invoked with a non-null string, that shows the withdraw fragment's
 * amount input layout and hides its email notice; the string is only null-checked, never read.
 */
package app.withdraw.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ShowAmountInputHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WithdrawAmountFragment withdrawFragment;

    public ShowAmountInputHandler(WithdrawAmountFragment withdrawAmountFragment) {
        super(1);
        this.withdrawFragment = withdrawAmountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException, and a null one fails the
        // check, before any view changes.
        Intrinsics.checkNotNullParameter((String) obj, "it");
        ((ConstraintLayout) views.CachedViewsKt.findViewCached(this.withdrawFragment, R.id.amountInputLayout)).setVisibility(View.VISIBLE);
        ((ConstraintLayout) views.CachedViewsKt.findViewCached(this.withdrawFragment, R.id.emailNotice)).setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
