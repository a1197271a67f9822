/*
 * Orders gift card patterns by ascending priority, so lower values come first in the final sorted
 * list.
 */
package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern

class PatternPriorityComparator : Comparator<GiftCardPattern> {

    override fun compare(a: GiftCardPattern, b: GiftCardPattern): Int {
        return compareValues(a.priority, b.priority)
    }
}
