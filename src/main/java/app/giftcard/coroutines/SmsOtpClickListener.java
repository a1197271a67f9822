/*
 * Click handler for one second-factor option on the issue step. Data flows from the captured
 * factor string: "sms" first starts the retriever, whose text reaches otpContainer through
 * OtpFillLambda. After that, every factor goes to the view model.
 */
package app.giftcard.coroutines;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment;
import io.nordadex.stadroid.util.SmsListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Requests the chosen second factor; for SMS also starts the SMS retriever
 */
public final class SmsOtpClickListener implements View.OnClickListener {


    public SmsOtpClickListener(String factor, IssueGiftCardStepFragment fragment, ViewGroup otpContainer) {
        this.factor = factor;
        this.fragment = fragment;
        this.otpContainer = otpContainer;
    }

    public final String factor;
    public final IssueGiftCardStepFragment fragment;
    public final ViewGroup otpContainer;

    @Override
    public void onClick(View it) {
        String factor = (String)this.factor;
        IssueGiftCardStepFragment fragment = (IssueGiftCardStepFragment)this.fragment;
        ViewGroup otpContainer = (ViewGroup)this.otpContainer;

        // Both checks throw if the captured factor or fragment is null.
        Intrinsics.checkNotNullParameter(factor, "$factor");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // If it's sms, then start auto retriever too
        if (Intrinsics.areEqual(factor, "sms")) {
            // Start the automatic sms fill
            SmsListener smsListener = fragment.smsListener;
            // smsListener must be assigned before an SMS click; otherwise
            // UninitializedPropertyAccessException is thrown and no factor is scheduled.
            if (smsListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("smsListener");
                throw null;
            }
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            smsListener.startSmsRetriever(context, new OtpFillLambda(otpContainer));
        }

        // Reached for every other factor too, for example "email". The comparison above is exact,
        // so "SMS" also skips the retriever.
        fragment.getViewModel().scheduleSecondFactor(factor);



    }
}
