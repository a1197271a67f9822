package app.ui3

import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar
import java.util.Calendar
import java.util.Date

// Kotlin forms of the date helpers in DateUtilsKt, as the Kotlin callers call them.

fun Date?.toAbsoluteDate(): String = DateUtilsKt.formatDateShort(this)
fun Date?.formatDateShort(): String = DateUtilsKt.formatDateShort(this)
fun Date?.formatDate(pattern: String): String = DateUtilsKt.formatDate(this, pattern)
fun Date?.formatDateTime(): String = DateUtilsKt.formatDateTime(this)
@JvmName("formatDateTimeOf")
fun formatDateTime(date: Date?): String = DateUtilsKt.formatDateTime(date)
fun Date.formatIso(): String = DateUtilsKt.formatIso(this)
fun Calendar.setStartOfDay(): Calendar = DateUtilsKt.setStartOfDay(this)
fun Calendar.setEndOfDay(): Calendar = DateUtilsKt.setEndOfDay(this)

/** "start-end", each bound (epoch 0 when null) through [formatter]. */
fun formatDateRange(start: Long?, end: Long?, formatter: (Date) -> String): String = DateUtilsKt.formatDateRange(start, end, formatter)
@JvmName("formatDateRangeFrom")
fun Long?.formatDateRange(end: Long?, formatter: (Date) -> String): String = DateUtilsKt.formatDateRange(this, end, formatter)

/** Shows the dots while loading, hides them otherwise. */
fun DilatingDotsProgressBar.setLoading(visible: Boolean) = if (visible) show() else hide()
@JvmName("setLoadingOf")
fun setLoading(bar: DilatingDotsProgressBar, visible: Boolean) = bar.setLoading(visible)
