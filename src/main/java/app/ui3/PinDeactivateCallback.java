/*
 * Handles the lock-screen answers when the PIN is being removed. All protection state sits in
 * AppProtection.INSTANCE, and the activity is used only for views, strings and navigation. Each
 * failure counts a try first and then reports the remaining tries. Each success clears the PIN
 * before showing a confirmation and leaving through cancelSetup.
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
 * Lock-screen callbacks for removing the PIN. The failed answers add a try to the same AppProtection counter
 * used for unlocking and can trigger hardLogout. The successful ones clear the PIN.
 */
public final class PinDeactivateCallback implements PFLockScreenFragment.OnPFLockScreenLoginListener {
    public final PincodeActivity activity;

    public PinDeactivateCallback(PincodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPinLoginFailed() {
        // The try is counted first, so the remaining count in the message already reflects this
        // failure.
        AppProtection.INSTANCE.increaseConsecutiveTries();
        // A missing root view fails this null check with an exception before any message is shown.
        ConstraintLayout root = (ConstraintLayout) this.activity.findCachedView(R.id.root);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        String template = this.activity.getString(R.string.wrong_pin_remain_tries);
        Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.wrong_pin_remain_tries)");
        // The template takes one argument, the remaining try count, boxed into a one-element array
        // for String.format.
        String message = String.format(template, Arrays.copyOf(new Object[]{Integer.valueOf(AppProtection.INSTANCE.getRemainConsecutiveTries())}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
        SnackbarHelper.showErrorText(root, message);
        // The snackbar is posted before the limit check, so it is still shown on the try that
        // leads to hardLogout.
        if (AppProtection.INSTANCE.isConsecutiveTriesExceeded()) {
            this.activity.hardLogout();
        }
    }

    @Override
    public final void onCodeInputSuccessful() {
        // Passing null clears the stored PIN; unlike PinUnlockCallback, this does not call
        // unlocked().
        AppProtection.INSTANCE.setPinCode(null);
        ConstraintLayout root = (ConstraintLayout) this.activity.findCachedView(R.id.root);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        SnackbarHelper.showSuccess(root, R.string.pin_code_deactivated);
        // cancelSetup runs last, after the snackbar is posted on the activity's root.
        this.activity.cancelSetup();
    }

    @Override
    public final void onFingerprintLoginFailed() {
        // Same steps as onPinLoginFailed.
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
        // Same steps as onCodeInputSuccessful.
        AppProtection.INSTANCE.setPinCode(null);
        ConstraintLayout root = (ConstraintLayout) this.activity.findCachedView(R.id.root);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        SnackbarHelper.showSuccess(root, R.string.pin_code_deactivated);
        this.activity.cancelSetup();
    }
}
