/*
 * Provides dialog click listeners that, depending on a kind value, either close the clicked dialog
 * or leave it open. Kinds 0, 1 and 3, and any value other than 0 to 3, call dismiss; kind 2
 * returns without touching the dialog. The five public static instances cover kinds 0 to 4, so
 * callers can share them instead of creating new ones, because the listener holds no state besides
 * its kind.
 */
package app.kyc.companyinfo;

import android.content.DialogInterface;

import io.nordadex.stadroid.kyc.legalentitie.CompanyRegisteredInfoStep;
import io.nordadex.stadroid.ui.PincodeActivity;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Each shared instance carries only its fixed kind, so one object can be attached to any
     * number of dialogs.
     */
    public static final DismissClickListener companyStepDismiss = new DismissClickListener(0);
    public static final DismissClickListener pincodeDismiss = new DismissClickListener(1);
    public static final DismissClickListener depositDismiss = new DismissClickListener(2);
    public static final DismissClickListener withdrawDismiss = new DismissClickListener(3);
    public static final DismissClickListener bankingDepositDismiss = new DismissClickListener(4);
    public final int kind;

    public DismissClickListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int currentKind = this.kind;
        if (currentKind != 0) {
            if (currentKind != 1) {
                if (currentKind == 2) {
                    // The deposit dialog is left open here
                    int depositCode = DepositFragment.DEFAULT_CODE;
                    return;
                } else if (currentKind == 3) {
                    int withdrawValue = WithdrawAmountFragment.DEFAULT_VALUE;
                    dialogInterface.dismiss();
                    return;
                } else {
                    int bankingValue = BankingDepositFiatFragment.NO_VALUE;
                    dialogInterface.dismiss();
                    return;
                }
            }
            PincodeActivity.Companion companion = PincodeActivity.Companion;
            dialogInterface.dismiss();
            return;
        }
        int initialIndex = CompanyRegisteredInfoStep.INITIAL_INDEX;
        dialogInterface.dismiss();
    }
}
