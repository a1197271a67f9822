package app.telrenex.ui;

import aw.k_2;
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;
import nv.m_2;
import zv.l_2;

public final class TelreNexTabSelectAction extends k_2 implements l_2 {
   public final TelreNexFragment fragment;

   public TelreNexTabSelectAction(TelreNexFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      // The argument must be a Number holding the tab index; any other type throws
      // ClassCastException.
      int index = ((Number) value).intValue();
      TelreNexFragment fragment = this.fragment;
      // Touches the static field so the fragment class is initialised
      int stable = TelreNexFragment.STABLE;
      // Each selection builds a new reloader carrying that index.
      DataAgainReloader reloader = new DataAgainReloader(index, this.fragment, null);
      androidx.activity.s_2.O(ni.b_2.j(fragment), null, null, reloader, 3);
      return m_2.a;
   }
}
