/*
 * Handles the lock-screen answers when unlocking the app. It shares the try counter and unlock
 * state in AppProtection.INSTANCE with PinDeactivateCallback. A failed PIN shows two error
 * snackbars in turn, a fixed wrong_code one and then the remaining-tries one, and ends in
 * hardLogout once the counter is exceeded. A failed fingerprint shows only the second snackbar.
 */
package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment;
import com.exbito.app.R;

import app.widget.SnackbarHelper;
import io.nordadex.stadroid.data.AppProtection;
import io.nordadex.stadroid.ui.PincodeActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lock-screen callbacks for unlocking. The failed answers add a try and report the remaining ones. The successful ones
 * record the unlock and call cancelSetup.
 */
public final class PinUnlockCallback implements PFLockScreenFragment.OnPFLockScreenLoginListener {
    /**
     * Used for its root view, strings, hardLogout and cancelSetup; it holds no counter itself.
     */
    public final PincodeActivity activity;

    public PinUnlockCallback(PincodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPinLoginFailed() {
        // This first snackbar is shown before the try is counted, so it does not depend on the
        // counter.
        ConstraintLayout root = (ConstraintLayout) this.activity.findCachedView(R.id.root);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        SnackbarHelper.showError(root, R.string.wrong_code);
        // Counting before formatting makes the remaining number reflect this failure.
        AppProtection.INSTANCE.increaseConsecutiveTries();
        // The root is looked up again for the second snackbar; both snackbars use the same view
        // id.
        ConstraintLayout messageRoot = (ConstraintLayout) this.activity.findCachedView(R.id.root);
        Intrinsics.checkNotNullExpressionValue(messageRoot, "root");
        String template = this.activity.getString(R.string.wrong_pin_remain_tries);
        Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.wrong_pin_remain_tries)");
        String message = String.format(template, Arrays.copyOf(new Object[]{Integer.valueOf(AppProtection.INSTANCE.getRemainConsecutiveTries())}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
        SnackbarHelper.showErrorText(messageRoot, message);
        // The check runs after both messages are posted, so they are shown even on the try that
        // triggers hardLogout.
        if (AppProtection.INSTANCE.isConsecutiveTriesExceeded()) {
            this.activity.hardLogout();
        }
    }

    @Override
    public final void onCodeInputSuccessful() {
        // unlocked() is recorded before cancelSetup. Both successful answers are identical.
        AppProtection.INSTANCE.unlocked();
        this.activity.cancelSetup();
    }

    @Override
    public final void onFingerprintLoginFailed() {
        // Same steps as onPinLoginFailed, without the wrong_code snackbar.
        AppProtection.INSTANCE.increaseConsecutiveTries();
        ConstraintLayout root = (ConstraintLayout) this.activity.findCachedView(R.id.root);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        String template = this.activity.getString(R.string.wrong_pin_remain_tries);
        Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.wrong_pin_remain_tries)");
        String message = String.format(template, Arrays.copyOf(new Object[]{Integer.valueOf(AppProtection.INSTANCE.getRemainConsecutiveTries())}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
        SnackbarHelper.showErrorText(root, message);
        if (AppProtection.INSTANCE.isConsecutiveTriesExceeded()) {
            this.activity.hardLogout();
        }
    }

    @Override
    public final void onFingerprintSuccessful() {
        // Unlike PinDeactivateCallback, the stored PIN is kept.
        AppProtection.INSTANCE.unlocked();
        this.activity.cancelSetup();
    }
}
