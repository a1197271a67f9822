/*
 * Keeps the authentication screen's toolbar title in step with navigation. On each destination
 * change it looks up the toolbar and its title text view in the activity and sets the
 * destination's label as the text.
 */
package app.auth2;

import com.exbito.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import io.nordadex.stadroid.authentication.AuthenticationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AuthToolbarTitleListener implements NavController.OnDestinationChangedListener {
    public final AuthenticationActivity activity;

    public AuthToolbarTitleListener(AuthenticationActivity authenticationActivity) {
        this.activity = authenticationActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, android.os.Bundle arguments) {
        // The toolbar and title are looked up again on every change rather than cached. A
        // destination with no label passes null to setText, which leaves the title empty.
        AuthenticationActivity authenticationActivity = this.activity;
        // These Kotlin checks throw at once if the activity, controller or destination is null.
        // The controller is checked but otherwise unused.
        Intrinsics.checkNotNullParameter(authenticationActivity, "this$0");
        Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        ((MaterialTextView) ((MaterialToolbar) authenticationActivity.findViewById(R.id.toolbar))
                .findViewById(R.id.toolbar_title)).setText(destination.getLabel());
    }
}
