/*
 * A shared singleton Function1 that takes a Boolean, ignores it and returns Unit.
 */
package app.coroutines;

import kotlin.Unit;


public final class IgnoreBooleanLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final app.coroutines.IgnoreBooleanLambda INSTANCE = new IgnoreBooleanLambda();

    public IgnoreBooleanLambda() {
        super(1);
    }

    /**
     * The argument is still cast and unboxed, so a null or non-Boolean argument throws instead of
     * being ignored.
     */
    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        ((Boolean) p1).booleanValue();
        return Unit.INSTANCE;
    }
}
