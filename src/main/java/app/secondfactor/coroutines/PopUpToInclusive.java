/*
 * Function object applied to a PopUpToBuilder from a popUpTo block, so that the target destination
 * is popped as well. SecondFactorNavOptions passes it when building its options, and invoke always
 * returns Unit.
 */
package app.secondfactor.coroutines;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class PopUpToInclusive extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final PopUpToInclusive instance = new PopUpToInclusive();

  public PopUpToInclusive() {
    super(1);
  }

  @Override
  public final Object invoke(Object o) {
    PopUpToBuilder builder = (PopUpToBuilder) o;
    // A null builder throws here, before setInclusive is reached.
    Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
    // Sets inclusive on the popUpTo builder; one shared instance serves every caller.
    builder.setInclusive(true);
    return Unit.INSTANCE;
  }
}
