/*
 * Full-list counterpart of BankCardDeleteFromInfoAction, given by BankCardOptionsFromListAction to
 * showDeleteConfirmation. It reads the ticket department title from the sheet and calls
 * getDeleteBankIdTicketDepartmentId with a BankCardDeleteConfirmedAction, which removes the card
 * when invoked.
 */
package app.banking.callbacks;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet;
import io.nordadex.stadroid.profile.banking.presentation.BankingFullListFragment;
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BankCardDeleteFromListAction extends Lambda implements Function0 {

    public final BankingFullListFragment owner;
    public final BankIdMoreOptionBottomSheet sheet;
    public final BankCard bankCard;

    public BankCardDeleteFromListAction(BankingFullListFragment bankingFullListFragment, BankIdMoreOptionBottomSheet bankIdItemBottomSheet, BankCard bankCard) {
        super(0);
        this.owner = bankingFullListFragment;
        this.sheet = bankIdItemBottomSheet;
        this.bankCard = bankCard;
    }

    @Override
    public final Object invoke() {
        BankingViewModel vm = owner.getViewModel();
        // The sheet must still be attached to a context here, because Fragment.getString resolves
        // resources through it and throws IllegalStateException otherwise.
        String string = sheet.getString(R.string.delete_banking_id_ticket_department_title);
        vm.getDeleteBankIdTicketDepartmentId(string, new BankCardDeleteConfirmedAction(owner, bankCard));
        return Unit.INSTANCE;
    }
}
