package app.filter

import app.ui3.toAbsoluteDate
import java.util.Date

// for use in formatDateRange
object AbsoluteDateFormatter: (Date) -> String {
    /**
     * As a function object, it fits any (Date) -> String parameter.
     */
    override fun invoke(date: Date): String = date.toAbsoluteDate()
}
