// Stands in for ir.hamsaa.persiandatepicker.util.PersianCalendar (persiandatepicker, not served): a
// GregorianCalendar that also reads and sets its day in the Persian (Solar Hijri) calendar, months 1..12.
// The static toPersian/toGregorian are the common arithmetic conversion; the range picker's stand-in uses them too.
package ir.hamsaa.persiandatepicker.util;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {
    public static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    public static final String[] WEEKDAYS = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};

    public PersianCalendar() { super(); }

    public PersianCalendar(long millis) { super(); setTimeInMillis(millis); }

    /** {year, month, day} in the Persian calendar for a Gregorian date (month 1..12). */
    public static int[] toPersian(int gy, int gm, int gd) {
        int[] sum = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + sum[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365; }
        return days < 186 ? new int[]{jy, 1 + days / 31, 1 + days % 31}
                : new int[]{jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30};
    }

    /** {year, month, day} in the Gregorian calendar for a Persian date (month 1..12). */
    public static int[] toGregorian(int jy, int jm, int jd) {
        jy += 1595;
        int days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        int gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) { gy += (days - 1) / 365; days = (days - 1) % 365; }
        int gd = days + 1, gm = 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] len = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        while (gm <= 12 && gd > len[gm - 1]) gd -= len[gm++ - 1];
        return new int[]{gy, gm, gd};
    }

    /** Days in a Persian month: 31 in the first half, 30 after, 29 or 30 in Esfand (leap years). */
    public static int monthLength(int jy, int jm) {
        if (jm < 7) return 31;
        if (jm < 12) return 30;
        int[] g = toGregorian(jy, 12, 30);
        return toPersian(g[0], g[1], g[2])[1] == 12 ? 30 : 29;
    }

    private int[] persian() { return toPersian(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH)); }

    public int getPersianYear() { return persian()[0]; }

    public int getPersianMonth() { return persian()[1]; }

    public int getPersianDay() { return persian()[2]; }

    public String getPersianMonthName() { return MONTHS[getPersianMonth() - 1]; }

    public String getPersianWeekDayName() { return WEEKDAYS[get(DAY_OF_WEEK) % 7]; }

    public void setPersianDate(int year, int month, int day) {
        int[] g = toGregorian(year, month, day);
        set(g[0], g[1] - 1, g[2]);
    }
}
