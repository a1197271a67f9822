/*
 * Round-trips a decimal, a string list and a date through Converters' stored forms and back, and
 * checks that a null stored decimal reads back as null.
 */
package io.nordadex.stadroid.data

import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConvertersTest {
    private val converters = Converters()

    @Test
    fun storedValuesComeBackUnchanged() {
        // assertEquals uses BigDecimal.equals, which also compares scale, so the stored form must
        // keep all eight fractional digits.
        val amount = BigDecimal("1000.00000001")
        assertEquals(amount, converters.fromStringToBigDecimal(converters.fromBigDecimalToString(amount)))
        // The trailing empty entry checks that the stored list keeps an empty element instead of
        // dropping it.
        val tags = listOf("BTC", "USDT", "")
        assertEquals(tags, converters.fromStringToListString(converters.fromStringListToString(tags)))
        val date = Date(1_700_000_000_000)
        assertEquals(date, converters.fromTimestamp(converters.dateToTimestamp(date)))
        assertNull(converters.fromStringToBigDecimal(null))
    }
}
