/*
 * Room type converters, each paired with its inverse: Date to epoch milliseconds, BigDecimal to
 * its string, and a string list joined with a "<,>" separator; null inputs come back as null.
 */
package io.nordadex.stadroid.data

import androidx.room.TypeConverter
import java.math.BigDecimal
import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromStringToBigDecimal(value: String?): BigDecimal? {
        return value?.let { BigDecimal(it) }
    }

    @TypeConverter
    fun fromBigDecimalToString(bigDecimal: BigDecimal?): String? {
        return bigDecimal?.toString()
    }

    /**
     * An empty string splits to [""], so an empty list saved as "" reads back as one empty
     * element, not an empty list.
     */
    @TypeConverter
    fun fromStringToListString(value: String): List<String> {
        return value.split("<,>")
    }

    @TypeConverter
    fun fromStringListToString(value: List<String>): String {
        return value.joinToString(separator = "<,>")
    }
}
