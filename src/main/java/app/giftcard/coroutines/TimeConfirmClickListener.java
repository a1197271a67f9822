/*
 * Dialog button listener that passes the hour and minute stored in two shared IntRef holders to a
 * two-argument callback. It reads the holders only at click time, so it reports whatever was last
 * written there: after a picker writes 9 and 5, the callback gets 9 and 5. The which argument is
 * ignored, so every button wired to this listener acts the same.
 */
package app.giftcard.coroutines;

import android.content.DialogInterface;

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardReceiverInfoStepFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TimeConfirmClickListener implements DialogInterface.OnClickListener {
    public final Function2 onTimeSelected;
    public final Ref.IntRef selectedHour;
    public final Ref.IntRef selectedMinute;

    public TimeConfirmClickListener(
            Function2 onTimeSelected, Ref.IntRef selectedHour, Ref.IntRef selectedMinute
    ) {
        this.onTimeSelected = onTimeSelected;
        this.selectedHour = selectedHour;
        this.selectedMinute = selectedMinute;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Function2 onTimeSelected = this.onTimeSelected;
        Ref.IntRef selectedHour = this.selectedHour;
        Ref.IntRef selectedMinute = this.selectedMinute;
        int mode = EnterCardReceiverInfoStepFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(onTimeSelected, "$onTimeSelected");
        Intrinsics.checkNotNullParameter(selectedHour, "$selectedHour");
        Intrinsics.checkNotNullParameter(selectedMinute, "$selectedMinute");
        onTimeSelected.invoke(selectedHour.element, selectedMinute.element);
    }
}
