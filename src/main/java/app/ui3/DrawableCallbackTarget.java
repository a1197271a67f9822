/*
 * Coil target that passes a successfully loaded Drawable to a callback; start and error events are
 * ignored, so the callback runs only on success.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableCallbackTarget implements coil.target.Target {
    public final kotlin.jvm.functions.Function1 callback;

    @Override // coil.target.Target
    public final void onStart(Drawable drawable) {
    }

    @Override // coil.target.Target
    public final void onError(Drawable drawable) {
    }

    @Override // coil.target.Target
    public final void onSuccess(Drawable result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.callback.invoke(result);
    }

    public DrawableCallbackTarget(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }
}
