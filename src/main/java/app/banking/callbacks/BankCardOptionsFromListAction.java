/*
 * Mirrors BankCardOptionsAction for a card on the full-list screen, reading
 * BankingFullListFragment.bankCardsAdapter instead. DELETE hands a BankCardDeleteFromListAction to
 * the static showDeleteConfirmation. PIN toggles the pin, replacing the last pinned card in
 * snapshot order when the allowed count is already met.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet;
import io.nordadex.stadroid.profile.banking.presentation.BankingFullListFragment;
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.paging.ItemSnapshotList;
import androidx.paging.PagingDataAdapter;

import kotlin.collections.CollectionsKt;

/**
 * Handles card option menu selections (DELETE or PIN/UNPIN).
 */
public final class BankCardOptionsFromListAction extends Lambda implements Function1 {

    public final BankingFullListFragment owner;
    public final BankCard bankCard;
    public final BankIdMoreOptionBottomSheet sheet;

    public BankCardOptionsFromListAction(BankingFullListFragment owner, BankCard bankCard, BankIdMoreOptionBottomSheet sheet) {
        super(1);
        this.owner = owner;
        this.bankCard = bankCard;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object o) {
        BankIdOptionType optionType = (BankIdOptionType) o;
        switch (optionType) {
            case DELETE:
                BankingFullListFragment.showDeleteConfirmation(
                        owner,
                        bankCard,
                        new BankCardDeleteFromListAction(owner, sheet, bankCard));
                break;
            case PIN:
                Object unpinJob = null;
                // Any non-zero isFavorite is treated as pinned, and the card is unpinned by
                // passing null first and its id second.
                if (bankCard.isFavorite() != 0) {
                    unpinJob = owner.getViewModel().pinBankCard(null, bankCard.getId());
                } else {
                    PagingDataAdapter cardsAdapter = owner.bankCardsAdapter;
                    if (cardsAdapter != null) {
                        // The snapshot covers only what the adapter holds; null placeholders are
                        // skipped and only isFavorite == 1 is counted.
                        ItemSnapshotList items = cardsAdapter.snapshot();
                        Collection destination = new ArrayList();
                        Iterator iterator = items.iterator();

                        while(iterator.hasNext()) {
                            Object element = iterator.next();
                            BankCard it = (BankCard) element;
                            if (it != null && it.isFavorite() == 1) {
                                destination.add(element);
                            }
                        }

                        List participants = (List)destination;
                        int maxPins = owner.getViewModel().userSettings.getNumberOfAllowedFavouriteBankId();
                        // At the pin limit an already pinned card is swapped for this one.
                        if (participants.size() >= maxPins) {
                            // Example: with a limit of 3 and X, Y, Z pinned in the snapshot, Z's
                            // id goes second as the one to unpin and this card's id goes first.
                            // With four pinned and a limit of 3 the same happens, since the test
                            // is >=.
                            BankCard toUnpin = (BankCard) CollectionsKt.lastOrNull(participants);
                            if (toUnpin != null) {
                                unpinJob = owner.getViewModel().pinBankCard(Long.valueOf(bankCard.getId()), Long.valueOf(toUnpin.getId()));
                            }
                        } else {
                            unpinJob = owner.getViewModel().pinBankCard(bankCard.getId(), null);
                        }

                        // A non-null result ends the case here. A null result, a null
                        // bankCardsAdapter, or a limit reached with nothing pinned all fall to the
                        // plain pin call below.
                        if (unpinJob != null) {
                            break;
                        }
                    }

                    owner.getViewModel().pinBankCard(bankCard.getId(), null);
                }
                break;
            default:
                break;
        }

        return Unit.INSTANCE;
    }
}
