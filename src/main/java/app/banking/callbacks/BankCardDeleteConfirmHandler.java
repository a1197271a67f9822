/*
 * Callback for the delete-ticket department lookup on the banking info page: when the view model
 * answers, it starts removal of the card captured at construction.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BankCardDeleteConfirmHandler extends Lambda implements Function1 {
    /**
     * Fragment whose view model performs the removal; held until the lookup calls back.
     */
    public final BankingInfoFragment fragment;
    public final BankCard bankCard;

    public BankCardDeleteConfirmHandler(BankingInfoFragment fragment, BankCard bankCard) {
        super(1);
        this.fragment = fragment;
        this.bankCard = bankCard;
    }

    @Override
    public final Object invoke(Object departmentId) {
        fragment.getViewModel().removeBankCard(bankCard);
        return Unit.INSTANCE;
    }
}
