/*
 * Single shared function object that takes a SoftwareSecondFactorStepsActivateFragment and runs
 * that fragment's onComplete callback, if one is set, at the moment invoke is called. The fragment
 * itself is not stored.
 */
package app.secondfactor.coroutines;

import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsActivateFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class UnjustifiedSilenceAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final UnjustifiedSilenceAction instance = new UnjustifiedSilenceAction();

    public UnjustifiedSilenceAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The cast throws ClassCastException for any other argument type, and the null check below
        // throws for null, so onComplete is read only from a real fragment.
        SoftwareSecondFactorStepsActivateFragment softwareSecondFactorStepsActivateFragment = (SoftwareSecondFactorStepsActivateFragment) o;
        Intrinsics.checkNotNullParameter(softwareSecondFactorStepsActivateFragment, "$this$unjustifiedSilence");
        kotlin.jvm.functions.Function0<Unit> function0 = softwareSecondFactorStepsActivateFragment.onComplete;
        Unit result;
        // With onComplete unset, the function returns null instead of Unit.INSTANCE; otherwise it runs
        // onComplete once.
        if (function0 != null) {
            function0.invoke();
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }
}
