/*
 * Holds one withdrawal as Gson reads it from JSON. The @SerializedName keys, not the Kotlin names,
 * give the JSON fields: "creation" fills issuedAt and "txHash" fills txid.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

@Keep
data class Withdraw(
    @SerializedName("id") var id: Long,
    @SerializedName("netAmount") var netAmount: BigDecimal,
    @SerializedName("status") var status: String?,
    @SerializedName("cryptocurrency") var cryptocurrency: String,
    @SerializedName("creation") var issuedAt: Date,
    @SerializedName("txHash") var txid: String?,
    @SerializedName("error") var error: String?,
    @SerializedName("link") var link: String? = null,
    @SerializedName("grossAmount") var grossAmount: BigDecimal? = null,
    @SerializedName("finalNetworkFee") var finalNetworkFee: BigDecimal? = null,
    @SerializedName("estimatedNetworkFee") var estimatedNetworkFee: BigDecimal? = null,
    @SerializedName("lastUpdate") var lastUpdate: Date? = null,
    @SerializedName("isOffchain") var isOffChain: Boolean = false
) {
    /**
     * Gives txid under its JSON name; having no backing field, it is never serialized.
     */
    val txHash: String? get() = txid
}
