/*
 * One-argument callback that leaves a BankingInfoFragment through FragmentKt.backPress, passing
 * along the integer it receives.
 */
package app.banking.callbacks;

import app.ext.FragmentKt;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ShowBankingErrorAction extends Lambda implements Function1 {
    public final BankingInfoFragment bankingInfoFragment;

    public ShowBankingErrorAction(final BankingInfoFragment bankingInfoFragment) {
        super(1);
        this.bankingInfoFragment = bankingInfoFragment;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Number; its intValue is handed to backPress as the message id.
        FragmentKt.backPress(bankingInfoFragment, ((Number) o).intValue());
        return Unit.INSTANCE;
    }
}
