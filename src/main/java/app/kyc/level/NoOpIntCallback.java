package app.kyc.level;

import aw.k_2;

import nv.m_2;

import zv.l_2;

public final class NoOpIntCallback extends k_2 implements l_2 {
   public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();

   public NoOpIntCallback() {
      super(1);
   }

   /**
    * The argument must be a Number. A null or other type throws before the int overload, which
    * ignores it.
    */
   @Override
   public Object invoke(Object value) {
      this.invoke(((Number) value).intValue());
      return m_2.a;
   }

   public void invoke(int it) {
   }
}
