// Stands in for saman.zamani.persiandate.PersianDate (PersianDate by samanzamani, not served): a
// moment with its date in the Persian (Jalali) calendar.
package saman.zamani.persiandate;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.Date;

public class PersianDate {
    final PersianCalendar calendar;

    public PersianDate() { this(new Date()); }

    public PersianDate(Date date) { calendar = new PersianCalendar(date.getTime()); }

    public PersianDate(Long millis) { calendar = new PersianCalendar(millis); }

    public int getShYear() { return calendar.getPersianYear(); }

    public int getShMonth() { return calendar.getPersianMonth(); }

    public int getShDay() { return calendar.getPersianDay(); }

    public String monthName() { return calendar.getPersianMonthName(); }

    public Date toDate() { return calendar.getTime(); }
}
