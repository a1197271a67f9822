package app.telrenex.ui;

import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment;

/**
 * Fills in the dependencies of a NewTelreNexFragment after it is created.
 */
public interface NewPnlViewInjector {
    void inject(NewTelreNexFragment fragment);
}
