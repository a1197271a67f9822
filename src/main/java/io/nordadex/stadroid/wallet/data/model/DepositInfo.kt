/*
 * Models deposit address data read from JSON, with an id, owner, creation time and an optional
 * expiration, address and tag.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Its id is a String, unlike the Long id in DepositDetail.
 */
@Keep
data class DepositInfo(
    @SerializedName("id")var id: String,
    @SerializedName("user")var user: String,
    @SerializedName("extra")var extra: String?,
    @SerializedName("creation")var creation: Date,
    @SerializedName("expiration")var expiration: Date?,
    @SerializedName("address")var address: String?,
    @SerializedName("tag")var tag: String?,
)
