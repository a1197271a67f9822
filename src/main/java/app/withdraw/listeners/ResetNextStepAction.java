/*
 * Zero-argument callback that requests a withdrawal quote from the fragment's withdraw view model,
 * then disables the next-step button under the given view. NextStepClickHandler wires it to the
 * Yes button of the high-commission dialog.
 */
package app.withdraw.listeners;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import views.ViewUtils;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetNextStepAction extends Lambda implements Function0 {
    public final WithdrawFragment $fragment;
    public final View $view;

    public ResetNextStepAction(WithdrawFragment withdrawFragment, View view) {
        super(0);
        this.$fragment = withdrawFragment;
        this.$view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public void invoke2() {
        this.$fragment.getWithdrawViewModel().quoteWithdraw();
        // The button is disabled right after the quote request so it cannot start another quote
        // meanwhile. The view must contain next_step, because the following null check throws
        // otherwise.
        MaterialButton next_step = (MaterialButton) this.$view.findViewById(R.id.next_step);
        Intrinsics.checkNotNullExpressionValue(next_step, "view.next_step");
        ViewUtils.disableButton(next_step);
    }
}
