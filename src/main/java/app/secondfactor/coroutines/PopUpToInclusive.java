package app.secondfactor.coroutines;

import h2.n0_2;

import nv.m_2;

import py.b0_2;

public final class PopUpToInclusive extends aw.k_2 implements zv.l_2 {
  public static final PopUpToInclusive instance = new PopUpToInclusive();

  public PopUpToInclusive() {
    super(1);
  }

  @Override
  public final Object invoke(Object o) {
    n0_2 builder = (n0_2) o;
    b0_2.h(builder, "$this$popUpTo");
    // Sets a to true on the popUpTo builder; one shared instance serves every caller.
    builder.a = true;
    return m_2.a;
  }
}
