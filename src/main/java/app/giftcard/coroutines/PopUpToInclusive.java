package app.giftcard.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton used as a popUpTo builder block. It only sets the builder's field a to true.
 */
public final class PopUpToInclusive extends Lambda implements Function1 {
    public static final PopUpToInclusive INSTANCE = new PopUpToInclusive();

    public PopUpToInclusive() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        h2.n0_2 builder = (h2.n0_2) o;
        Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
        builder.a = true;
        return Unit.INSTANCE;
    }

}
