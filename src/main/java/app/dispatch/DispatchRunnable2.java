package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DropdownMenuDelegate;
import app.ui.click.ControllerRef;
import app.widget.SnackbarHelper;

import com.exbito.app.R;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorDisableFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Runs one action on target, chosen by type. Target must have the class that its case casts to, or
 * a ClassCastException follows. Any type outside 0 to 7 reaches the final block, which treats
 * target as a View.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Iterates the set it was given. CameraSessionRegistry passes a fresh copy, so
                // later registry changes do not affect this loop.
                for (CaptureSession captureSession : (LinkedHashSet<CaptureSession>) this.target) {
                    captureSession.getStateCallback().onClosed(captureSession);
                }
                return;
            case 1:
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            case 2:
                ((com.google.android.exoplayer2.source.m_2) this.target).z();
                return;
            case 3:
                ((SsMediaSource) this.target).z();
                return;
            case 4: {
                ControllerRef controller = (ControllerRef) this.target;
                if (controller.primaryControls != null && controller.overflowControls != null) {
                    // Width left for controls after the view's left and right padding.
                    int availableWidth = controller.controlView.getWidth() - controller.controlView.getPaddingLeft() - controller.controlView.getPaddingRight();
                    // Move every overflowed control back to the primary bar; the last overflow child stays in place
                    while (controller.overflowControls.getChildCount() > 1) {
                        // Taking the second-to-last child and inserting it at primary index 0
                        // keeps the original order. For example, overflow [A, B, X] yields primary
                        // [A, B, ...] with X left behind.
                        int index = controller.overflowControls.getChildCount() - 2;
                        View child = controller.overflowControls.getChildAt(index);
                        controller.overflowControls.removeViewAt(index);
                        controller.primaryControls.addView(child, 0);
                    }
                    View overflowShowButton = controller.overflowShowButton;
                    if (overflowShowButton != null) {
                        overflowShowButton.setVisibility(View.GONE);
                    }
                    // The last primary child is never counted, because the loop stops before
                    // lastIndex.
                    int usedWidth = ControllerRef.getWidthWithMargins(controller.leadingView);
                    int lastIndex = controller.primaryControls.getChildCount() - 1;
                    for (int i = 0; i < lastIndex; i++) {
                        usedWidth += ControllerRef.getWidthWithMargins(controller.primaryControls.getChildAt(i));
                    }
                    // Example: available 300 and used 340. A 40-wide show button raises used to
                    // 380, so leading controls move out until used is at most 300.
                    if (usedWidth > availableWidth) {
                        View showButton = controller.overflowShowButton;
                        if (showButton != null) {
                            showButton.setVisibility(View.VISIBLE);
                            usedWidth += ControllerRef.getWidthWithMargins(controller.overflowShowButton);
                        }
                        // Collect leading controls until the rest fits into the available width
                        ArrayList<View> movedViews = new ArrayList<>();
                        // Only children before the last one can move. If removing all of them
                        // still does not fit, all of them move.
                        for (int i = 0; i < lastIndex; i++) {
                            View child = controller.primaryControls.getChildAt(i);
                            usedWidth -= ControllerRef.getWidthWithMargins(child);
                            movedViews.add(child);
                            if (usedWidth <= availableWidth) {
                                break;
                            }
                        }
                        if (!movedViews.isEmpty()) {
                            controller.primaryControls.removeViews(0, movedViews.size());
                            for (int i = 0; i < movedViews.size(); i++) {
                                // Inserting before the last overflow child keeps the moved views
                                // in order and keeps that child last.
                                int insertIndex = controller.overflowControls.getChildCount() - 1;
                                controller.overflowControls.addView(movedViews.get(i), insertIndex);
                            }
                        }
                        return;
                    }
                    View overflowView = controller.overflowView;
                    // The panel is hidden only if it is visible and not already hiding. The show
                    // animation is cancelled first so the two never run together.
                    if (overflowView != null && overflowView.getVisibility() == View.VISIBLE && !controller.overflowHideAnimator.isStarted()) {
                        controller.overflowShowAnimator.cancel();
                        controller.overflowHideAnimator.start();
                    }
                }
                return;
            }
            case 5: {
                DropdownMenuDelegate delegate = (DropdownMenuDelegate) this.target;
                boolean popupShowing = delegate.autoCompleteTextView.isPopupShowing();
                delegate.setEndIconChecked(popupShowing);
                delegate.wasPopupShowing = popupShowing;
                return;
            }
            case 6:
                ((im.crisp.client.internal.v.b_2.b_3) this.target).a();
                return;
            case 7: {
                SoftwareSecondFactorDisableFragment fragment = (SoftwareSecondFactorDisableFragment) this.target;
                View view = fragment.requireView();
                SnackbarHelper.showMessage(view, R.string.too_many_requests);
                return;
            }
        }
        // Default path: target is a View. Nothing happens if it has no such list.
        RecyclerView messagesList = (RecyclerView) ((View) this.target).findViewById(R.id.ticket_messages_list);
        if (messagesList != null) {
            messagesList.scrollToPosition(0);
        }
    }
}
