/*
 * Callback that takes an API result, which it only null-checks and otherwise ignores. It then
 * inflates the rating layout, shows it in a non-cancelable Material dialog and wires the rating
 * bar and close button. Last, it resizes and repositions the shown dialog's window. Window changes
 * follow show() so they act on the dialog's live window.
 */
package app.ticketing;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.dispatch.MultiCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the ticket rating dialog, anchored to the bottom of the screen,
 * once a result arrives.
 */
public final class RatingDialogLauncher extends Lambda<Unit> implements Function1<ApiResult<?>, Unit> {
    public final TicketDetailFragment owner;

    public RatingDialogLauncher(TicketDetailFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(ApiResult<?> result) {
        Intrinsics.checkNotNullParameter(result, "it");

        TicketDetailFragment host = owner;
        android.view.LayoutInflater inflater = host.getLayoutInflater();
        // A null parent with attach false gives a detached view, which the builder's setView then
        // places in the dialog.
        android.view.View dialogView = inflater.inflate(com.exbito.app.R.layout.ticket_dialog_rating, null, false);

        androidx.appcompat.app.AlertDialog.Builder builder =
                new MaterialAlertDialogBuilder(host.requireContext(), 0).setView(dialogView);
        // Back press and outside taps cannot dismiss it, so the close button below is the visible
        // way out.
        builder.setCancelable(false);
        Dialog dialog = builder.show();

        SimpleRatingBar rate = (SimpleRatingBar) dialogView.findViewById(com.exbito.app.R.id.rate);
        // The rating listener gets both the dialog view and the dialog itself.
        rate.setOnRatingBarChangeListener(new MultiCallback(dialogView, dialog, 10));

        ImageButton close = (ImageButton) dialogView.findViewById(com.exbito.app.R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());

        // Full width, wrapped height, anchored to the bottom with the background dimmed.
        Window window = dialog.getWindow();
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            Window window3 = dialog.getWindow();
            WindowManager.LayoutParams lp = window3 != null ? window3.getAttributes() : null;
            if (lp != null) {
                lp.gravity = Gravity.BOTTOM;
                // This assignment replaces every existing window flag with just the dim-behind
                // flag rather than adding to them.
                lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            }
            // Gravity and flags take effect only once the attributes are written back to the
            // window.
            window2.setAttributes(lp);
        }
        return Unit.INSTANCE;
    }
}
