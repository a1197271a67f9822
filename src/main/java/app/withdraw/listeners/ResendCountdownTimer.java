package app.withdraw.listeners;

import android.os.CountDownTimer;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;

import kotlin.Unit;

/** Single-shot countdown: ticks are ignored, only the finish is handled. */
public final class ResendCountdownTimer extends CountDownTimer {
  public final ConfirmationFragment fragment;

  public ResendCountdownTimer(long countDownInterval, ConfirmationFragment fragment) {
    // The tick interval equals the whole duration, so ticks are at most few, and onTick ignores
    // them anyway.
    super(countDownInterval, countDownInterval);
    this.fragment = fragment;
  }

  @Override public final void onTick(long millisUntilFinished) {
    /* Required override no-op */
  }

  /** Cancels the fragment's other timers and, if still attached, posts the timer-finished event. */
  @Override public final void onFinish() {
    // Both other timers are cancelled before the attachment check, so this happens even when the
    // fragment is detached.
    if (fragment.smsTimer != null) {
      CountDownTimer smsTimer = fragment.smsTimer;
      if (smsTimer != null) {
        smsTimer.cancel();
      }
    }
    if (fragment.emailTimer != null) {
      CountDownTimer emailTimer = fragment.emailTimer;
      if (emailTimer != null) {
        emailTimer.cancel();
      }
    }
    // Once the fragment is detached, nothing is posted and getWithdrawViewModel is never reached.
    if (fragment.isAdded()) {
      fragment.getWithdrawViewModel().timerFinished.setValue(new app.ui.Event<>(Unit.INSTANCE));
    }
  }
}
