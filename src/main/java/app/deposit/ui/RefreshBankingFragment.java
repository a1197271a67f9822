/*
 * Zero-argument callback that makes the banking deposit fragment show its get-deposit-id dialog.
 * It keeps no state of its own and returns Unit, so it can run any number of times.
 */
package app.deposit.ui;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshBankingFragment extends Lambda implements Function0 {
    public final BankingDepositFiatFragment this$0;

    public RefreshBankingFragment(BankingDepositFiatFragment bankingDepositFiatFragment) {
        super(0);
        this.this$0 = bankingDepositFiatFragment;
    }

    @Override
    public final Object invoke() {
        int hasIcon = BankingDepositFiatFragment.HasIcon;
        this.this$0.showGetDepositIdDialog();
        return Unit.INSTANCE;
    }
}
