/*
 * Opens the client's store listing from a fragment. It first tries a market link, then the same
 * listing as a web page, and shows an error toast if no installed activity accepts either. The
 * caller's updateAction runs right after whichever launch succeeds. It does not run when neither
 * link can be opened.
 */
package app.ext;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;

import app.toast.ToastType;

import views.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreLauncher {
    public static final void openAppStore(Fragment fragment, Function0<Unit> updateAction) {
        // requireActivity and requireView throw IllegalStateException when the fragment is not
        // attached or has no view, so call this only while it is shown.
        FragmentActivity requireActivity = fragment.requireActivity();
        View requireView = fragment.requireView();
        final class UpdateCallback extends Lambda<Unit> implements Function0<Unit> {
            public final Function0<Unit> $updateAction;

            @Override
            public final Unit invoke() {
                this.$updateAction.invoke();
                return Unit.INSTANCE;
            }

            public UpdateCallback(Function0<Unit> function0) {
                super(0);
                this.$updateAction = function0;
            }
        }
        final UpdateCallback updateCallback = new UpdateCallback(updateAction);
        Uri appStoreUri = Uri.parse("market://details?id=org.example.client");
        Uri webStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=org.example.client");
        Intent intent = new Intent("android.intent.action.VIEW", appStoreUri);
        // Serves as a flag: it stays null until an activity has been started.
        Unit unit = null;
        // resolveActivity returns null when no installed activity matches the intent, so
        // startActivity is only reached when a handler exists.
        if (intent.resolveActivity(requireActivity.getPackageManager()) != null) {
            requireActivity.startActivity(intent);
            updateCallback.invoke();
            unit = Unit.INSTANCE;
        }
        // No store app handles the market link: fall back to the web store page
        if (unit == null) {
            // The same VIEW intent is reused; setData swaps the market URI for the web URI.
            intent.setData(webStoreUri);
            if (intent.resolveActivity(requireActivity.getPackageManager()) != null) {
                requireActivity.startActivity(intent);
                // updateAction runs here as well as when the store-app link is handled.
                updateCallback.invoke();
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                // Reached only when neither URI resolves.
                ViewUtils.showToast(requireView, new ToastNotificationModel(ToastType.ERROR, null, "No app store available"));
            }
        }
    }
}
