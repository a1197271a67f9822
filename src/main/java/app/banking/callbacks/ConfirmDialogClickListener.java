package app.banking.callbacks;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Dialog click listener that runs the confirm action and then dismisses the dialog.
 */
public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final Function0 onConfirm;

    public ConfirmDialogClickListener(Function0 onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Confirm runs before dismiss. If onConfirm throws, the dialog stays open.
        onConfirm.invoke();
        dialogInterface.dismiss();
    }
}
