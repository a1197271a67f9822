package app.secondfactor.coroutines;

import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsActivateFragment;

import nv.m_2;

import py.b0_2;

public final class UnjustifiedSilenceAction extends aw.k_2 implements zv.l_2 {
    public static final UnjustifiedSilenceAction instance = new UnjustifiedSilenceAction();

    public UnjustifiedSilenceAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        SoftwareSecondFactorStepsActivateFragment softwareSecondFactorStepsActivateFragment = (SoftwareSecondFactorStepsActivateFragment) o;
        b0_2.h(softwareSecondFactorStepsActivateFragment, "$this$unjustifiedSilence");
        zv.a_2<m_2> function0 = softwareSecondFactorStepsActivateFragment.onComplete;
        m_2 result;
        // With onComplete unset, the function returns null instead of m_2.a; otherwise it runs
        // onComplete once.
        if (function0 != null) {
            function0.invoke();
            result = m_2.a;
        } else {
            result = null;
        }
        return result;
    }
}
