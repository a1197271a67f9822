/*
 * Back-press handler for ClassicNationalCardFragment that sends every back press it receives to
 * the fragment's NavController as a navigate-up.
 */
package kyc.classic.callbacks;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicNationalCardFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class NationalCardBackCallback extends OnBackPressedCallback {

    public final ClassicNationalCardFragment nationalCardFragment;

    public NationalCardBackCallback(final ClassicNationalCardFragment nationalCardFragment) {
        // Passing true starts the callback enabled, so it intercepts back presses as soon as it is
        // added to a dispatcher.
        super(true);
        this.nationalCardFragment = nationalCardFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // navigate up from the national card screen
        NavHostFragment.findNavController(nationalCardFragment).navigateUp();
    }

}
