/*
 * Runs as the action that BankCardOptionsAction gives to showDeleteDialog for a card on the
 * banking info screen. It reads the ticket department title from the sheet and passes it to
 * getDeleteBankIdTicketDepartmentId, with a BankCardDeleteConfirmHandler for the fragment and card
 * as the callback.
 */
package app.banking.callbacks;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BankCardDeleteFromInfoAction extends Lambda implements Function0 {

    public final BankingInfoFragment owner;
    public final BankIdMoreOptionBottomSheet sheet;
    public final BankCard bankCard;

    public BankCardDeleteFromInfoAction(BankingInfoFragment owner, BankIdMoreOptionBottomSheet sheet, BankCard bankCard) {
        super(0);
        this.owner = owner;
        this.sheet = sheet;
        this.bankCard = bankCard;
    }

    @Override
    public final Object invoke() {
        BankingViewModel vm = owner.getViewModel();
        // getString resolves through the sheet's context, so the sheet must still be attached to
        // one when this runs, or Fragment throws IllegalStateException.
        String string = sheet.getString(R.string.delete_banking_id_ticket_department_title);
        vm.getDeleteBankIdTicketDepartmentId(string, new BankCardDeleteConfirmHandler(owner, bankCard));
        return Unit.INSTANCE;
    }
}
