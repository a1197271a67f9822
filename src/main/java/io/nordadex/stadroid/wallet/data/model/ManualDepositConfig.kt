/*
 * Mutable Serializable config of pan, panHolder and rules, where rules defaults to empty.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ManualDepositConfig(
    var pan: String?,
    var rules: List<String>? = listOf(),
    var panHolder: String?
) : Serializable
