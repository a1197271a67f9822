package app.dates

import ir.hamsaa.persiandatepicker.util.PersianCalendar

/** A picked moment's Persian year, month name and day (the birthday step). */
class PersianDateParts(millis: Long) : PersianCalendar(millis) {
    val year: Int? get() = persianYear
    val monthName: String? get() = persianMonthName
    val day: Int? get() = persianDay
}
