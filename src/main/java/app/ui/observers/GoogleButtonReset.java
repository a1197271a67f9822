/*
 * A no-argument function object hides the progress on the Google login button in the held view. It
 * has no other effect, so it can run whenever that button's busy state should end.
 */
package app.ui.observers;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import views.ViewUtils;

/**
 * Hides the progress on the Google login button.
 */
public final class GoogleButtonReset extends Lambda implements Function0 {
    public final View view;

    @Override
    public final Object invoke() {
        MaterialButton materialButton = (MaterialButton) this.view.findViewById(R.id.login_with_google);
        // A missing button throws NullPointerException instead of skipping the reset.
        Intrinsics.checkNotNullExpressionValue(materialButton, "view.login_with_google");
        ViewUtils.hideProgress(materialButton);
        return Unit.INSTANCE;
    }

    public GoogleButtonReset(View view) {
        super(0);
        this.view = view;
    }
}
