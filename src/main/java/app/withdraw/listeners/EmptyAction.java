package app.withdraw.listeners;

import kotlin.Unit;

/**
 * Zero-argument action that does nothing and returns Unit.INSTANCE; share INSTANCE instead of creating new
 * ones.
 */
public final class EmptyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final EmptyAction INSTANCE = new EmptyAction();

  public EmptyAction() {
    super(0);
  }

  @Override public final Object invoke() {
    return Unit.INSTANCE;
  }
}
