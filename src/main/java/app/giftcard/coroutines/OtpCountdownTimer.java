/*
 * One-shot timeout for IssueGiftCardStepFragment. When it expires, it stops the fragment's SMS and
 * email timers if they exist. If the fragment is still attached, it then launches
 * JwtTokenExpiredCoroutine in the view model's scope without waiting for it.
 */
package app.giftcard.coroutines;

import android.os.CountDownTimer;

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;
import io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment;

import app.util.AndroidUtils;
import kotlinx.coroutines.BuildersKt;

/**
 * Countdown timer that, when finished, cancels the factor timers and notifies the view model
 */
public final class OtpCountdownTimer extends CountDownTimer {

    @Override
    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        CountDownTimer countDownTimer = fragment.smsTimer;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = fragment.emailTimer;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }


        // The timer runs on a Handler that is independent of the fragment's lifecycle, so it can
        // fire after the fragment is removed. In that case this check skips the view model call.
        if (fragment.isAdded()) {
            GiftCardViewModel viewModel = fragment.getViewModel();
            BuildersKt.launch(AndroidUtils.viewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> JwtTokenExpiredCoroutineKt.JwtTokenExpiredCoroutine(viewModel, cont));
        }

    }

    public final IssueGiftCardStepFragment fragment;

    public OtpCountdownTimer(long millisInFuture, IssueGiftCardStepFragment fragment) {
        // Using the full duration as the tick interval leaves essentially nothing for onTick to
        // do.
        super(millisInFuture, millisInFuture);
        this.fragment = fragment;
    }
}
