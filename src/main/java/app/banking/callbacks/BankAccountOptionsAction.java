/*
 * Applies the option chosen in an account's bottom sheet on the full-list screen. DELETE asks
 * BankingFullListFragment for a confirmation whose action is a BankingFullListDeleteAction. PIN
 * toggles the pin through the view model: a pinned account is unpinned and an unpinned one is
 * pinned, and a pinned account is swapped out when the allowed count is reached. Other options do
 * nothing, and each call returns Unit.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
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

public final class BankAccountOptionsAction extends Lambda implements Function1 {
    public final BankingFullListFragment owner;
    public final BankAccount bankAccount;
    public final BankIdMoreOptionBottomSheet sheet;

    public BankAccountOptionsAction(BankingFullListFragment fragment, BankAccount account, BankIdMoreOptionBottomSheet sheet) {
        super(1);
        this.owner = fragment;
        this.bankAccount = account;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object o) {
        BankIdOptionType optionType = (BankIdOptionType) o;
        switch (optionType) {
            case DELETE:
                BankingFullListFragment.showDeleteConfirmation(
                        owner,
                        bankAccount,
                        new BankingFullListDeleteAction(owner, sheet, bankAccount));
                break;
            case PIN:
                Object unpinJob = null;
                // Any non-zero isFavorite counts as pinned; passing null first and this id second
                // unpins it.
                if (bankAccount.isFavorite() != 0) {
                    unpinJob = owner.getViewModel().pinBankAccount(null, bankAccount.getId());
                } else {
                    PagingDataAdapter accountsAdapter = owner.bankAccountsAdapter;
                    if (accountsAdapter != null) {
                        // Pins are counted from the adapter's current snapshot, so only loaded
                        // items are seen; null placeholders are skipped and only isFavorite == 1
                        // counts.
                        ItemSnapshotList items = accountsAdapter.snapshot();
                        Collection destination = new ArrayList();
                        Iterator iterator = items.iterator();

                        while(iterator.hasNext()) {
                            Object element = iterator.next();
                            BankAccount it = (BankAccount) element;
                            if (it != null && it.isFavorite() == 1) {
                                destination.add(element);
                            }
                        }

                        List participants = (List)destination;
                        int maxPins = owner.getViewModel().userSettings.getNumberOfAllowedFavouriteBankId();
                        // At the pin limit an already pinned account is swapped for this one.
                        if (participants.size() >= maxPins) {
                            // Example: with a limit of 3 and three pinned items, the last pinned
                            // one in snapshot order is passed as the id to unpin. With a limit of
                            // 0 and none pinned, lastOrNull gives null and the code falls through
                            // to a plain pin.
                            BankAccount toUnpin = (BankAccount) CollectionsKt.lastOrNull(participants);
                            if (toUnpin != null) {
                                unpinJob = owner.getViewModel().pinBankAccount(
                                        Long.valueOf(bankAccount.getId()), Long.valueOf(toUnpin.getId()));
                            }
                        } else {
                            unpinJob = owner.getViewModel().pinBankAccount(bankAccount.getId(), null);
                        }

                        // A non-null result breaks out of the switch; a null one, or a null
                        // adapter, reaches the plain pin call below.
                        if (unpinJob != null) {
                            break;
                        }
                    }

                    owner.getViewModel().pinBankAccount(bankAccount.getId(), null);
                }
                break;
            default:
                break;
        }

        return Unit.INSTANCE;
    }
}
