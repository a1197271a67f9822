package trade;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument function that does nothing and returns Unit. It holds no state, so one shared
 * instance serves every caller.
 */
public final class NoOpThunk extends Lambda implements Function0 {
    public static final NoOpThunk INSTANCE = new NoOpThunk();

    public NoOpThunk() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
