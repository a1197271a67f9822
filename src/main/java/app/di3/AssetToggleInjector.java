/*
 * Fills a TelreNexTotalAssetsView with user settings and with a new asset toggle manager built
 * from those settings and a new HideBalanceTransformation, using only the application component.
 */
package app.di3;

import io.nordadex.stadroid.util.ShowAssetToggleManager;
import app.telrenex.ui.TelreNexTotalAssetsView;
import app.ui4.HideBalanceTransformation;

public final class AssetToggleInjector extends ChatEntryPointBase {
    public final AppComponent component;

    public AssetToggleInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(TelreNexTotalAssetsView telreNexTotalAssetsView) {
        // This matches FragmentInjectorImpl.newShowAssetToggleManager, so change the two together.
        telreNexTotalAssetsView.showAssetToggleManager = new ShowAssetToggleManager(component.provideUserSettings(), new HideBalanceTransformation());
        telreNexTotalAssetsView.userSettings = component.provideUserSettings();
    }
}
