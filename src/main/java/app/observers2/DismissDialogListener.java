/*
 * Dialog click listener that dismisses the dialog when kind is 0 (DISMISS) and does nothing for
 * any other kind, such as IGNORE (1).
 */
package app.observers2;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener DISMISS = new DismissDialogListener(0);
    public static final DismissDialogListener IGNORE = new DismissDialogListener(1);
    /**
     * Any value other than 0 behaves like IGNORE.
     */
    public final int kind;

    public DismissDialogListener(int i) {
        this.kind = i;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        if (i2 == 0) {
            dialogInterface.dismiss();
        }
    }
}
