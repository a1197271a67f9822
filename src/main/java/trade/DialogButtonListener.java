/*
 * Dialog click listener with two behaviors chosen by type. Type 0 runs the stored Function0, and
 * any other value finishes the activity hosting the stored Fragment.
 */
package trade;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawConfirmationBottomSheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * A Function0 for type 0 and a Fragment otherwise; a mismatch fails the cast in onClick.
     */
    public final Object target;

    public DialogButtonListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                Function0 positiveAction = (Function0) this.target;
                Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
                positiveAction.invoke();
                return;
            }
            default: {
                Fragment sheet = (Fragment) this.target;  // the withdraw sheet, or the fiat pay screen ("more info")
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached to an activity.
                sheet.requireActivity().finish();
                return;
            }
        }
    }
}
