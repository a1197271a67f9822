package app.withdraw.listeners;

import nv.m_2;

/**
 * Zero-argument action that does nothing and returns m_2.a; share INSTANCE instead of creating new
 * ones.
 */
public final class EmptyAction extends aw.k_2 implements zv.a_2 {
  public static final EmptyAction INSTANCE = new EmptyAction();

  public EmptyAction() {
    super(0);
  }

  @Override public final Object invoke() {
    return m_2.a;
  }
}
