/*
 * Watches the two-factor code field. Each text change clears the field's error, copies the text
 * into the view model's twoFactorCodeInput and sets the shared codeValid flag to whether the text
 * has exactly six characters. Only while the shared autoSubmit flag is true is that result also
 * sent to codeCompleted.
 */
package app.giftcard.coroutines;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TwoFactorCodeWatcher implements TextWatcher {
    public final IssueGiftCardStepFragment fragment;
    public final Ref.BooleanRef codeValid;
    public final Ref.BooleanRef autoSubmit;

    public TwoFactorCodeWatcher(
            IssueGiftCardStepFragment fragment, Ref.BooleanRef codeValid, Ref.BooleanRef autoSubmit
    ) {
        this.fragment = fragment;
        this.codeValid = codeValid;
        this.autoSubmit = autoSubmit;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(
            CharSequence s, int start, int count, int after
    ) {

    }

    @Override
    public void onTextChanged(
            CharSequence s, int start, int before, int count
    ) {
        // twoFactorCodeView has to be assigned before any text change arrives, or the change ends
        // in UninitializedPropertyAccessException.
        View codeView = this.fragment.getTwoFactorCodeView();
        if (codeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("twoFactorCodeView");
            throw null;
        } else {
            TextInputLayout codeLayout = (TextInputLayout) codeView.findViewById(R.id.confirmation_code);
            if (codeLayout != null) {
                codeLayout.setError(null);
            }

            this.fragment.getViewModel().twoFactorCodeInput.setValue(String.valueOf(s));
            boolean isComplete = false;
            // A null sequence or any length other than six gives false; seven characters, for
            // example, also report the code as incomplete.
            if (s != null && s.length() == 6) {
                isComplete = true;
            }

            this.codeValid.element = isComplete;
            if (this.autoSubmit.element) {
                this.fragment.getViewModel().codeCompleted.setValue(isComplete);
            }
        }
    }
}
