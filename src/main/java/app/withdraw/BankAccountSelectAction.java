/*
 * Selection callback for the bank account bottom sheet. It finds the verified account whose id
 * matches the chosen card, stores it in the shared fiat view model and closes the sheet.
 */
package app.withdraw;

import android.app.Dialog;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.BankAccountBottomSheetFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class BankAccountSelectAction extends Lambda implements Function1 {

    public final List<BankAccount> verifiedBankAccounts;

    public final BankAccountBottomSheetFragment fragment;

    public BankAccountSelectAction(List<BankAccount> verifiedBankAccounts, BankAccountBottomSheetFragment fragment) {
        super(1);
        this.verifiedBankAccounts = verifiedBankAccounts;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        BankAccount bankCard = (BankAccount) o;
        Intrinsics.checkNotNullParameter(bankCard, "bankCard");
        // A linear scan that stops at the first id match. With an empty list or no match, next
        // stays null and nothing further happens, so an account absent from the verified list is
        // never stored and the sheet stays open.
        Iterator<BankAccount> verifiedBankAccountIterator = verifiedBankAccounts.iterator();
        BankAccount next = null;
        do {
            if (!verifiedBankAccountIterator.hasNext()) break;
            BankAccount element = verifiedBankAccountIterator.next();
            if (element.getId() == bankCard.getId()) {
                next = element;
                break;
            }
        } while (true);

        BankAccount bankAccount = next;
        if (bankAccount != null) {
            FiatSharedViewModel viewModel = fragment.getViewModel();
            Objects.requireNonNull(viewModel);
            // Both the view model's bank account and its selectedBankAccount value are set to the
            // instance from the verified list, not to the passed card.
            viewModel.setBankAccount(bankAccount);
            viewModel.selectedBankAccount.setValue(bankAccount);
            Dialog dialog = fragment.getDialog();
            // getDialog is null when the fragment is not shown as a dialog, and dismissal is then
            // skipped.
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        return Unit.INSTANCE;
    }
}
