/*
 * Dialog button listener with three shared instances for the disable, sessions and address-book
 * dialogs. Each instance dismisses the dialog that was clicked, whatever button index is passed.
 */
package app.secondfactor.coroutines;

import android.content.DialogInterface;

public final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    public final int index;
    public static final DismissClickListener disableDismiss = new DismissClickListener(0);
    public static final DismissClickListener sessionsDismiss = new DismissClickListener(1);
    public static final DismissClickListener addressBookDismiss = new DismissClickListener(2);

    public DismissClickListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 and 1 have their own cases, and any other value falls to default; all three
        // branches call dismiss().
        switch (this.index) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
