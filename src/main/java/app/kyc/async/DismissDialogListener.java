/*
 * Dialog button listener whose behaviour is chosen by an integer kind, with five shared instances
 * for kinds 0 to 4. Every kind except 3 dismisses the dialog on any button click, and the index of
 * the clicked button is never read.
 */
package app.kyc.async;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener BIRTH_CERTIFICATE = new DismissDialogListener(0);
    public static final DismissDialogListener ID_CARD = new DismissDialogListener(1);
    public static final DismissDialogListener SELFIE = new DismissDialogListener(2);
    public static final DismissDialogListener ADDRESS_BOOK = new DismissDialogListener(3);
    public static final DismissDialogListener BANKING = new DismissDialogListener(4);
    /**
     * Chooses the branch in onClick. A value other than 0 to 3 goes to the final branch, so it
     * also dismisses the dialog.
     */
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        if (kind == 0) {
            dialogInterface.dismiss();
        } else if (kind == 1) {
            dialogInterface.dismiss();
        } else if (kind == 2) {
            dialogInterface.dismiss();
        } else if (kind == 3) {
            // the address book dialog is not dismissed here
        } else {
            dialogInterface.dismiss();
        }
    }

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }
}
