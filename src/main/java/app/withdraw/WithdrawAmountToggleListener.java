/*
 * Checked-change handler for the withdraw amount switch. Checking copies the wallet total into the
 * amount field; unchecking resets the amount to 0 and the commission text to a dash.
 */
package app.withdraw;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.exbito.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawAmountToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final View view;

    public final WithdrawFiatFragment fragment;

    public WithdrawAmountToggleListener(View view, WithdrawFiatFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        View view = this.view;
        WithdrawFiatFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Views come from the captured view, except the commission label, which is read from the
        // fragment's cached views.
        if (isChecked) {
            String totalAmount = ((AppCompatTextView) view.findViewById(R.id.text_wallet_total_amount)).getText().toString();
            // An empty total leaves the amount field untouched. Otherwise the cursor goes after
            // the copied text; for example, 125.50 puts it at index 6.
            if (totalAmount.length() > 0) {
                ((TextInputEditText) view.findViewById(R.id.text_withdraw_amount)).setText(totalAmount);
                ((TextInputEditText) view.findViewById(R.id.text_withdraw_amount)).setSelection(totalAmount.length());
            }
        } else {
            ((TextInputEditText) view.findViewById(R.id.text_withdraw_amount)).setText("0");
            ((MaterialTextView) views.CachedViewsKt.findCachedViewById(fragment, R.id.amount_commission)).setText("-");
        }
    }
}
