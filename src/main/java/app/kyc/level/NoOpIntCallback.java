/*
 * Shared one-argument function that unboxes a Number to an int, passes it to an empty int overload
 * and returns Unit.
 */
package app.kyc.level;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class NoOpIntCallback extends Lambda implements Function1 {
   public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();

   public NoOpIntCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // A value that is not a Number fails the cast with ClassCastException.
      this.invoke(((Number) value).intValue());
      return Unit.INSTANCE;
   }

   public void invoke(int it) {
   }
}
