// Stands in for ir.hamsaa.persiandatepicker.PersianDatePickerDialog (persiandatepicker, not served): the
// library's public setters (setPositiveString ... setListener), and the settings they keep under the
// library's own field names, which the dialog's show() code merged into the app (ClickHandler case 10,
// app.datepicker) reads and writes; typeFace is kept for the class, as the library does.
// updateTitle(TextView) writes the picked date into the title.
package ir.hamsaa.persiandatepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import app.datepicker.DatePickerCallback;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/**
 * This class has no show() or dismiss(). The library's dialog builds and shows its own picker from
 * these settings, while this class only holds them for the app's code to read and write.
 */
public class PersianDatePickerDialog {
    public static final int THIS_YEAR = -1, WEEKDAY_DAY_MONTH_YEAR = 1, DAY_MONTH_YEAR = 2;
    public static Typeface typeFace;
    public Context context;
    public String positiveButtonString = "تایید", negativeButtonString = "انصراف", todayButtonString = "امروز";
    public DatePickerCallback listener;
    public int maxYear, minYear, actionTextColor = Color.BLUE, backgroundColor = Color.WHITE, titleColor = Color.BLUE;
    public int titleType = WEEKDAY_DAY_MONTH_YEAR;
    public PersianCalendar initDate, pickerDate = new PersianCalendar();
    public boolean todayButtonVisible, cancelable = true, forceMode, showInBottomSheet;

    public PersianDatePickerDialog(Context context) { this.context = context; }

    public PersianDatePickerDialog setPositiveString(String text) { positiveButtonString = text; return this; }
    public PersianDatePickerDialog setNegativeString(String text) { negativeButtonString = text; return this; }
    public PersianDatePickerDialog setTodayButton(String text) { todayButtonString = text; return this; }
    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) { todayButtonVisible = visible; return this; }
    public PersianDatePickerDialog setInitDate(PersianCalendar date, boolean forceMode) { initDate = date; this.forceMode = forceMode; return this; }
    public PersianDatePickerDialog setMaxYear(int year) { maxYear = year; return this; }
    public PersianDatePickerDialog setMinYear(int year) { minYear = year; return this; }
    public PersianDatePickerDialog setActionTextColor(int color) { actionTextColor = color; return this; }
    public PersianDatePickerDialog setTitleColor(int color) { titleColor = color; return this; }
    public PersianDatePickerDialog setTypeFace(Typeface typeface) { typeFace = typeface; return this; }
    public PersianDatePickerDialog setTitleType(int type) { titleType = type; return this; }
    public PersianDatePickerDialog setShowInBottomSheet(boolean bottomSheet) { showInBottomSheet = bottomSheet; return this; }
    public PersianDatePickerDialog setListener(DatePickerCallback callback) { listener = callback; return this; }

    public void updateTitle(TextView dateText) {
        String date = pickerDate.getPersianDay() + " " + pickerDate.getPersianMonthName() + " " + pickerDate.getPersianYear();
        dateText.setText(titleType == DAY_MONTH_YEAR ? date : pickerDate.getPersianWeekDayName() + " " + date);
    }
}
