/*
 * Adapter that lets a no-argument retry action be used where a one-argument Integer callback is
 * expected.
 */
package app.ticketing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fires [onRetry], ignoring the int argument it is called with.
 */
public final class RetryCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final Function0<Unit> onRetry;

    public RetryCallback(Function0<Unit> onRetry) { super(1); this.onRetry = onRetry; }

    @Override
    public Unit invoke(Integer ignored) {
        // A null argument works too, since it is never read.
        onRetry.invoke();
        return Unit.INSTANCE;
    }
}
