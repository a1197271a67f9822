/*
 * Fills a donation's charityName in place by matching its charityId against the loaded charity
 * list and returns the same object.
 */
package app.charity

import com.exbito.app.R
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.charity.data.model.DonationResponse
import io.nordadex.stadroid.more.charity.presentation.CharityHistoryFragment

class DonationCharityNameResolver(
    private val fragment: CharityHistoryFragment,
) {
    fun resolve(response: DonationResponse): DonationResponse = response.apply {
        // If charities are not a Success yet, or no id matches, the localized unknown string is
        // used.
        charityName = (fragment.viewModel.charities.value as? ApiResult.Success)?.response?.find {
            it.id == response.charityId
        }?.name ?: fragment.getString(R.string.unknown)
    }
}
