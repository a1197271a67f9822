/*
 * Watches the gift card code input. Each change clears the confirmation code error and pushes the
 * current text into the view model's otpCodeState.
 */
package app.giftcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.exbito.app.R;

import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import app.databinding.RedeemGiftCardBinding;

import kotlin.jvm.internal.Intrinsics;

final public class GiftCardCodeWatcher implements TextWatcher {

    final public RedeemGiftCardFragment fragment;

    public GiftCardCodeWatcher(RedeemGiftCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        RedeemGiftCardBinding viewDataBinding = fragment.getViewDataBinding();
        // A missing binding throws UninitializedPropertyAccessException, so this watcher must only
        // run while the fragment's view exists.
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        TextInputLayout textInput = viewDataBinding.divider.findViewById(R.id.confirmation_code);
        if (textInput != null) {
            // Removes any earlier validation error as soon as the user edits.
            textInput.setError(null);
        }
        // The whole current text is stored, not just the changed range, so otpCodeState always
        // holds the full input.
        fragment.getViewModel().otpCodeState.setValue(String.valueOf(s));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
