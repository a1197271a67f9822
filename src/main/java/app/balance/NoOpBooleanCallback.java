/*
 * Shared one-argument function that casts its argument to Boolean, unboxes it and returns Unit
 * with no other effect; a non-Boolean argument fails the cast with ClassCastException.
 */
package app.balance;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class NoOpBooleanCallback extends Lambda implements Function1 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    public NoOpBooleanCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        ((Boolean) it).booleanValue();
        return Unit.INSTANCE;
    }
}
