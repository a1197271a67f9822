/*
 * One click listener shared by three screens, chosen by kind. Kind 0 hides the referral prompt and
 * shows the referral input with its spacer; kind 1 hides the info layout and shows the PIN entry
 * layout. Both animate the change with a delayed transition on the root. Any other kind hands the
 * root and the clicked view to ViewInflater.attachView. Every branch casts the root to ViewGroup,
 * so it must be one.
 */
package app.authentication.register;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment;
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorDisableFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.WalletFragment;

import kotlin.jvm.internal.Intrinsics;
import views.ViewInflater;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Branch selector; any value other than 0 or 1 takes the default branch.
     */
    public final int kind;
    /**
     * Root view searched for targets and cast to ViewGroup in every branch.
     */
    public final View view;

    @Override
    public final void onClick(View clicked) {
        switch (kind) {
            case 0:
                View referralRoot = view;
                int googleDefault = RegisterWithGoogleFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(referralRoot, "$view");
                // Must run before the visibility changes so the framework records the start state
                // and animates to the new one; a null transition uses the default one.
                TransitionManager.beginDelayedTransition((ViewGroup) referralRoot, (Transition) null);
                TextView textView = (TextView) referralRoot.findViewById(R.id.text_referral_code);
                Intrinsics.checkNotNullExpressionValue(textView, "view.text_referral_code");
                // The prompt text goes away, and the input
                // and its spacer appear.
                textView.setVisibility(View.GONE);
                TextInputLayout textInputLayout = (TextInputLayout) referralRoot.findViewById(R.id.et_referral_code);
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "view.et_referral_code");
                textInputLayout.setVisibility(View.VISIBLE);
                Space space = (Space) referralRoot.findViewById(R.id.referral_space);
                Intrinsics.checkNotNullExpressionValue(space, "view.referral_space");
                space.setVisibility(View.VISIBLE);
                return;
            case 1:
                View pinRoot = view;
                int startIndex = SoftwareSecondFactorDisableFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(pinRoot, "$view");
                // Same ordering as the referral branch: the transition starts before the layouts
                // swap visibility.
                TransitionManager.beginDelayedTransition((ViewGroup) pinRoot, (Transition) null);
                ConstraintLayout infoLayout = (ConstraintLayout) pinRoot.findViewById(R.id.layout_info);
                Intrinsics.checkNotNullExpressionValue(infoLayout, "view.layout_info");
                // The info layout is hidden before the PIN entry layout is shown, so the two swap
                // places in one animated change.
                infoLayout.setVisibility(View.GONE);
                ConstraintLayout enterPinLayout = (ConstraintLayout) pinRoot.findViewById(R.id.layout_enter_pin);
                Intrinsics.checkNotNullExpressionValue(enterPinLayout, "view.layout_enter_pin");
                enterPinLayout.setVisibility(View.VISIBLE);
                return;
            default:
                View walletRoot = view;
                int walletDefault = WalletFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(walletRoot, "$view");
                // The root is the container passed to attachView, alongside the clicked view.
                ViewGroup viewGroup = (ViewGroup) walletRoot;
                Intrinsics.checkNotNullExpressionValue(clicked, "it");
                ViewInflater.attachView(viewGroup, clicked);
                return;
        }
    }

    /**
     * Arguments are the view first and the kind second, the reverse of the field order.
     */
    public ViewClickHandler(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
