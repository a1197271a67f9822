/*
 * Converts nullable dates to epoch milliseconds and back, nullable BigDecimals to plain strings
 * and back, and string lists to one string joined by <,> and back.
 */
package io.nordadex.stadroid.data.model

import java.math.BigDecimal
import java.util.Date

class Converters {
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    fun fromStringToBigDecimal(value: String?): BigDecimal? {
        // Throws NumberFormatException if the text is not a valid decimal.
        return if (value == null) null else BigDecimal(value)
    }

    fun fromBigDecimalToString(bigDecimal: BigDecimal?): String? {
        return bigDecimal?.toString()
    }

    /**
     * An empty string gives a list holding one empty string.
     */
    fun fromStringToListString(value: String): List<String> {
        return value.split("<,>")
    }

    fun fromStringListToString(value: List<String>): String {
        return value.joinToString(separator = "<,>")
    }
}
