/*
 * Formats a number picker value by writing it as decimal text and converting its digits with
 * AppHelpers.toPersianDigits.
 */
package app.datepicker;

import app.util.AppHelpers;

import com.shawnlin.numberpicker.NumberPicker;

public final class DigitFormatterTwo implements NumberPicker.Formatter {
    @Override
    public final String format(int i) {
        return AppHelpers.toPersianDigits("" + i);
    }
}
