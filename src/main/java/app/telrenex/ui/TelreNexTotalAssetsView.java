/*
 * Builds the total-assets summary card. The constructor inflates a data-binding layout, feeds it
 * the supplied LiveData sources and lifecycle owner, and adds its root to this layout. The
 * show-asset toggle manager and UserSettings are assigned after the fields are created and are
 * read through getters that throw while they are still null. The toggle manager observes the
 * owner's lifecycle, receives six bound views and calls RefreshTotalAssetsAction, which rewrites
 * the title and subtitle from the two cached strings. The binding's retry callback is
 * ToggleAssetsAction, which flips the show-assets setting.
 */
package app.telrenex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import app.databinding.BalanceSummaryBinding;
import app.databinding.PnlBinding;
import app.observers.FragmentObserver2;
import app.observers.ResultObserver;

import com.exbito.app.R;

import io.nordadex.stadroid.util.ShowAssetToggleManager;
import io.nordadex.stadroid.util.UserSettings;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class TelreNexTotalAssetsView extends ComponentHostLayout {
   public final LiveData<Currency> criterionCurrency;
   public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
   public PnlBinding binding;
   public ShowAssetToggleManager showAssetToggleManager;
   /**
    * Cached display strings, empty until assigned; the constructor and RefreshTotalAssetsAction
    * both copy them into the title and subtitle views.
    */
   public String totalAssetInMainFiatText = "";
   public String totalAssetInSecondaryText = "";
   public UserSettings userSettings;
   public static final int DEFAULT_INDEX = 0;

   public TelreNexTotalAssetsView(Context context, LiveData totalAssetInMainFiat, LiveData mainFiatSymbol, LiveData totalAssetInSecondaryCryptocurrency, LiveData totalAssetInMainCryptocurrency, LiveData lossData, LiveData profitData, LiveData criterionCurrency, LiveData assetsAreLoaded, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      super(context, (AttributeSet)null, 0);
      new LinkedHashMap();
      // Each check fails at once if the argument is null and names that argument in the exception.
      Intrinsics.checkNotNullParameter(totalAssetInMainFiat, "totalAssetInMainFiat");
      Intrinsics.checkNotNullParameter(mainFiatSymbol, "mainFiatSymbol");
      Intrinsics.checkNotNullParameter(totalAssetInSecondaryCryptocurrency, "totalAssetInSecondaryCryptocurrency");
      Intrinsics.checkNotNullParameter(totalAssetInMainCryptocurrency, "totalAssetInMainCryptocurrency");
      Intrinsics.checkNotNullParameter(criterionCurrency, "criterionCurrency");
      Intrinsics.checkNotNullParameter(assetsAreLoaded, "assetsAreLoaded");
      Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
      this.criterionCurrency = criterionCurrency;
      this.lifecycleOwner = lifecycleOwner;
      LayoutInflater inflater = LayoutInflater.from(context);
      // Inflated with no parent and not attached, so the root has to be added explicitly at the
      // end of the constructor.
      BalanceSummaryBinding inflated = (BalanceSummaryBinding)DataBindingUtil.inflate(inflater, R.layout.view_manage_pnl_total_assets, null, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context))");
      inflated.setPnlPercent(totalAssetInMainFiat);
      inflated.setTitle(mainFiatSymbol);
      inflated.setFiatText(totalAssetInSecondaryCryptocurrency);
      inflated.setPnlText(totalAssetInMainCryptocurrency);
      inflated.setLoss(lossData);
      inflated.setProfit(profitData);
      inflated.setCurrency(criterionCurrency);
      inflated.setVisible(assetsAreLoaded);
      inflated.setRetryCallback(new ToggleAssetsAction(this));
      // With a lifecycle owner set, the binding observes the LiveData variables itself and stops
      // when the owner is destroyed.
      inflated.setLifecycleOwner(lifecycleOwner);
      this.binding = inflated;
      // Both observers are registered against lifecycleOwner, so they get values only while it is
      // at least started and are removed when it is destroyed.
      lossData.observe(lifecycleOwner, new ResultObserver(context, this, 3));
      profitData.observe(lifecycleOwner, new FragmentObserver2(context, this, 2));
      // Initial fill of the title and subtitle from the cached strings; later updates come through
      // RefreshTotalAssetsAction.
      this.binding.titleText.setText((CharSequence)this.totalAssetInMainFiatText);
      this.binding.subtitleText.setText((CharSequence)this.totalAssetInSecondaryText);
      // showAssetToggleManager must already be assigned at this point; if it is still null, the
      // getter throws and construction fails.
      lifecycleOwner.getLifecycle().addObserver(this.getShowAssetToggleManager());
      ShowAssetToggleManager toggleManager = this.getShowAssetToggleManager();
      // Six views from the binding are handed to the toggle manager in this order.
      View[] views = new View[]{(View)this.binding.labelText, (View)this.binding.dateText, (View)this.binding.changeText, (View)this.binding.titleText, (View)this.binding.subtitleText, (View)this.binding.closeButton};
      toggleManager.bindViews(views);
      this.getShowAssetToggleManager().listener = new RefreshTotalAssetsAction(this);
      // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
      this.addView(this.binding.getRoot(), -1, -2);
   }

   /**
    * Accessor in lateinit style: returns the field, or throws UninitializedPropertyAccessException
    * when it is null; the throw null after that call is never reached.
    */
   public final ShowAssetToggleManager getShowAssetToggleManager() {
      ShowAssetToggleManager manager = this.showAssetToggleManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("showAssetToggleManager");
         throw null;
      }

      return manager;
   }

   /**
    * Same pattern as the toggle-manager getter; ToggleAssetsAction calls this getter, so tapping
    * retry before assignment throws.
    */
   public final UserSettings getUserSettings() {
      UserSettings settings = this.userSettings;
      if (settings == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userSettings");
         throw null;
      }

      return settings;
   }

   /**
    * Rejects null, so a value set through this setter keeps the getter from throwing.
    */
   public final void setShowAssetToggleManager(ShowAssetToggleManager manager) {
      Intrinsics.checkNotNullParameter(manager, "<set-?>");
      this.showAssetToggleManager = manager;
   }

   public final void setUserSettings(UserSettings settings) {
      Intrinsics.checkNotNullParameter(settings, "<set-?>");
      this.userSettings = settings;
   }
}
