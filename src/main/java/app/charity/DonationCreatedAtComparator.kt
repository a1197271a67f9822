/*
 * Orders donations newest first, because b's createdAt is compared before a's.
 */
package app.charity

import io.nordadex.stadroid.more.charity.data.model.DonationResponse
import java.util.Comparator

class DonationCreatedAtComparator : Comparator<DonationResponse> {
    override fun compare(a: DonationResponse, b: DonationResponse): Int =
        compareValues(b.createdAt, a.createdAt)
}
