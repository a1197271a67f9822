// Stands in for ir.hamsaa.persiandatepicker.PersianDatePickerDialog (persiandatepicker, not served): the
// dialog's settings, which the app reads and writes by the field names it uses (a context, b/c/i button
// texts, d listener, e/f max/min year, g initial and h picked date, j today button shown, k action, l
// background and m title colours, n cancelable, o force mode, p title type, q bottom sheet, r typeface);
// the app builds and shows the dialog itself. a(TextView) writes the picked date into the title.
package ir.hamsaa.persiandatepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import app.datepicker.DatePickerCallback;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public class PersianDatePickerDialog {
    public static Typeface r;
    public Context a;
    public String b = "تایید", c = "انصراف", i = "امروز";
    public DatePickerCallback d;
    public int e, f, k = Color.BLUE, l = Color.WHITE, m = Color.BLUE, p = 1;
    public PersianCalendar g, h = new PersianCalendar();
    public boolean j, n = true, o, q;

    public PersianDatePickerDialog(Context context) { a = context; }

    public void a(TextView dateText) {
        String date = h.getPersianDay() + " " + h.getPersianMonthName() + " " + h.getPersianYear();
        dateText.setText(p == 2 ? date : h.getPersianWeekDayName() + " " + date);
    }
}
