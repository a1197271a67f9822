package app.telrenex.ui;

/**
 * Receives a PnlLayout so its dependencies are filled in after construction.
 */
public interface PnlViewInjector {
    void inject(PnlLayout layout);
}
