/*
 * Keeps a PayId only when its jibitPaymentId is non-null.
 */
package app.deposit.ui

import io.nordadex.stadroid.profile.banking.data.model.PayId

internal fun test(payId: PayId): Boolean {
    val jibitPaymentId = payId.jibitPaymentId
    return jibitPaymentId != null
}
