/*
 * Callback interface with one method that is given a RegisterWithGoogleFragment.
 */
package app.authentication.register;

import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment;

public interface RegisterWithGoogleListener {
   void onRegisterWithGoogleReady(RegisterWithGoogleFragment fragment);
}
