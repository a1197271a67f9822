/*
 * Dialog click listener with three shared presets chosen by kind. MAIN (0) and BANKING (1) dismiss
 * the dialog on any click. DEPOSIT (2) ignores clicks and leaves the dialog open.
 */
package app.main.coroutines;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener DEPOSIT;
    public static final DialogDismissListener BANKING;
    public static final DialogDismissListener MAIN;
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A kind other than 0, 1 or 2 matches no case and also does nothing.
        switch (kind) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 2: {
                break;
            }
            case 1: {
                dialog.dismiss();
            }
        }
    }

    static {
        MAIN = new DialogDismissListener(0);
        BANKING = new DialogDismissListener(1);
        DEPOSIT = new DialogDismissListener(2);
    }
}
