/*
 * Converts a Calendar's Gregorian date to a Jalali year, month and day inside the constructor, and
 * iranianDate only formats the stored fields.
 */
package app.ui4

import java.util.Calendar

/** The Iranian (Jalali) date of a Gregorian calendar day. */
class JDF(calendar: Calendar) {
    @JvmField var year = 0
    @JvmField var month = 0
    @JvmField var day = 0

    init {
        val gy = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so the + 1 gives 1 to 12, which is the range the table
        // index gm - 1 needs.
        val gm = calendar.get(Calendar.MONTH) + 1
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
            calendar.get(Calendar.DAY_OF_MONTH) + intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)[gm - 1]
        year = -1595 + 33 * (days / 12053); days %= 12053
        year += 4 * (days / 1461); days %= 1461
        if (days > 365) { year += (days - 1) / 365; days = (days - 1) % 365 }
        // A remaining day count of 0 gives 1/1, 185 gives 6/31 and 186 gives 7/1.
        month = if (days < 186) 1 + days / 31 else 7 + (days - 186) / 30
        day = 1 + if (days < 186) days % 31 else (days - 186) % 30
    }

    /** "1403/01/01" */
    val iranianDate: String get() = String.format("%d/%02d/%02d", year, month, day)
}
