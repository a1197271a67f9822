/*
 * Handles each edit of the withdrawal amount. It reads the wallet total shown on the same view and
 * clears the select-maximum tick when the typed amount differs from it. It then passes the amount
 * to the validation callback that the caller supplied.
 */
package app.withdraw;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class AmountInputListener extends Lambda implements Function1 {
    public final Function1<String, Unit> $debounceAmountValidation;
    public final View $view;

    public AmountInputListener(View view, Function1<? super String, Unit> debounceAmountValidation) {
        super(1);
        this.$view = view;
        // The cast drops the wildcard from the callback's type, which is safe here because invoke
        // only ever passes it a String.
        this.$debounceAmountValidation = (Function1<String, Unit>) debounceAmountValidation;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "amount");

        // The total is read fresh from the screen on every call, so the comparison always uses the
        // balance currently displayed.
        CharSequence charSequence = ((AppCompatTextView) this.$view.findViewById(com.exbito.app.R.id.text_wallet_total_amount)).getText();

        // Typing an amount other than the full balance unticks "select maximum"
        if (((AppCompatCheckBox) this.$view.findViewById(com.exbito.app.R.id.check_select_maximum)).isChecked() && !Intrinsics.areEqual(charSequence, obj)) {


            ((AppCompatCheckBox) this.$view.findViewById(com.exbito.app.R.id.check_select_maximum)).setChecked(false);
        }
        // The amount is forwarded whether or not the tick changed.
        this.$debounceAmountValidation.invoke((String) obj);

        return Unit.INSTANCE;
    }
}
