/*
 * Back-press handler for the alpha reality requirement fragment that pops the navigation back
 * stack down to advanceVerificationFlowFragment.
 */
package kyc2;

import androidx.activity.OnBackPressedCallback;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.AlphaRealityRequirementFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class AlphaRealityBackCallback extends OnBackPressedCallback {
    public final AlphaRealityRequirementFragment fragment;

    public AlphaRealityBackCallback(AlphaRealityRequirementFragment alphaRealityRequirementFragment) {
        super(true);
        this.fragment = alphaRealityRequirementFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // Passing false keeps advanceVerificationFlowFragment itself on the stack as the visible
        // destination. The boolean result, false when nothing was popped, is ignored.
        NavHostFragment.findNavController(this.fragment).popBackStack(R.id.advanceVerificationFlowFragment, false);
    }
}
