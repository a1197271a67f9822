/*
 * Back-press handler for the backup step fragment that hands every press to the fragment's onBack
 * function. It is created enabled, so it takes presses as soon as it is registered.
 */
package app.secondfactor.coroutines;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsBackupFragment;

import kotlin.Unit;

public final class SecondFactorBackupBackCallback extends OnBackPressedCallback {
    public final SoftwareSecondFactorStepsBackupFragment fragment;

    public SecondFactorBackupBackCallback(SoftwareSecondFactorStepsBackupFragment softwareSecondFactorStepsBackupFragment) {
        super(true);
        this.fragment = softwareSecondFactorStepsBackupFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        kotlin.jvm.functions.Function0<Unit> function0 = this.fragment.onBack;
        // When onBack is null the press is still consumed and nothing happens, because an enabled
        // callback stops the default back handling.
        if (function0 != null) {
            function0.invoke();
        }
    }
}
