/*
 * Pairs a saved cryptocurrency address with its list position; @Keep stops shrinkers from removing
 * or renaming it.
 */
package io.nordadex.stadroid.profile.addressbook

import androidx.annotation.Keep

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress

@Keep
data class ModifyAddressModel(
    val address: CryptocurrencyAddress,
    val position: Int
)
