/*
 * Opens the options bottom sheet for a tapped bank account. The account goes into the sheet's
 * arguments under "bank_id". A BankIdOptionSelectHandler bound to the fragment, the account and
 * the sheet is set as the selection callback before the sheet is shown.
 */
package app.banking.callbacks;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BankAccountClickHandler extends Lambda implements Function1 {

    public final BankingInfoFragment owner;

    public BankAccountClickHandler(BankingInfoFragment bankingInfoFragment) {
        super(1);
        this.owner = bankingInfoFragment;
    }

    @Override
    public final Object invoke(Object o) {
        BankAccount bankAccount = (BankAccount) o;
        Fragment fragment = owner;
        BankIdMoreOptionBottomSheet bankIdMoreOptionBottomSheet = new BankIdMoreOptionBottomSheet();
        bankIdMoreOptionBottomSheet.setArguments(BundleKt.bundleOf(new Pair<>("bank_id", bankAccount)));
        bankIdMoreOptionBottomSheet.onOptionSelected = new BankIdOptionSelectHandler(owner, bankAccount, bankIdMoreOptionBottomSheet);
        // The child fragment manager ties the sheet to this fragment's lifecycle; the null tag
        // means no tag is set for later lookup.
        bankIdMoreOptionBottomSheet.show(fragment.getChildFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
