/*
 * Counts down twenty seconds in one-second steps. On each tick it rewrites the timer label inside
 * the swap dialog's view, and at the end it dismisses the dialog. Each tick first checks that the
 * fragment is still attached, because the timer runs on regardless of the fragment's lifecycle.
 */
package app.currency;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.exbito.app.R;

import io.nordadex.stadroid.swap.presentation.SwapFragment;

import java.util.Arrays;

import app.ui3.DateUtilsKt;
import app.ui3.DescriptionFormatter;

/** Shows the remaining time in the swap dialog and dismisses the dialog when it runs out. */
public final class SwapCountdownTimer extends CountDownTimer {
    public final AlertDialog dialog;
    public final SwapFragment fragment;
    public final View view;

    public SwapCountdownTimer(SwapFragment swapFragment, View view, AlertDialog alertDialog) {
        // 20000 ms in total with a 1000 ms interval, giving about twenty ticks. Each tick receives
        // the milliseconds still left.
        super(20000, 1000);
        this.fragment = swapFragment;
        this.view = view;
        this.dialog = alertDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Fragment.getString needs an attached context and would throw once the fragment is
        // detached, so those ticks are skipped.
        if (this.fragment.isAdded()) {
            String formatDuration = DateUtilsKt.formatDuration(millisUntilFinished);
            String timerFormat = this.fragment.getString(R.string.swap_dialog_timer_place_holder);
            // The placeholder template takes exactly one argument, the remaining time from
            // DateUtilsKt.formatDuration.
            String timerText = String.format(timerFormat, Arrays.copyOf(new Object[]{formatDuration}, 1));
            AppCompatTextView appCompatTextView = (AppCompatTextView) this.view.findViewById(R.id.timer_text);
            // The text is styled by DescriptionFormatter and wrapped in a SpannableString before
            // it is shown.
            Spanned styledText = DescriptionFormatter.format(timerText);
            SpannableString spannableString = new SpannableString(styledText);
            appCompatTextView.setText(spannableString);
        }
    }

    @Override
    public void onFinish() {
        // Unlike onTick, this does not check isAdded.
        this.dialog.dismiss();
    }
}
