package app.telrenex.ui;

import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;

/**
 * Single callback that hands over the TelreNexFragment; nothing else is declared.
 */
public interface TelreNexFragmentCallback {
   void bindFragment(TelreNexFragment fragment);
}
