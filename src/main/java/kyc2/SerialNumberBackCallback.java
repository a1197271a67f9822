/*
 * Back-press handler for the national card serial number fragment. Being created enabled, it takes
 * back presses while registered and ignores whether navigateUp succeeded.
 */
package kyc2;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.NationalCardSerialNumberFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class SerialNumberBackCallback extends OnBackPressedCallback {
    public final NationalCardSerialNumberFragment fragment;

    public SerialNumberBackCallback(NationalCardSerialNumberFragment nationalCardSerialNumberFragment) {
        super(true);
        this.fragment = nationalCardSerialNumberFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Back is handled by navigateUp() on this fragment's NavController, not by the default
        // behaviour.
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
