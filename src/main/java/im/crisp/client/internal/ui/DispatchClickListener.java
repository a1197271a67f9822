/*
 * Forwards a view click to one of two static ClickActionHandler methods, choosing by mode: 0 calls
 * dispatchAction, and any other value calls dispatchTarget, each with the stored owner and the
 * clicked view.
 */
package im.crisp.client.internal.ui;

import android.view.View;

public final class DispatchClickListener implements View.OnClickListener {

    public final ClickActionHandler owner;

    public final int mode;

    public DispatchClickListener(final ClickActionHandler owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ClickActionHandler.dispatchAction(owner, v);
                return;
            }
            default: {
                ClickActionHandler.dispatchTarget(owner, v);
                return;
            }
        }
    }
}
