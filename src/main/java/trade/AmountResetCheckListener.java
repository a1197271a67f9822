/*
 * Clears the amount field's text each time the watched compound button changes state, in either
 * direction, by finding the amount container in the captured view and then the text input nested
 * inside it.
 */
package trade;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.exbito.app.R;

import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AmountResetCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        // The container is searched again with the shared input id, so the layout must nest an
        // EditText under that id; isChecked is never read.
        View amountInput = view.findViewById(R.id.input_amount);
        int i = R.id.input;
        ((EditText) amountInput.findViewById(i)).getText().clear();
    }

    public AmountResetCheckListener(View view) {
        this.view = view;
    }
}
