/*
 * Stateless builder block for Navigation's popUpTo that sets inclusive, so the target destination
 * itself is also popped from the back stack; the single INSTANCE is shared.
 */
package app.giftcard.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PopUpToInclusive extends Lambda implements Function1 {
    public static final PopUpToInclusive INSTANCE = new PopUpToInclusive();

    public PopUpToInclusive() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        androidx.navigation.PopUpToBuilder builder = (androidx.navigation.PopUpToBuilder) o;
        Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
        builder.setInclusive(true);
        return Unit.INSTANCE;
    }

}
