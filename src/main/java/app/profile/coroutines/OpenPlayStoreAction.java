/*
 * Function that opens an app-store listing through a market: URI from a fragment. If the activity
 * cannot be started, it shows an error toast on that fragment's view.
 */
package app.profile.coroutines;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.toast.ToastType;
import views.ViewUtils;

public final class OpenPlayStoreAction extends Lambda implements Function0 {
    public final androidx.fragment.app.Fragment this$0;

    public OpenPlayStoreAction(androidx.fragment.app.Fragment submitEmailBottomSheetFragment) {
        super(0);
        this.this$0 = submitEmailBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        try {
            this.this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.gms")));
        } catch (Exception e) {
            // requireView throws IllegalStateException if the fragment has no view by then, and
            // that exception escapes the catch.
            View requireView = this.this$0.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
            ViewUtils.showToastNotification(requireView, new ToastNotificationModel(ToastType.ERROR, null, this.this$0.getString(com.exbito.app.R.string.error_happened)));
        }
        return Unit.INSTANCE;
    }
}
