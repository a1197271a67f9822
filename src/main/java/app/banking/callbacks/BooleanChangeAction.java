/*
 * Singleton one-argument function that unboxes its argument as a Boolean, discards the value and
 * returns Unit; a null or non-Boolean argument throws.
 */
package app.banking.callbacks;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BooleanChangeAction extends Lambda implements Function1 {
    public static final BooleanChangeAction INSTANCE = new BooleanChangeAction();

    public BooleanChangeAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
