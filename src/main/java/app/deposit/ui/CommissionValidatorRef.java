/*
 * Function reference to validateCommission on the online deposit fragment. It parses the amount
 * text and asks the view model for the deposit commission of the selected payment method.
 */
package app.deposit.ui;

import io.nordadex.stadroid.wallet.data.model.PaymentMethod;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import java.math.BigDecimal;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ui3.TradeUtilsKt;

public final class CommissionValidatorRef extends FunctionReferenceImpl implements Function1 {
    public CommissionValidatorRef(Object onlineDepositFiatFragment) {
        super(1, onlineDepositFiatFragment, OnlineDepositFiatFragment.class, "validateCommission", "validateCommission(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        BigDecimal bigDecimal;
        OnlineDepositFiatFragment onlineDepositFiatFragment = (OnlineDepositFiatFragment) this.receiver;
        if (str != null) {
            bigDecimal = TradeUtilsKt.parseDigits(str);
        } else {
            bigDecimal = null;
        }
        PaymentMethod paymentMethod = (PaymentMethod) onlineDepositFiatFragment.getViewModel().selectedPaymentMethod.getValue();
        // No request is made without a selected payment method, or for an amount equal to
        // BigDecimal.ZERO. areEqual goes through equals, so the scale must match too. Example:
        // "5000" with method id 3 sends "5000" and 3.
        if (paymentMethod != null && !Intrinsics.areEqual(bigDecimal, BigDecimal.ZERO)) {
            onlineDepositFiatFragment.getViewModel().getDepositCommission(String.valueOf(bigDecimal), paymentMethod.getId());
        }
        return Unit.INSTANCE;
    }
}
