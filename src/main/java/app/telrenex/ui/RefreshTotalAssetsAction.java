package app.telrenex.ui;

import aw.k_2;
import nv.m_2;
import zv.l_2;

public final class RefreshTotalAssetsAction extends k_2 implements l_2 {
   public final TelreNexTotalAssetsView view;

   public RefreshTotalAssetsAction(TelreNexTotalAssetsView view) {
      super(1);
      this.view = view;
   }

   @Override
   public final Object invoke(Object value) {
      ((Boolean) value).booleanValue();
      this.view.binding.titleText.setText((CharSequence)this.view.totalAssetInMainFiatText);
      this.view.binding.subtitleText.setText((CharSequence)this.view.totalAssetInSecondaryText);
      return m_2.a;
   }
}
