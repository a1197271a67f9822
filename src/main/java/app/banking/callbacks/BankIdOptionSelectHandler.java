/*
 * Carries out the option picked for a bank account on the banking info page. Pin either sends the
 * account's id in the second argument of pinBankAccount with null first when the account is
 * already a favorite, or pins it in the first argument. When the favorite limit is already
 * reached, the last favorite found in the loaded page snapshot goes into the second argument so
 * one pin is swapped out. Delete opens the delete dialog, whose confirm action starts the
 * department lookup and then the removal.
 */
package app.banking.callbacks;

import androidx.paging.PagingDataAdapter;

import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BankIdOptionSelectHandler extends Lambda implements Function1 {
    public final BankingInfoFragment fragment;
    public final BankAccount bankAccount;
    public final BankIdMoreOptionBottomSheet sheet;

    public BankIdOptionSelectHandler(BankingInfoFragment fragment, BankAccount bankAccount,
                                     BankIdMoreOptionBottomSheet sheet) {
        super(1);
        this.fragment = fragment;
        this.bankAccount = bankAccount;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object o) {
        BankIdOptionType optionType = (BankIdOptionType) o;
        switch (optionType) {
            case PIN: {
                // Any non-zero flag takes this branch, and the account id goes in the second
                // argument with null first.
                if (bankAccount.isFavorite() != 0) {
                    fragment.getViewModel().pinBankAccount(null, bankAccount.getId());
                    break;
                }
                PagingDataAdapter accountsAdapter = fragment.accountsAdapter;
                if (accountsAdapter != null) {
                    List<BankAccount> favorites = new ArrayList<>();
                    // Only items already loaded into the paged adapter are counted; placeholders
                    // come back null and are skipped, and only a flag equal to 1 counts as a
                    // favorite.
                    for (Object item : accountsAdapter.snapshot()) {
                        BankAccount account = (BankAccount) item;
                        if (account != null && account.isFavorite() == 1) {
                            favorites.add(account);
                        }
                    }
                    int maxFavoriteCount = fragment.getViewModel().userSettings.getNumberOfAllowedFavouriteBankId();
                    Object job;
                    // Example: with a limit of 3 and three loaded favorites, the last of them is
                    // sent next to the new id. With two favorites, the new id is pinned on its
                    // own.
                    if (favorites.size() >= maxFavoriteCount) {
                        // The favorite limit is reached, so one pinned account is swapped out.
                        BankAccount lastFavorite = CollectionsKt.lastOrNull(favorites);
                        // With no favorites loaded and a limit of 0 or less, lastOrNull gives
                        // null, the job stays null, and control falls through to the plain pin
                        // below.
                        job = lastFavorite != null
                                ? fragment.getViewModel().pinBankAccount(Long.valueOf(bankAccount.getId()), Long.valueOf(lastFavorite.getId()))
                                : null;
                    } else {
                        job = fragment.getViewModel().pinBankAccount(bankAccount.getId(), null);
                    }
                    if (job != null) {
                        break;
                    }
                }
                // Reached when the adapter is null or no job was produced; the account is pinned
                // without swapping anything out.
                fragment.getViewModel().pinBankAccount(bankAccount.getId(), null);
                break;
            }
            case DELETE: {
                // The fragment shows the confirmation; the action it receives runs the department
                // lookup and then removes the account.
                fragment.showDeleteDialog(fragment, bankAccount, new BankAccountDeleteAction(fragment, sheet, bankAccount));
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
