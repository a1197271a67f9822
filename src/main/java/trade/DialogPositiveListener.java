/*
 * Dialog click listener that runs its stored Function0 on any button press. Both type branches do
 * the same, differing only in the label given to the null check.
 */
package trade;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Invoked on each click; the clicked button index passed to onClick is ignored.
     */
    public final Function0 action;

    public DialogPositiveListener(Function0 function0, int i) {
        this.type = i;
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                Function0 positiveAction = this.action;
                Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
                positiveAction.invoke();
                return;
            }
            default: {
                Function0 onContinue = this.action;
                Intrinsics.checkNotNullParameter(onContinue, "$onContinue");
                onContinue.invoke();
                return;
            }
        }
    }
}
