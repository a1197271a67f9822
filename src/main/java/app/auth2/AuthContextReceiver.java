/*
 * Triggers injection on the authentication activity held in its field once a context becomes
 * available, by calling that activity's inject method from the context-available callback, each
 * time it fires.
 */
package app.auth2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import io.nordadex.stadroid.authentication.Hilt_AuthenticationActivity;

public final class AuthContextReceiver implements OnContextAvailableListener {
    public final Hilt_AuthenticationActivity activity;

    public AuthContextReceiver(Hilt_AuthenticationActivity hilt_AuthenticationActivity) {
        this.activity = hilt_AuthenticationActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
