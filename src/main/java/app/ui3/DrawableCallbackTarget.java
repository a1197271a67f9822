package app.ui3;

import android.graphics.drawable.Drawable;

/**
 * Passes only the final drawable to the callback. The two other target callbacks are ignored.
 */
public final class DrawableCallbackTarget implements f4.b_2 {
    public final zv.l_2 callback;

    @Override // f4.b_2
    public final void e(Drawable drawable) {
    }

    @Override // f4.b_2
    public final void d(Drawable drawable) {
    }

    @Override // f4.b_2
    public final void c(Drawable result) {
        py.b0_2.h(result, "result");
        this.callback.invoke(result);
    }

    public DrawableCallbackTarget(zv.l_2 callback) {
        this.callback = callback;
    }
}
