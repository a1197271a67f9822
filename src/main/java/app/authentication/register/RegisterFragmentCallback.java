/*
 * Callback that receives the register fragment to act on it.
 */
package app.authentication.register;

import io.nordadex.stadroid.authentication.register.RegisterFragment;

public interface RegisterFragmentCallback {
    void apply(RegisterFragment registerFragment);
}
