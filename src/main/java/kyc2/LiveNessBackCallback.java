/*
 * Back-press handler for the liveness activity. It records in user settings that the activity was
 * shown and left with back, marks liveness as not successful, and clears the selfie file. It then
 * sets the view model's step index to 2 and finishes the activity.
 */
package kyc2;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity;

public final class LiveNessBackCallback extends OnBackPressedCallback {
    public final LiveNessActivity activity;

    public LiveNessBackCallback(LiveNessActivity liveNessActivity) {
        super(true);
        this.activity = liveNessActivity;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        this.activity.getViewModel().userSettings.setLivenessActivityShown(true);
        // Each edit is committed with its own apply(), which writes asynchronously, so finish()
        // below does not wait for the disk writes.
        this.activity.getViewModel().userSettings.settingsPrefs.edit().putBoolean("liveNessActivityBackPress", true).apply();
        this.activity.getViewModel().userSettings.settingsPrefs.edit().putBoolean("successLiveNess", false).apply();
        this.activity.getViewModel().setSelfieFile(null);
        this.activity.getViewModel().setStepIndex(2);
        this.activity.finish();
    }
}
