package app.secondfactor.coroutines;

import com.exbito.app.R;

import h2.e0_2;

import nv.m_2;

import py.b0_2;

public final class SecondFactorNavOptions extends aw.k_2 implements zv.l_2 {
    public static final SecondFactorNavOptions instance = new SecondFactorNavOptions();

    public SecondFactorNavOptions() {
      super(1);
    }

  @Override
  public final Object invoke(Object o) {
    e0_2 options = (e0_2) o;
    b0_2.h(options, "$this$navOptions");
    // Pops up to secondFactorFragment, with PopUpToInclusive applied to that pop-up step.
    options.a(R.id.secondFactorFragment, PopUpToInclusive.instance);
    return m_2.a;
  }
}
