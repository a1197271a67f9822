/*
 * Declares a single callback that takes an AuthenticationActivity to inject into.
 */
package app.auth2;

import io.nordadex.stadroid.authentication.AuthenticationActivity;

public interface AuthActivityInjector {
    void injectAuthenticationActivity(AuthenticationActivity authenticationActivity);
}
