/*
 * Models the invoice nested inside DepositDetail, read from JSON by Gson.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Only address and creation are non-null here.
 */
@Keep
data class DepositInvoice(
    @SerializedName("extra")var extra: String?,
    @SerializedName("creation")var creation: Date,
    @SerializedName("expiration")var expiration: Date?,
    @SerializedName("address")var address: String
)
