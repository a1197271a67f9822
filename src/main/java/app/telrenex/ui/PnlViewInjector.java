package app.telrenex.ui;

/**
 * Receives a TelreNexTotalAssetsView so its dependencies are filled in after construction.
 */
public interface PnlViewInjector {
    void inject(TelreNexTotalAssetsView layout);
}
