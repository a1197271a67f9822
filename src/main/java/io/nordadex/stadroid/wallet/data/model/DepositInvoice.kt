package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

import cj.b_2

import java.util.Date

/**
 * Only extra and expiration may be null; address is never null.
 */
@Keep
data class DepositInvoice(
    @b_2("extra")var extra: String?,
    @b_2("creation")var creation: Date,
    @b_2("expiration")var expiration: Date?,
    @b_2("address")var address: String
)
