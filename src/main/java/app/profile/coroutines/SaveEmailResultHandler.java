/*
 * One-argument callback that receives whether an email save succeeded on a
 * SubmitEmailBottomSheetFragment. While the fragment is added, true shows a success toast and
 * false an error toast. The form is re-enabled in every case.
 */
package app.profile.coroutines;

import android.view.View;

import app.toast.ToastType;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;

import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;

import kotlin.Unit;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

public final class SaveEmailResultHandler extends Lambda implements Function1 {
    public final SubmitEmailBottomSheetFragment $fragment;

    public SaveEmailResultHandler(SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment) {
        super(1);
        this.$fragment = submitEmailBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed to a boolean, so a null value would throw NullPointerException.
        boolean saved = (Boolean) obj;
        // requireView throws when the fragment has no view, so toasts are shown only while it is
        // added.
        if (this.$fragment.isAdded()) {
            if (saved) {
                View view = this.$fragment.requireView();
                ViewUtils.showToast(view, new ToastNotificationModel(ToastType.SUCCESS, null, this.$fragment.getString(R.string.saved_successfully)));
            } else {
                View view = this.$fragment.requireView();
                ViewUtils.showToast(view, new ToastNotificationModel(ToastType.ERROR, null, this.$fragment.getString(R.string.failed_to_save)));
            }
        }
        // This runs outside the isAdded check, so the form is re-enabled even when no toast could
        // be shown.
        this.$fragment.setFormEnabled(true);
        return Unit.INSTANCE;
    }
}
