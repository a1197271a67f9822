/*
 * Runs one of three dialog-button actions selected by the kind given at construction, with the
 * owner object cast to match. Kind 0 finishes the activity hosting a CompanyBankAccountStep, and
 * kind 1 finishes a MainActivity. Any other kind dismisses the dialog and switches the parent
 * FiatDepositFragment to its banking tab. A kind paired with the wrong owner type throws
 * ClassCastException.
 */
package app.kyc.companyinfo;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.kyc.legalentitie.CompanyBankAccountStep;
import io.nordadex.stadroid.main.presentation.MainActivity;
import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {

    // Selects which dialog action this listener performs
    public final int kind;
    public final Object owner;

    public MultiActionClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                CompanyBankAccountStep companyBankAccountStep = (CompanyBankAccountStep) this.owner;
                int initialIndex = CompanyBankAccountStep.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(companyBankAccountStep, "this$0");
                // requireActivity throws IllegalStateException when the step is not attached to an
                // activity; neither this branch nor kind 1 calls dismiss.
                companyBankAccountStep.requireActivity().finish();
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) this.owner;
                int requestCode = MainActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.finish();
                break;
            default:
                // Any kind other than 0 or 1 lands here: the owner is a page of FiatDepositFragment
                // (the online deposit page's "banking deposit" button, DispatchObserver's last branch).
                Fragment swapFragment = (Fragment) this.owner;
                int defaultIndex = SwapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(swapFragment, "this$0");
                // Dismissal happens before the parent lookup, so the dialog closes even if the
                // lookup throws or the parent is not a FiatDepositFragment.
                dialogInterface.dismiss();
                // This throws IllegalStateException if the page has no parent fragment.
                Fragment requireParentFragment = swapFragment.requireParentFragment();
                FiatDepositFragment fiatDepositFragment = requireParentFragment instanceof FiatDepositFragment ? (FiatDepositFragment) requireParentFragment : null;
                // A parent of any other type is ignored without any action.
                if (fiatDepositFragment == null) {
                    return;
                }
                fiatDepositFragment.selectBankingTab();
                return;
        }
    }
}
