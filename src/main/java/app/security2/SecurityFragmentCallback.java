/*
 * Receives a security fragment through a single binding method.
 */
package app.security2;

import io.nordadex.stadroid.more.security.presentation.SecurityFragment;

public interface SecurityFragmentCallback {
    public void bindSecurityFragment(SecurityFragment securityFragment);
}
