/*
 * Back-press handler for the liveness guide bottom sheet fragment, registered enabled so that it
 * takes back presses. It delegates to navigateUp() on the NavController found from the fragment
 * and ignores the boolean result.
 */
package kyc2;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessGuideBottomSheetFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class LiveNessGuideBackCallback extends OnBackPressedCallback {
    public final LiveNessGuideBottomSheetFragment fragment;

    public LiveNessGuideBackCallback(LiveNessGuideBottomSheetFragment liveNessGuideFragment) {
        super(true);
        this.fragment = liveNessGuideFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // Back navigates up from this fragment's destination, not by the default behaviour.
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
