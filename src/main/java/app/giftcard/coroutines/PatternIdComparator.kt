/*
 * Orders gift card patterns by ascending id and serves as the secondary key before the priority
 * sort.
 */
package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern

class PatternIdComparator : Comparator<GiftCardPattern> {

    override fun compare(a: GiftCardPattern, b: GiftCardPattern): Int {
        return compareValues(a.id, b.id)
    }
}
