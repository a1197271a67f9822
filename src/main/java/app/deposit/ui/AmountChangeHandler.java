/*
 * Handles a new amount string on the online deposit screen. Once a payment method has been chosen
 * in the shared view model, it resets the next button and passes the amount to the debounced
 * validation callback. Before that, input is ignored.
 */
package app.deposit.ui;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import views.ViewUtils;

import com.exbito.app.R;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class AmountChangeHandler extends Lambda implements Function1 {
    public final OnlineDepositFiatFragment fragment;

    public final View view;

    public final Function1<String, Unit> debounceAmountValidation;

    public AmountChangeHandler(OnlineDepositFiatFragment onlineDepositFiatFragment, View view, Function1<? super String, Unit> function1) {
        super(1);
        this.fragment = onlineDepositFiatFragment;
        this.view = view;
        this.debounceAmountValidation = (Function1<String, Unit>) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "amount");
        OnlineDepositFiatFragment onlineDepositFiatFragment = this.fragment;
        int defaultValue = OnlineDepositFiatFragment.DEFAULT_VALUE;
        // selectedPaymentMethod is read when each amount arrives, so amounts typed before any
        // method is picked are never validated and the button keeps its current state.
        if (onlineDepositFiatFragment.getSharedViewModel().selectedPaymentMethod.getValue() != null) {
            MaterialButton materialButton = (MaterialButton) this.view.findViewById(R.id.button_next);
            Intrinsics.checkNotNullExpressionValue(materialButton, "view.button_next");
            ViewUtils.resetButton(materialButton);
            // The button is reset first, then the raw string rather than a parsed number goes to
            // the validation callback.
            this.debounceAmountValidation.invoke(str);
        }
        return Unit.INSTANCE;
    }
}
