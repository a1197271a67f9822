/*
 * CountDownTimer with one-second ticks that updates a progress bar and a remaining-time text found
 * inside a container view. When it finishes, it calls the issue-gift-card fragment's static
 * setTimerVisibility for that container.
 */
package app.giftcard.coroutines;

import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.exbito.app.R;

import io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment;

import app.ui3.DateUtilsKt;

public final class CodeCountdownTimer extends CountDownTimer {
    public final long durationMillis;
    public final ViewGroup container;
    public final IssueGiftCardStepFragment fragment;

    public CodeCountdownTimer(
            long durationMillis, ViewGroup container, IssueGiftCardStepFragment fragment
    ) {
        // The second argument is the tick interval of 1000 ms, and durationMillis is the total run
        // time.
        super(durationMillis, 1000L);
        this.durationMillis = durationMillis;
        this.container = container;
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        this.cancel();
        IssueGiftCardStepFragment.setTimerVisibility(this.fragment, this.container, true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The bar counts elapsed time upward in milliseconds: with durationMillis 60000 and 45000
        // left, progress becomes 15000.
        long elapsed = this.durationMillis - millisUntilFinished;
        ViewGroup countdownContainer = this.container;
        // Views are looked up again on every tick, and a null container or a missing view skips
        // that update instead of throwing.
        ProgressBar progressBar = countdownContainer != null ? (ProgressBar) countdownContainer.findViewById(R.id.progress_timer) : null;
        if (progressBar != null) {
            progressBar.setProgress((int) elapsed);
        }

        countdownContainer = this.container;
        TextView countdownView = countdownContainer != null ? (TextView) countdownContainer.findViewById(R.id.countdown_timer) : null;
        if (countdownView != null) {
            countdownView.setText(DateUtilsKt.formatDuration(millisUntilFinished));
        }

    }
}
