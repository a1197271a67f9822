package app.telrenex.ui;

import aw.k_2;
import nv.m_2;
import zv.a_2;

public final class ToggleAssetsAction extends k_2 implements a_2 {
   public final TelreNexTotalAssetsView view;

   public ToggleAssetsAction(TelreNexTotalAssetsView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final Object invoke() {
      // Throws through getUserSettings when userSettings was never set.
      this.view.getUserSettings().toggleShowAssets();
      return m_2.a;
   }
}
