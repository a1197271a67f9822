/*
 * Single-method callback that receives a SubmitEmailBottomSheetFragment.
 */
package app.profile.coroutines;

import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;

public interface SubmitEmailCallback {
    void onEmailSubmitted(SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment);
}
