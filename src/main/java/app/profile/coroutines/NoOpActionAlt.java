package app.profile.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Behaves exactly like NoOpAction: no arguments, no effect, returns Unit.
 */
public final class NoOpActionAlt extends Lambda implements Function0 {
    public static final NoOpActionAlt INSTANCE = new NoOpActionAlt();

    public NoOpActionAlt() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
