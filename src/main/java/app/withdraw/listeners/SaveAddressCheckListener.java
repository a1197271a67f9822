/*
 * Shows or hides an input on the withdraw form as a checkbox is ticked or unticked. The listener
 * holds the form binding and sets that input's visibility from the new checked state.
 */
package app.withdraw.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.databinding.WithdrawFormBindingBase;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SaveAddressCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WithdrawFormBindingBase view;

    public SaveAddressCheckListener(WithdrawFormBindingBase withdrawDialog) {
        this.view = withdrawDialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WithdrawFormBindingBase withdrawDialog = this.view;
        int defaultValue = WithdrawAmountFragment.DEFAULT_VALUE;
        // The binding is checked on every change, so a missing binding fails before any visibility
        // is touched.
        Intrinsics.checkNotNullParameter(withdrawDialog, "$view");
        // The toggled view is the binding's amountInput field. The checked flag alone decides its
        // visibility, whatever the previous state.
        View inputAddressName = withdrawDialog.amountInput;
        Intrinsics.checkNotNullExpressionValue(inputAddressName, "view.inputAddressName");
        // Hiding uses GONE, so unticking also frees the field's layout space.
        inputAddressName.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
