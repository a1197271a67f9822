package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

import cj.b_2

import java.util.Date

/**
 * Unlike DepositInvoice, address and tag may be null here, and id is a String.
 */
@Keep
data class DepositInfo(
    @b_2("id")var id: String,
    @b_2("user")var user: String,
    @b_2("extra")var extra: String?,
    @b_2("creation")var creation: Date,
    @b_2("expiration")var expiration: Date?,
    @b_2("address")var address: String?,
    @b_2("tag")var tag: String?,
)
