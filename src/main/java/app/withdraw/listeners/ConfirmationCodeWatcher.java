/*
 * Reacts to each edit of a confirmation code field. It clears the field's error, copies the text
 * into the withdraw view model's amountInput, and records in the shared isSixDigit holder whether
 * exactly six characters are present. When the shared notifyEnabled holder is true, it also pushes
 * that result to isMemoRequired, so the creator decides through that flag whether edits drive the
 * view model.
 */
package app.withdraw.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class ConfirmationCodeWatcher implements TextWatcher {
    public final ViewGroup $container;
    public final ConfirmationFragment $fragment;
    /**
     * Holder shared with the creator; its element is overwritten on every text change.
     */
    public final BooleanRef $isSixDigit;
    public final BooleanRef $notifyEnabled;

    public ConfirmationCodeWatcher(ViewGroup viewGroup, ConfirmationFragment confirmationFragment, BooleanRef booleanRef, BooleanRef booleanRef2) {
        this.$container = viewGroup;
        this.$fragment = confirmationFragment;
        this.$isSixDigit = booleanRef;
        this.$notifyEnabled = booleanRef2;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        TextInputLayout textInputLayout = (TextInputLayout) this.$container.findViewById(R.id.confirmation_code);
        if (textInputLayout != null) {
            textInputLayout.setError(null);
        }
        this.$fragment.getWithdrawViewModel().amountInput.setValue(String.valueOf(charSequence));
        // Null text counts as not six. For example, "12345" gives false and "123456" gives true.
        boolean isSixDigit = charSequence != null && charSequence.length() == 6;
        this.$isSixDigit.element = isSixDigit;
        if (this.$notifyEnabled.element) {
            this.$fragment.getWithdrawViewModel().isMemoRequired.setValue(Boolean.valueOf(isSixDigit));
        }
    }
}
