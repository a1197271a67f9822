/*
 * Reacts to a pick from the verified bank accounts list inside an open AlertDialog. The pick
 * updates the IBAN icon in the dialog view and records the position in the shared IntRef. It then
 * hides the deposit id card, shows the negative button and turns the positive button into a
 * get-deposit-id action that runs the supplied callback.
 */
package app.deposit.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.exbito.app.R;
import com.exbito.app.R;
import com.google.android.material.card.MaterialCardView;

import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment;

import java.util.List;

import kotlin.jvm.internal.Ref.IntRef;

import app.ui.click.ActionClickListener;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class BankingAccountItemClickListener implements AdapterView.OnItemClickListener {
    public final List<BankAccount> verifiedBankAccounts;

    /**
     * IntRef shared with the code that built the dialog, so that code sees the chosen position
     * after the click.
     */
    public final IntRef selectedAccountIndex;

    public final View dialogView;

    public final AlertDialog dialog;

    public final BankingDepositFiatFragment fragment;

    public final Function1<BankAccount, Unit> positiveButtonClickAction;

    public BankingAccountItemClickListener(List<BankAccount> list, IntRef intRef, View view, AlertDialog alertDialog, BankingDepositFiatFragment bankingDepositFiatFragment, Function1<? super BankAccount, Unit> function1) {
        this.verifiedBankAccounts = list;
        this.selectedAccountIndex = intRef;
        this.dialogView = view;
        this.dialog = alertDialog;
        this.fragment = bankingDepositFiatFragment;
        this.positiveButtonClickAction = (Function1<BankAccount, Unit>) function1;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        List<BankAccount> list = this.verifiedBankAccounts;
        IntRef selectedAccountIndex = this.selectedAccountIndex;
        View dialogView = this.dialogView;
        AlertDialog dialog = this.dialog;
        BankingDepositFiatFragment bankingDepositFiatFragment = this.fragment;
        Function1<BankAccount, Unit> function1 = this.positiveButtonClickAction;
        int noValue = BankingDepositFiatFragment.NO_VALUE;
        Intrinsics.checkNotNullParameter(list, "$verifiedBankAccounts");
        Intrinsics.checkNotNullParameter(selectedAccountIndex, "$selectedAccountIndex");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(bankingDepositFiatFragment, "this$0");
        Intrinsics.checkNotNullParameter(function1, "$positiveButtonClickAction");
        // position indexes verifiedBankAccounts directly, so the list must be in the same order as
        // the items shown in the dialog. A position out of range throws.
        BankingDepositFiatFragment.setIbanIcon(bankingDepositFiatFragment, dialogView, list.get(position).getIban());
        selectedAccountIndex.element = position;
        MaterialCardView materialCardView = (MaterialCardView) dialogView.findViewById(R.id.layout_deposit_id);
        Intrinsics.checkNotNullExpressionValue(materialCardView, "dialogView.layout_deposit_id");
        // 8 is View.GONE, so any previously shown deposit id card is hidden whenever an account is
        // picked.
        materialCardView.setVisibility(8);
        // -2 is AlertDialog.BUTTON_NEGATIVE, and 0 below is View.VISIBLE, so the negative button
        // appears once an account is chosen.
        View negativeButton = dialog.getButton(-2);
        Intrinsics.checkNotNullExpressionValue(negativeButton, "dialog.getButton(AlertDialog.BUTTON_NEGATIVE)");
        negativeButton.setVisibility(0);
        // -1 is BUTTON_POSITIVE. Its listener is replaced on every pick, so only the latest
        // ActionClickListener with kind 24 stays attached.
        dialog.getButton(-1).setText(bankingDepositFiatFragment.getString(R.string.get_deposit_id));
        dialog.getButton(-1).setOnClickListener(new ActionClickListener(function1, 24));
    }
}
