/*
 * Pairs a cryptocurrency address with an int position, both read-only.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress

@Keep
data class ModifyAddressModel(val address: CryptocurrencyAddress, val position: Int)
