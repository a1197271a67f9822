/*
 * Provides a one-argument function that takes a Boolean, unboxes it, discards it and returns Unit;
 * INSTANCE is one shared ready-made instance.
 */
package app.ticketing;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BooleanNoOpLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final BooleanNoOpLambda INSTANCE = new BooleanNoOpLambda();

    public BooleanNoOpLambda() {
        super(1);
    }

    @Override
    public final Unit invoke(Boolean value) {
        ((Boolean) value).booleanValue();
        return Unit.INSTANCE;
    }
}
