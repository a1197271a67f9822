/*
 * Adapts a Function1 to Android's TextWatcher by forwarding the field's full text once after each
 * edit, and ignores the before and during notifications.
 */
package app.deposit.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class CallbackTextWatcher implements TextWatcher {
    public final kotlin.jvm.functions.Function1 callback;

    @Override
    public final void afterTextChanged(Editable charSequence) {
        // String.valueOf turns a null Editable into the text "null" instead of passing null on.
        this.callback.invoke(String.valueOf(charSequence));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public CallbackTextWatcher(kotlin.jvm.functions.Function1 function1) {
        this.callback = function1;
    }
}
