/*
 * Opens the options bottom sheet for a tapped bank card on the banking info page. The card is put
 * into the sheet's arguments under "bank_id", and the handler for the chosen option is attached
 * before the sheet is shown in the fragment's child fragment manager.
 */
package app.banking.callbacks;

import androidx.core.os.BundleKt;

import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BankCardMoreOptionsHandler extends Lambda implements Function1 {
    public final BankingInfoFragment fragment;

    public BankCardMoreOptionsHandler(BankingInfoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        BankCard card = (BankCard) o;
        BankIdMoreOptionBottomSheet sheet = new BankIdMoreOptionBottomSheet();
        sheet.setArguments(BundleKt.bundleOf(new Pair<String, Object>("bank_id", card)));
        // The handler is assigned before show, so it is already in place when the user can pick an
        // option.
        sheet.onOptionSelected = new BankCardOptionsAction(fragment, card, sheet);
        sheet.show(fragment.getChildFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
