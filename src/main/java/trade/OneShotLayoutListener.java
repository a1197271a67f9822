/*
 * Fires its callback once: on the first layout change it unregisters itself from the view, then
 * passes that view to the callback.
 */
package trade;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
    public final Function1 callback;

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing the listener before invoking the callback means a layout triggered by the
        // callback cannot reach this listener again.
        view.removeOnLayoutChangeListener(this);
        this.callback.invoke(view);
    }

    public OneShotLayoutListener(Function1 callback) {
        this.callback = callback;
    }
}
