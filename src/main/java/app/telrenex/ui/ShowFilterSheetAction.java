package app.telrenex.ui;

import aw.k_2;
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;
import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment;
import nv.m_2;
import zv.a_2;

public final class ShowFilterSheetAction extends k_2 implements a_2 {
   public final TelreNexFragment fragment;

   public ShowFilterSheetAction(TelreNexFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // The sheet is shown on the fragment's child fragment manager, with no tag.
      new TelreNexFilterBottomSheetFragment().show(this.fragment.getChildFragmentManager(), (String)null);
      return m_2.a;
   }
}
