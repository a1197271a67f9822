/*
 * Dialog click listener with three shared presets chosen by kind. MAIN (0) and MARKET (1) ignore
 * clicks and leave the dialog open. WITHDRAW (2) dismisses it on any click.
 */
package app.main.coroutines;

import android.content.DialogInterface;

public final class DialogSelectionListener implements DialogInterface.OnClickListener {
    public static final DialogSelectionListener MARKET;
    public static final DialogSelectionListener MAIN;
    public static final DialogSelectionListener WITHDRAW;
    public final int kind;

    public DialogSelectionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                break;
            }
            // Every kind except 0 and 1, including WITHDRAW's 2, lands here and dismisses the
            // dialog.
            default: {
                dialog.dismiss();
                break;
            }
            case 1: {
                break;
            }
        }
    }

    static {
        MAIN = new DialogSelectionListener(0);
        MARKET = new DialogSelectionListener(1);
        WITHDRAW = new DialogSelectionListener(2);
    }
}
