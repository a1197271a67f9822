/*
 * Callback for the delete-ticket department lookup on the banking info page: when the view model
 * answers, it starts removal of the account captured at construction through the page's view
 * model.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BankAccountDeleteConfirmHandler extends Lambda implements Function1 {
    /**
     * Fragment whose view model performs the removal; held until the lookup calls back.
     */
    public final BankingInfoFragment fragment;
    public final BankAccount bankAccount;

    public BankAccountDeleteConfirmHandler(BankingInfoFragment fragment, BankAccount bankAccount) {
        super(1);
        this.fragment = fragment;
        this.bankAccount = bankAccount;
    }

    @Override
    public final Object invoke(Object departmentId) {
        fragment.getViewModel().removeBankAccount(bankAccount);
        return Unit.INSTANCE;
    }
}
