/*
 * Reacts to a newly chosen currency on the card-value step. It launches a SwapCoroutine with the
 * chosen String, then resets the amount field: it rebuilds the hint from the view model's minimum
 * value and currency symbol, clears the text, takes focus off the passed view and removes the
 * input layout's error. Each read of the fragment's viewDataBinding throws if the binding has not
 * been set.
 */
package app.giftcard.coroutines;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.exbito.app.R;

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import app.databinding.FragmentEnterCardValueStepBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

public final class CurrencyChangedCallback extends Lambda implements Function1 {
    public final EnterCardValueStepFragment fragment;
    public final View view;

    public CurrencyChangedCallback(
            EnterCardValueStepFragment fragment, View view
    ) {
        super(1);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed; it starts with the default start mode and no extra context.
        androidx.lifecycle.LifecycleCoroutineScope viewScope = LifecycleOwnerKt.getLifecycleScope(this.fragment);
        EnterCardValueStepFragment currentFragment = this.fragment;
        // launch returns without waiting, so the field reset below does not wait for the swap
        // coroutine to complete.
        BuildersKt.launch(viewScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SwapCoroutine(this.fragment, it, null));
        FragmentEnterCardValueStepBinding binding = this.fragment.viewDataBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        } else {
            EditText editText = binding.pinInput.getEditText();
            if (editText != null) {
                Object[] hintArgs = new Object[2];
                hintArgs[0] = currentFragment.getViewModel().minimumValue.getValue();
                // If no currency is set yet, the symbol passed to the format string is null.
                Currency currency = (Currency) this.fragment.getViewModel().currency.getValue();
                String symbol;
                if (currency != null) {
                    symbol = currency.getSymbol();
                } else {
                    symbol = null;
                }

                hintArgs[1] = symbol;
                // minimum_swap_hint receives two arguments, the minimum value first and the symbol
                // second, so the resource's placeholders must keep that order.
                editText.setHint((CharSequence) currentFragment.getString(R.string.minimum_swap_hint, hintArgs));
            }

            binding = this.fragment.viewDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            } else {
                editText = binding.pinInput.getEditText();
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clearing the text notifies any TextWatchers attached to this field.
                        text.clear();
                    }
                }

                this.view.clearFocus();
                binding = this.fragment.viewDataBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                } else {
                    binding.pinInput.setError(null);
                }
            }
        }
        return Unit.INSTANCE;
    }
    
}
