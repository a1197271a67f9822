/*
 * Formats chart values as abbreviated whole numbers when the user settings show assets, and as the
 * fragment's hide-balance text when they do not.
 */
package app.telrenex.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;

public final class TelreNexPlainFormatter extends ValueFormatter {
    public final TelreNexFragment fragment;

    @Override
    public final String getFormattedValue(float value) {
        if (fragment.getTelreNexViewModel().getUserSettings().getShowAssets()) {
            // The string route keeps the float's short decimal form, so 2.5f becomes 2.5; NaN or
            // infinity would throw.
            return TradeUtilsKt.formatAbbreviated(new BigDecimal(String.valueOf(value)), TelreNexPlainZeroFunction.INSTANCE);
        } else
            return this.fragment.getHideBalanceReplacement();
    }

    public TelreNexPlainFormatter(TelreNexFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
