/*
 * Holds one deposit record as Gson reads it from JSON, nesting the receiving DepositAddress and
 * its DepositInvoice alongside amounts, chain data and confirmation counts.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal
import java.util.Date

@Keep
data class DepositDetail(
    @SerializedName("id")var id: Long,
    @SerializedName("user")var user: String,
    @SerializedName("isConfirmed")var isConfirmed: Boolean?,
    @SerializedName("netAmount")var netAmount: BigDecimal,
    @SerializedName("grossAmount")var grossAmount: BigDecimal,
    @SerializedName("toAddress")var toAddress: DepositAddress,
    @SerializedName("status")var status: String,
    @SerializedName("txHash")var txHash: String,
    @SerializedName("blockHeight")var blockHeight: Long,
    @SerializedName("blockHash")var blockHash: String,
    @SerializedName("link")var link: String?,
    @SerializedName("confirmationsLeft")var confirmationsLeft: Long?,
    @SerializedName("confirmationsRequires")var confirmationsRequires: Long?,
    @SerializedName("error")var error: String?,
    @SerializedName("invoice")var invoice: DepositInvoice,
    @SerializedName("creation")var creation: Date?,
    @SerializedName("lastUpdate")var lastUpdate: Date?,
    @SerializedName("extra")var extra: String?,
    @SerializedName("isOffchain")var isOffChain: Boolean,
    @SerializedName("cryptocurrency")var cryptocurrency: String
)
