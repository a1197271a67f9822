package app.auth2;

import com.exbito.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import h2.NavController;
import h2.NavDestination;

import io.nordadex.stadroid.authentication.AuthenticationActivity;

import py.Intrinsics;

public final class AuthToolbarTitleListener implements NavController.b_2 {
    public final AuthenticationActivity activity;

    public AuthToolbarTitleListener(AuthenticationActivity authenticationActivity) {
        this.activity = authenticationActivity;
    }

    /**
     * Runs on every destination change and sets the toolbar title text from the new destination,
     * so the title always follows the current screen.
     */
    @Override
    public final void a(NavController navController, NavDestination destination) {
        AuthenticationActivity authenticationActivity = this.activity;
        Intrinsics.h(authenticationActivity, "this$0");
        Intrinsics.h(navController, "<anonymous parameter 0>");
        Intrinsics.h(destination, "destination");
        ((MaterialTextView) ((MaterialToolbar) authenticationActivity.findCachedViewById(R.id.toolbar))
                .findViewById(R.id.toolbar_title)).setText(destination.g);
    }
}
