package app.auth2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import io.nordadex.stadroid.authentication.AuthenticationActivity;
import io.nordadex.stadroid.authentication.Hilt_AuthenticationActivity;

public final class AuthContextReceiver implements OnContextAvailableListener {
    public final Hilt_AuthenticationActivity activity;

    public AuthContextReceiver(Hilt_AuthenticationActivity hilt_AuthenticationActivity) {
        this.activity = hilt_AuthenticationActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AuthenticationActivity hilt_AuthenticationActivity = this.activity;
        // The flag is set before inject runs. Injection therefore happens at most once, and a
        // failing inject is not retried.
        if (!hilt_AuthenticationActivity.injected2) {
            hilt_AuthenticationActivity.injected2 = true;
            ((AuthActivityInjector) hilt_AuthenticationActivity.generatedComponent()).inject((AuthenticationActivity) hilt_AuthenticationActivity);
        }
    }
}
