package kyc2;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessGuideFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class LiveNessGuideBackCallback extends OnBackPressedCallback {
    public final LiveNessGuideFragment fragment;

    public LiveNessGuideBackCallback(LiveNessGuideFragment liveNessGuideFragment) {
        super(true);
        this.fragment = liveNessGuideFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // Back is handled by t() on what a5.a_2.I returns for this fragment, not by the default
        // behaviour.
        NavHostFragment.findNavController(this.fragment).t();
    }
}
