/*
 * Boolean callback that does nothing; the shared INSTANCE can stand wherever a Function1<Boolean,
 * Unit> is needed.
 */
package app.charity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final NoOpBooleanHandler INSTANCE = new NoOpBooleanHandler();

    @Override
    public Unit invoke(Boolean bool) {
        // Unboxing still runs, so a null argument throws NullPointerException.
        bool.booleanValue();
        return Unit.INSTANCE;
    }

    public NoOpBooleanHandler() {
        super(1);
    }
}
