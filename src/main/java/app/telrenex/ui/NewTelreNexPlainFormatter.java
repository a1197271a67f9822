/*
 * Formats chart values as abbreviated whole numbers while the view state shows balances, and as
 * the fragment's hidden-value text otherwise.
 */
package app.telrenex.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;

public final class NewTelreNexPlainFormatter extends ValueFormatter {
    public final NewTelreNexFragment fragment;

    @Override
    public final String getFormattedValue(float value) {
        if (fragment.getTelreNexViewModel().viewState.isBalanceVisible()) {
            // The string route keeps the float's short decimal form, so 2.5f becomes 2.5; NaN or
            // infinity would throw here.
            return TradeUtilsKt.formatAbbreviated(new BigDecimal(String.valueOf(value)), NewTelreNexPlainZeroFunction.INSTANCE);
        } else
            return NewTelreNexFragment.getHiddenValueReplacement(this.fragment);
    }

    public NewTelreNexPlainFormatter(NewTelreNexFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
