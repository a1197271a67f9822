/*
 * Watches the e-mail confirmation code field. On each text change it clears the layout's error,
 * copies the text into the view model's emailCodeInput and stores in the shared codeValid flag
 * whether exactly six characters are present. Only while the shared autoSubmit flag is true does
 * it also publish that result to codeCompleted. Both BooleanRef flags belong to whoever created
 * the watcher.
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

public final class EmailCodeWatcher implements TextWatcher {
    public final IssueGiftCardStepFragment fragment;
    public final Ref.BooleanRef codeValid;
    public final Ref.BooleanRef autoSubmit;

    public EmailCodeWatcher(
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
        // The fragment's emailCodeView must be set before any typing; otherwise the change throws
        // UninitializedPropertyAccessException.
        View codeView = this.fragment.getEmailCodeView();
        if (codeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailCodeView");
            throw null;
        } else {
            TextInputLayout codeLayout = (TextInputLayout) codeView.findViewById(R.id.confirmation_code);
            if (codeLayout != null) {
                codeLayout.setError(null);
            }

            this.fragment.getViewModel().emailCodeInput.setValue(String.valueOf(s));
            boolean isComplete = false;
            // Only the length is checked, so any six characters count as complete: "12345" gives
            // false and "123456" gives true.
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
