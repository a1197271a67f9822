/*
 * Back-press handler for ClassicMethodRequirementFragment that turns each back press it receives
 * into a navigate-up on the fragment's NavController.
 */
package kyc.classic.callbacks;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicMethodRequirementFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class RequirementBackCallback extends OnBackPressedCallback {

    public final ClassicMethodRequirementFragment requirementFragment;

    public RequirementBackCallback(final ClassicMethodRequirementFragment requirementFragment) {
        // The true argument enables the callback from construction, so the default back behaviour
        // is bypassed while it is registered.
        super(true);
        this.requirementFragment = requirementFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // navigate up from the requirement screen
        NavHostFragment.findNavController(requirementFragment).navigateUp();
    }
}
