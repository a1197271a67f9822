/*
 * Shows a warning toast carrying the error_change_keyboard_to_fa message on the fragment's view
 * whenever it is invoked, and returns Unit as a no-argument Kotlin function.
 */
package app.onboarding;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import views.ViewUtils;
import app.toast.ToastType;

public final class KeyboardWarningAction extends Lambda implements Function0 {

    public final OnboardingFinnotech1Fragment fragment;

    public KeyboardWarningAction(OnboardingFinnotech1Fragment fragment){
        super(0);
        this.fragment = fragment;
    }
    @Override
    public final Object invoke() {
        // requireView throws IllegalStateException if the fragment has no view, so invoke this
        // only while the view exists.
        View view = fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(view,"requireView()");
        // WARNING selects the warning icon and colors through ToastType.getNotificationStyle; the
        // second model argument is passed as null.
        ViewUtils.showToast(
                view,
                new ToastNotificationModel(
                        ToastType.WARNING,
                        null,
                        fragment.getString(R.string.error_change_keyboard_to_fa)));
        return Unit.INSTANCE;

    }
}
