/*
 * Calendar and Date helpers for day bounds and UTC ISO-8601 text.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Both day-bound helpers change this calendar in place and return it for chaining.
 */
fun Calendar.setStartOfDay(): Calendar = apply {
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}

fun Calendar.setEndOfDay(): Calendar = apply {
    set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
}

/**
 * A new formatter is built per call, and the literal Z holds only because the zone is set to UTC.
 */
fun Date.formatIso(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)
