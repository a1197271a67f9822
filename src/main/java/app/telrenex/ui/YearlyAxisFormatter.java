/*
 * Labels a chart axis with the two-digit day of month of a millisecond timestamp.
 */
package app.telrenex.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Date;

import app.ui3.DateUtilsKt;

public final class YearlyAxisFormatter extends ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        String dateString = DateUtilsKt.formatDate(new Date((long) value), "yyyy/MM/dd");
        // Keeps the text after the last slash, e.g. "2024/03/07" gives "07".
        return dateString.substring(dateString.lastIndexOf("/") + 1, dateString.length());
    }
}
