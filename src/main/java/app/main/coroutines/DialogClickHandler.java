/*
 * Dialog button handler whose behaviour is chosen by kind. Kind 0 treats target as the main
 * activity, finishes it and ends the process. Any other kind treats target as a no-argument
 * function, runs it and then dismisses the dialog.
 */
package app.main.coroutines;

import android.content.DialogInterface;

import io.nordadex.stadroid.main.presentation.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MainActivity mainactivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter((Object) mainactivity, "this$0");
                mainactivity.finish();
                // Exit right after finish ends the whole process; the throw after it only runs if
                // exit returns.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            default: {
                // A target of the wrong type for its kind fails here with a ClassCastException.
                Function0 returnObject = (Function0) this.target;
                Intrinsics.checkNotNullParameter((Object) returnObject, "$onConfirm");
                // The function runs before dismiss, so its effects happen while the dialog is
                // still shown.
                returnObject.invoke();
                dialog.dismiss();
                break;
            }
        }
    }
}
