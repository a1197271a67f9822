/*
 * Takes a Boolean and returns Unit with no other effect; the stateless INSTANCE can be shared.
 * Unboxing makes a null argument throw NullPointerException.
 */
package app.banking.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanHandler extends Lambda implements Function1 {
    public static final NoOpBooleanHandler INSTANCE = new NoOpBooleanHandler();

    public NoOpBooleanHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Boolean bool = (Boolean) o;
        bool.booleanValue();
        return Unit.INSTANCE;
    }
}
