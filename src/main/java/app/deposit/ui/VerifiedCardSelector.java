/*
 * Maps a card chosen in the bottom sheet to the entry in verifiedBankCards with the same id. On a
 * match, it writes that entry to the shared view model's bankCard field and its selectedBankCard
 * LiveData, then dismisses the sheet's dialog. A card with no matching id is ignored, and the
 * sheet stays open.
 */
package app.deposit.ui;

import android.app.Dialog;

import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankCardBottomSheetFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class VerifiedCardSelector extends Lambda implements Function1 {
    public final List<BankCard> verifiedBankCards;

    public final BankCardBottomSheetFragment fragment;

    public VerifiedCardSelector(List<BankCard> list, BankCardBottomSheetFragment bankCardBottomSheetFragment) {
        super(1);
        this.verifiedBankCards = list;
        this.fragment = bankCardBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object match;
        BankCard bankCard = (BankCard) obj;
        Intrinsics.checkNotNullParameter(bankCard, "bankCard");
        // Linear search for the first card with an equal id. The list entry, not the card passed
        // in, is what gets stored.
        Iterator<BankCard> it = this.verifiedBankCards.iterator();
        while (true) {
            if (it.hasNext()) {
                match = it.next();
                if (((BankCard) match).getId() == bankCard.getId()) {
                    break;
                }
            } else {
                match = null;
                break;
            }
        }
        BankCard selectedCard = (BankCard) match;
        if (selectedCard != null) {
            BankCardBottomSheetFragment bankCardBottomSheetFragment = this.fragment;
            int defaultStyle = BankCardBottomSheetFragment.defaultStyle;
            FiatSharedViewModel sharedViewModel = bankCardBottomSheetFragment.getSharedViewModel();
            sharedViewModel.bankCard = selectedCard;
            // LiveData.setValue notifies observers synchronously and must be called on the main
            // thread.
            sharedViewModel.selectedBankCard.setValue(selectedCard);
            Dialog dialog = bankCardBottomSheetFragment.getDialog();
            // getDialog returns null when the fragment is not shown as a dialog, and dismissal is
            // then skipped.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
