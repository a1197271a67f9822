package trade;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Calls the callback once, on the first layout change. The listener removes itself first, so a
 * relayout caused by the callback does not call it again.
 */
public final class SingleUseLayoutListener implements View.OnLayoutChangeListener {
    public final Function1 callback;

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.removeOnLayoutChangeListener(this);
        this.callback.invoke(view);
    }

    public SingleUseLayoutListener(Function1 function1) {
        this.callback = function1;
    }
}
