/*
 * One click listener shared by three screens, with kind choosing the action. Kind 0 opens the
 * add-bank-account screen from the bank account sheet, 1 shows that sheet from the fiat withdraw
 * screen, and any other value asks the transaction detail screen for storage write permission.
 */
package app.withdraw;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.FragmentExtensions;

import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkRequest;

import io.nordadex.stadroid.profile.banking.presentation.AddBankAccountFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.BankAccountBottomSheetFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It must match the owner's actual type, because each branch
     * casts owner and a mismatch fails with ClassCastException on click.
     */
    public final int kind;
    public final Fragment owner;

    public WithdrawActionClickListener(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { // BankAccountBottomSheetFragment
                BankAccountBottomSheetFragment fragment = (BankAccountBottomSheetFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController navController = FragmentExtensions.findNavController(fragment);
                Uri uri = new Uri.Builder().scheme("android-app")
                        .authority(AddBankAccountFragment.class.getName())
                        .build();
                navController.navigate(uri, null);
                break;
            }
            case 1: { // WithdrawFiatFragment
                Fragment fragment = (WithdrawFiatFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Shown through the child fragment manager, so the sheet belongs to the withdraw
                // fragment. The null tag means it cannot be found by tag later.
                new BankAccountBottomSheetFragment().show(fragment.getChildFragmentManager(), null);
                break;
            }
            default: { // TransactionDetailFragment
                TransactionDetailFragment fragment = (TransactionDetailFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The permission result goes to whatever callback the launcher was registered
                // with.
                fragment.getPermissionLauncher().launch("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }
}
