/*
 * Singleton one-argument function that unboxes its argument as a Number through intValue, discards
 * the result and returns Unit; a null or non-Number argument throws.
 */
package kyc.classic.callbacks;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SelectFirstTabAction extends Lambda implements Function1 {
    public static final SelectFirstTabAction INSTANCE = new SelectFirstTabAction();

    public SelectFirstTabAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
