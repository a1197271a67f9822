/*
 * Restores the minimum-amount hint on the card-value input whenever its text becomes empty. The
 * hint formats minimum_swap_hint with the view model's minimum value and the current currency
 * symbol, and non-empty changes do nothing.
 */
package app.giftcard.coroutines;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.exbito.app.R;

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import app.databinding.FragmentEnterCardValueStepBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HintResetWatcher implements TextWatcher {

    public final EnterCardValueStepFragment fragment;

    public HintResetWatcher(EnterCardValueStepFragment fragment) {
        this.fragment = fragment;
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
        // String.valueOf turns a null sequence into the four-character text "null", so a null
        // argument counts as non-empty and is skipped.
        if (String.valueOf(s).length() == 0) {
            FragmentEnterCardValueStepBinding binding = this.fragment.viewDataBinding;
            // Firing while the fragment has no binding throws
            // UninitializedPropertyAccessException, so this watcher may only run while the binding
            // exists.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            } else {
                TextView editText = binding.pinInput.getEditText();
                if (editText != null) {
                    Object[] hintArgs = new Object[]{this.fragment.getViewModel().minimumValue.getValue(), null};
                    Currency currency = (Currency) this.fragment.getViewModel().currency.getValue();
                    // Until a currency is selected, the second format argument stays null.
                    String symbol = null;
                    if (currency != null) {
                        symbol = currency.getSymbol();
                    }

                    hintArgs[1] = symbol;
                    editText.setHint((CharSequence) this.fragment.getString(R.string.minimum_swap_hint, hintArgs));
                }

            }
        }
    }
}
