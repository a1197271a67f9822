/*
 * Runs when the user confirms deleting a bank account from its options sheet on the banking info
 * page. It asks the view model for the ticket department of the delete-bank-id request and hands
 * over a handler that removes this account once the lookup answers.
 */
package app.banking.callbacks;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BankAccountDeleteAction extends Lambda implements Function0 {
    public final BankingInfoFragment fragment;
    public final BankIdMoreOptionBottomSheet sheet;
    public final BankAccount bankAccount;

    public BankAccountDeleteAction(BankingInfoFragment fragment, BankIdMoreOptionBottomSheet sheet,
                                   BankAccount bankAccount) {
        super(0);
        this.fragment = fragment;
        this.sheet = sheet;
        this.bankAccount = bankAccount;
    }

    @Override
    public final Object invoke() {
        // The department title comes from the sheet's string resources. Removal does not happen
        // here; it starts only when the view model calls the confirm handler.
        fragment.getViewModel().getDeleteBankIdTicketDepartmentId(
                sheet.getString(R.string.delete_banking_id_ticket_department_title),
                new BankAccountDeleteConfirmHandler(fragment, bankAccount));
        return Unit.INSTANCE;
    }
}
