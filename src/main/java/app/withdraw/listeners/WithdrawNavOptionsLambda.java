/*
 * Builds navigation options that pop the back stack up to and including the withdrawFragment
 * destination, by combining popUpTo with PopUpToInclusiveLambda. One shared INSTANCE serves every
 * caller, since it holds no state.
 */
package app.withdraw.listeners;

import androidx.navigation.NavOptionsBuilder;

import com.exbito.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WithdrawNavOptionsLambda extends Lambda<Unit> implements Function1<NavOptionsBuilder, Unit> {
    public final static WithdrawNavOptionsLambda INSTANCE = new WithdrawNavOptionsLambda();

    public WithdrawNavOptionsLambda() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(NavOptionsBuilder builder) {
        NavOptionsBuilder navOptionsBuilder = builder;
        Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navOptions");
        // Because the pop is inclusive, after navigating with these options Back does not return
        // to the withdraw fragment.
        navOptionsBuilder.popUpTo(R.id.withdrawFragment, PopUpToInclusiveLambda.INSTANCE);
        return Unit.INSTANCE;
    }
}
