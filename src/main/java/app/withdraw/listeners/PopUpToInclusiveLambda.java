/*
 * Configures the popUpTo step of navigation options so that the destination being popped to is
 * itself removed from the back stack. One shared INSTANCE serves every caller, since the lambda
 * keeps no state.
 */
package app.withdraw.listeners;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PopUpToInclusiveLambda extends Lambda<Unit> implements Function1<PopUpToBuilder, Unit> {
    public static final PopUpToInclusiveLambda INSTANCE = new PopUpToInclusiveLambda();

    public PopUpToInclusiveLambda() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(PopUpToBuilder builder) {
        PopUpToBuilder popUpToBuilder = builder;
        Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
        // Setting inclusive to true removes the target entry as well, not just the entries above
        // it.
        popUpToBuilder.setInclusive(true);
        return Unit.INSTANCE;
    }
}
