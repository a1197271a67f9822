/*
 * Pairs the buy and sell Book lists of one response, and @Keep preserves the class through code
 * shrinking.
 */
package io.nordadex.stadroid.data

import androidx.annotation.Keep
import io.nordadex.stadroid.data.model.Book

@Keep
data class BookResponse(
    val buys: List<Book>,
    val sells: List<Book>,
) {
    override fun toString(): String {
        return "BookResponse(buys=$buys, sells=$sells)"
    }
}
