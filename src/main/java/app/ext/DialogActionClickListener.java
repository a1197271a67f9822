/*
 * Dialog click handler whose behaviour is chosen by an integer action code fixed at construction.
 * Three shared instances carry codes 0, 1 and 2.
 */
package app.ext;

import android.content.DialogInterface;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public DialogActionClickListener(int action) {
        super();
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The branch depends only on the stored code, never on which button was pressed.
        switch (this.action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                // No action
                break;
            default:
                // No action
                break;
        }
    }

    /**
     * Code 0 is the only code whose branch dismisses the dialog.
     */
    public static final DialogActionClickListener DISMISS = new DialogActionClickListener(0);

    public static final DialogActionClickListener OPEN_TRADE = new DialogActionClickListener(1);

    public static final DialogActionClickListener OPEN_ADDRESS_BOOK = new DialogActionClickListener(2);

}
