/*
 * Counts down a code's validity on the confirmation screen in one-second ticks. On each tick it
 * fills the container's progress bar with the elapsed milliseconds and shows the remaining time as
 * text. On finish it hands the container back to the fragment through updateTimerVisibility with
 * true.
 */
package app.withdraw.listeners;

import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.exbito.app.R;

import app.ui3.DateUtilsKt;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;

public final class OtpCountdownTimer extends CountDownTimer {
    public final ViewGroup $container;
    public final long $duration;
    public final ConfirmationFragment $fragment;

    public OtpCountdownTimer(long duration, ViewGroup viewGroup, ConfirmationFragment confirmationFragment) {
        super(duration, 1000L);
        this.$duration = duration;
        this.$container = viewGroup;
        this.$fragment = confirmationFragment;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        cancel();
        this.$fragment.updateTimerVisibility(this.$container, true);
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Progress is elapsed time in milliseconds, so the bar's maximum must use the same unit.
        // With a 60000 ms duration and 45000 ms left, progress is set to 15000.
        long elapsed = this.$duration - millisUntilFinished;
        ViewGroup viewGroup = this.$container;
        // A null container, or a missing bar or text view, skips that update without stopping the
        // timer.
        ProgressBar progressBar = viewGroup == null ? null : (ProgressBar) viewGroup.findViewById(R.id.progress_timer);
        if (progressBar != null) {
            progressBar.setProgress((int) elapsed);
        }
        ViewGroup viewGroup2 = this.$container;
        TextView textView = viewGroup2 != null ? (TextView) viewGroup2.findViewById(R.id.countdown_timer) : null;
        if (textView == null) {
            return;
        }
        textView.setText(DateUtilsKt.formatDuration(millisUntilFinished));
    }
}
