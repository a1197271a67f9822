/*
 * Drives a countdown with one-second ticks for EvidenceIrFixedPhoneFragment. Each tick sets the
 * progress_timer bar to the time already passed and writes the time left into countdown_timer.
 * When the countdown ends it calls the fragment's setResendVisible(true) and cancels the timer the
 * fragment holds. Both views are looked up again on every tick, so a tick that arrives after the
 * fragment's view is gone changes nothing.
 */
package app.kyc.async;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui3.DateUtilsKt;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.presentation.EvidenceIrFixedPhoneFragment;

public final class EvidenceIrFixedPhoneCountDownTimer extends CountDownTimer {
    public final long $millisInFuture;
    public final EvidenceIrFixedPhoneFragment this$0;

    public EvidenceIrFixedPhoneCountDownTimer(long millisInFuture, EvidenceIrFixedPhoneFragment evidenceIrFixedPhoneFragment) {
        // The tick interval is 1000 ms. The total is kept in a field because CountDownTimer only
        // reports the time left.
        super(millisInFuture, 1000);
        this.$millisInFuture = millisInFuture;
        this.this$0 = evidenceIrFixedPhoneFragment;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        ProgressBar it;
        TextView countdown;
        // Example: with millisInFuture 120000 and 90000 left, elapsed is 30000, and that value
        // goes to setProgress.
        long elapsed = this.$millisInFuture - millisUntilFinished;
        View view = this.this$0.getView();
        if (view != null) {
            it = (ProgressBar) view.findViewById(R.id.progress_timer);
        } else {
            it = null;
        }
        if (it != null) {
            ProgressBar progressBar = it;
            progressBar.setProgress((int) elapsed);
        }
        View view2 = this.this$0.getView();
        if (view2 != null) {
            countdown = (TextView) view2.findViewById(R.id.countdown_timer);
        } else {
            countdown = null;
        }
        if (countdown != null) {
            TextView textView = countdown;
            textView.setText(DateUtilsKt.formatDuration(millisUntilFinished));
        }
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        int defaultFlag = EvidenceIrFixedPhoneFragment.defaultFlag;
        this.this$0.setResendVisible(true);
        // The timer field may be null if the fragment never stored one. Otherwise that timer is
        // cancelled after the resend control is shown.
        CountDownTimer countDownTimer = this.this$0.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
