// Stands in for com.sardari.daterangepicker.utils.PersianCalendar (sardari daterangepicker, not served): a
// Calendar that also reads its day in the Persian calendar; it shares the date arithmetic of the
// persiandatepicker stand-in. getDateText()/toDisplayString() are the names the app calls for the
// short Persian date, e.g. "1403/01/05".
package com.sardari.daterangepicker.utils;

import java.util.Locale;

public class PersianCalendar extends ir.hamsaa.persiandatepicker.util.PersianCalendar {
    public PersianCalendar() { super(); }

    public PersianCalendar(long millis) { super(millis); }

    public String getDateText() {
        return String.format(Locale.US, "%04d/%02d/%02d", getPersianYear(), getPersianMonth(), getPersianDay());
    }

    public String toDisplayString() { return getDateText(); }
}
