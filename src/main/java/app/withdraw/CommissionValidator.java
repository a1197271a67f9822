/*
 * Acts as a function reference to the fragment's commissionValidation. It parses the amount text
 * and, when a payment method is selected and the amount is not equal to BigDecimal.ZERO, asks the
 * view model for the cashout commission of that amount under the method's id.
 */
package app.withdraw;

import kotlin.jvm.internal.FunctionReferenceImpl;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import java.math.BigDecimal;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.TradeUtilsKt;

import kotlin.jvm.functions.Function1;

public final class CommissionValidator extends FunctionReferenceImpl implements Function1 {
    public CommissionValidator(Object obj) {
        super(1, obj, WithdrawFiatFragment.class, "commissionValidation", "commissionValidation(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        WithdrawFiatFragment withdrawFiatFragment = (WithdrawFiatFragment) this.receiver;

        int initialIndex = WithdrawFiatFragment.INITIAL_INDEX;
        withdrawFiatFragment.getClass();
        // A null argument gives a null amount, which is not equal to ZERO and so passes the zero
        // test.
        BigDecimal amount = p0 != null ? TradeUtilsKt.parseDigits((String) p0) : null;
        io.nordadex.stadroid.wallet.data.model.PaymentMethod paymentMethod = (io.nordadex.stadroid.wallet.data.model.PaymentMethod) withdrawFiatFragment.getViewModel().selectedPaymentMethod.getValue();
        if (paymentMethod != null && !Intrinsics.areEqual(amount, BigDecimal.ZERO)) {
            // String.valueOf gives the BigDecimal's toString form, so a parsed 1250 is sent as
            // "1250".
            withdrawFiatFragment.getViewModel().getCashoutCommission(String.valueOf(amount), paymentMethod.getId());
        }
        return Unit.INSTANCE;

    }
}
