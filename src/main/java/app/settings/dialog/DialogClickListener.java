/*
 * Handles a dialog button press in one of two ways chosen by kind. Kind 0 saves the theme picked
 * in a radio group and dismisses the dialog; any other kind opens a transaction's payment page in
 * a custom tab. Each branch casts target and payload to its own types, so callers must pair them
 * with the matching kind.
 */
package app.settings.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;

import com.exbito.app.R;

import io.nordadex.stadroid.more.setting.SettingFragment;
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

import app.ext.FragmentKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    public DialogClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                View view = (View) this.target;
                SettingFragment settingFragment = (SettingFragment) this.payload;
                // getCheckedRadioButtonId returns -1 when no button is checked, and saveTheme
                // receives that value unchanged.
                int checkedRadioButtonId = ((RadioGroup) view.findViewById(R.id.items)).getCheckedRadioButtonId();
                settingFragment.getThemeManager().saveTheme(checkedRadioButtonId);
                dialogInterface.dismiss();
                return;
            default:
                TransactionDetailFragment transactionDetailFragment = (TransactionDetailFragment) this.target;
                BankingTransaction bankingTransaction = (BankingTransaction) this.payload;
                // A null or empty payment URL falls back to an address built from the payment id.
                // For example, an empty string becomes null in the inner test, so the fallback
                // address is used.
                FragmentKt.openCustomTabFromFragment(transactionDetailFragment, (bankingTransaction.getPaymentUrl() == null ? bankingTransaction.getPaymentUrl() : bankingTransaction.getPaymentUrl().length() <= 0 ? null : bankingTransaction.getPaymentUrl()) != null ? bankingTransaction.getPaymentUrl() : new StringBuilder("https://napi.jibit.ir/ppg/v3/purchases/").append(bankingTransaction.getPaymentId()).append("/payments").toString());
                return;
        }
    }
}
