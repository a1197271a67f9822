/*
 * Serves as the callback that BankCardDeleteFromListAction hands to
 * getDeleteBankIdTicketDepartmentId, so the removal runs whenever that call invokes it. The card
 * comes from construction, not from the argument.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.banking.presentation.BankingFullListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Invokes removeBankCard() for the captured card.
 */
public final class BankCardDeleteConfirmedAction extends Lambda implements Function1 {

    public final BankingFullListFragment owner;
    public final BankCard bankCard;

    public BankCardDeleteConfirmedAction(BankingFullListFragment owner, BankCard bankCard) {
        super(1);
        this.owner = owner;
        this.bankCard = bankCard;
    }

    @Override
    public final Object invoke(Object o) {
        Long ticketId = (Long) o;
        // The cast makes a non-Long argument throw ClassCastException before any removal.
        owner.getViewModel().removeBankCard(bankCard);
        return Unit.INSTANCE;
    }
}
