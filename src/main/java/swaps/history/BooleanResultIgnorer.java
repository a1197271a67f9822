/*
 * Shared one-argument function that unboxes its argument as a Boolean, drops the value and returns
 * Unit; a non-Boolean throws ClassCastException and null throws NullPointerException.
 */
package swaps.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanResultIgnorer extends Lambda implements Function1 {
    public static final BooleanResultIgnorer INSTANCE = new BooleanResultIgnorer();

    public BooleanResultIgnorer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
