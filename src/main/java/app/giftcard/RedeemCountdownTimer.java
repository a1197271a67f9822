/*
 * Drives the 60-second countdown on the redeem gift card screen. Every second it sets a progress
 * bar to the elapsed time and a text view to the formatted remaining time, and when it ends it
 * hands control back through updateOtpViews.
 */
package app.giftcard;

import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.exbito.app.R;

import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment;

import app.databinding.RedeemGiftCardBinding;

import app.ui3.DateUtilsKt;

import kotlin.jvm.internal.Intrinsics;

final public class RedeemCountdownTimer extends CountDownTimer {

    final public RedeemGiftCardFragment fragment;

    public RedeemCountdownTimer(RedeemGiftCardFragment fragment) {
        // Total of 60000 ms with a tick every 1000 ms.
        super(60000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed milliseconds: with 45000 remaining, progress is set to 15000.
        long current = 60000L - millisUntilFinished;
        RedeemGiftCardBinding viewDataBinding = fragment.getViewDataBinding();
        // A missing binding throws UninitializedPropertyAccessException; both lookups below depend
        // on the fragment's view being alive.
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        ProgressBar progressBar = viewDataBinding.divider.findViewById(R.id.progress_timer);
        if (progressBar != null) {
            progressBar.setProgress((int) current);
        }
        RedeemGiftCardBinding timerBinding = fragment.getViewDataBinding();
        if (timerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        TextView textView = timerBinding.divider.findViewById(R.id.countdown_timer);
        if (textView != null) {
            // The text shows the remaining time, while the bar shows the elapsed time.
            textView.setText(DateUtilsKt.formatDuration(millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        cancel();
        // Passing true here, against false from the redeem click, marks that the countdown has run
        // out.
        RedeemGiftCardFragment.updateOtpViews(fragment, true);
    }

}
