/*
 * Immutable record of one payment id tied to a client and an IBAN id; removedAt and jibitPaymentId
 * may be null.
 */
package io.nordadex.stadroid.profile.banking.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class PayId(
    val jibitPaymentId: Long?,
    val createdAt: Date,
    val merchantCode: String,
    val clientId: Long,
    val jibitStatus: String,
    val isVerified: Boolean,
    val jibitUserToken: String,
    val id: Long,
    val removedAt: Date?,
    val ibanId: Long,
)
