/*
 * Wraps FragmentKt.backPress as a one-argument function for the banking deposit fragment.
 */
package app.deposit.ui;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment;

import app.ext.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BankingErrorHandler extends Lambda implements Function1 {
    public final BankingDepositFiatFragment this$0;

    public BankingErrorHandler(BankingDepositFiatFragment bankingDepositFiatFragment) {
        super(1);
        this.this$0 = bankingDepositFiatFragment;
    }

    @Override
    public final Object invoke(Object o) {
        // The Int is passed unchanged to backPress, the same call TransactionResultHandler makes
        // with an error message resource id.
        int i = ((Number) o).intValue();
        FragmentKt.backPress(this.this$0, i);
        return Unit.INSTANCE;
    }
}
