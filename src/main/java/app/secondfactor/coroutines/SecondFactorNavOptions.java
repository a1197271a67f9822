/*
 * Function object for a navOptions block that pops the back stack up to secondFactorFragment.
 * Because of PopUpToInclusive, that secondFactorFragment entry is removed too.
 */
package app.secondfactor.coroutines;

import com.exbito.app.R;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SecondFactorNavOptions extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SecondFactorNavOptions instance = new SecondFactorNavOptions();

    public SecondFactorNavOptions() {
      super(1);
    }

  @Override
  public final Object invoke(Object o) {
    NavOptionsBuilder options = (NavOptionsBuilder) o;
    // A null builder throws here, before any option is set.
    Intrinsics.checkNotNullParameter(options, "$this$navOptions");
    options.popUpTo(R.id.secondFactorFragment, PopUpToInclusive.instance);
    return Unit.INSTANCE;
  }
}
