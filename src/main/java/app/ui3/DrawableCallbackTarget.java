package app.ui3;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes only the final drawable to the callback. The two other target callbacks are ignored.
 */
public final class DrawableCallbackTarget implements coil.target.Target {
    public final kotlin.jvm.functions.Function1 callback;

    @Override // coil.target.Target
    public final void e(Drawable drawable) {
    }

    @Override // coil.target.Target
    public final void d(Drawable drawable) {
    }

    @Override // coil.target.Target
    public final void c(Drawable result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.callback.invoke(result);
    }

    public DrawableCallbackTarget(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }
}
