/*
 * Handles the confirm click on the save-address dialog. If the checkbox is shown and ticked, a
 * non-empty name from the text input goes to the view model's setAddress and the dialog closes; an
 * empty name instead shows an error on another input and keeps the dialog open. In every other
 * case setAddress receives null and the dialog closes.
 */
package app.withdraw.listeners;

import android.view.View;

import com.exbito.app.R;

import app.databinding.WithdrawFormBindingBase;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SaveAddressClickListener implements View.OnClickListener {
    public final WithdrawFormBindingBase view;
    public final WithdrawAmountFragment fragment;
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * The three references are captured once and reused for every click; the dialog passed here is
     * the one dismissed on success.
     */
    public SaveAddressClickListener(WithdrawFormBindingBase withdrawDialog, WithdrawAmountFragment withdrawAmountFragment, androidx.appcompat.app.AlertDialog alertDialog) {
        this.view = withdrawDialog;
        this.fragment = withdrawAmountFragment;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WithdrawFormBindingBase withdrawDialog = this.view;
        WithdrawAmountFragment withdrawAmountFragment = this.fragment;
        androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
        int defaultValue = WithdrawAmountFragment.DEFAULT_VALUE;
        // Each captured reference is checked on every click, so a missing one fails before any
        // state changes.
        Intrinsics.checkNotNullParameter(withdrawDialog, "$view");
        Intrinsics.checkNotNullParameter(withdrawAmountFragment, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        View checkSaveAddress = withdrawDialog.maxCheckBox;
        Intrinsics.checkNotNullExpressionValue(checkSaveAddress, "view.checkSaveAddress");
        boolean isEmpty = true;
        // Saving counts only when the checkbox is both shown and ticked.
        if ((checkSaveAddress.getVisibility() == View.VISIBLE) && withdrawDialog.maxCheckBox.isChecked()) {
            // The name is taken as typed, with no trimming, so a name made only of spaces counts
            // as non-empty.
            String addressName = withdrawDialog.addressInput.getText().toString();
            if (addressName.length() != 0) {
                isEmpty = false;
            }
            // Example: ticked with the text "Main" calls setAddress("Main") and closes the dialog;
            // ticked with an empty field sets the name error and returns with the dialog still
            // open.
            if (!isEmpty) {
                withdrawAmountFragment.getViewModel().setAddress(addressName);
                alertDialog.dismiss();
                return;
            }
            withdrawDialog.amountInput.setError(withdrawAmountFragment.getString(R.string.crypto_address_name_error));
            return;
        }
        // A hidden or unticked checkbox means no name is saved, and null is passed so the view
        // model receives an explicit no-name value.
        withdrawAmountFragment.getViewModel().setAddress(null);
        alertDialog.dismiss();
    }
}
