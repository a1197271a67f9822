/*
 * Drives a countdown with one-second ticks for EvidenceIrEmailFragment. Each tick sets the
 * progress_timer bar to the time already passed and writes the time left into countdown_timer.
 * When the countdown ends it calls the fragment's showResendOrTimer(true) and cancels the timer
 * the fragment holds. Both views are looked up again on every tick, so a tick that arrives after
 * the fragment's view is gone changes nothing.
 */
package app.kyc.async;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui3.DateUtilsKt;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.presentation.EvidenceIrEmailFragment;

public final class EvidenceIrEmailCountDownTimer extends CountDownTimer {
    public final long $millisInFuture;
    public final EvidenceIrEmailFragment this$0;

    public EvidenceIrEmailCountDownTimer(long millisInFuture, EvidenceIrEmailFragment evidenceIrEmailFragment) {
        // The tick interval is 1000 ms. millisInFuture is also kept in a field because onTick only
        // reports the time left, and the elapsed time has to be worked out from the total.
        super(millisInFuture, 1000);
        this.$millisInFuture = millisInFuture;
        this.this$0 = evidenceIrEmailFragment;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        ProgressBar it;
        TextView countdown;
        // Example: with millisInFuture 60000 and 45000 left, elapsed is 15000, and that
        // millisecond value goes to setProgress.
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
        int defaultZero = EvidenceIrEmailFragment.DEFAULT_ZERO;
        this.this$0.showResendOrTimer(true);
        // The fragment's timer field may be null if none was stored, hence the check. Otherwise
        // whatever timer it holds is cancelled after the resend state is shown.
        CountDownTimer countDownTimer = this.this$0.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
