/*
 * Single-method callback that hands a ProfileFragment to its implementer.
 */
package app.profile.coroutines;

import io.nordadex.stadroid.profile.presentation.ProfileFragment;

public interface OnProfileUpdateListener {
    void onProfileUpdated(ProfileFragment profileFragment);
}
