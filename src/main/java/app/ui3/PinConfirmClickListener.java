/*
 * Dialog click listener that saves the encoded PIN with fingerprint login turned off, shows a
 * success snackbar on the activity's root view, marks the app unlocked and ends setup. It matches
 * type 0 of DialogClickHandler, except that the fingerprint flag is set to false.
 */
package app.ui3;

import android.content.DialogInterface;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.exbito.app.R;

import app.widget.SnackbarHelper;
import io.nordadex.stadroid.data.AppProtection;
import io.nordadex.stadroid.ui.PincodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PinConfirmClickListener implements DialogInterface.OnClickListener {
    public final PincodeActivity activity;
    public final String encodedCode;

    public PinConfirmClickListener(String encodedCode, PincodeActivity activity) {
        this.encodedCode = encodedCode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String encodedCode = this.encodedCode;
        PincodeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(encodedCode, "$encodedCode");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The PIN is saved before unlocked() and cancelSetup, so setup closes only once the new
        // code is stored.
        AppProtection.INSTANCE.setPinCode(encodedCode);
        AppProtection.INSTANCE.setFingerprintEnable(false);
        ConstraintLayout root = (ConstraintLayout) activity.findCachedView(R.id.root);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        SnackbarHelper.showSuccess(root, R.string.pin_code_activated);
        AppProtection.INSTANCE.unlocked();
        activity.cancelSetup();
    }
}
