/*
 * Carries three nullable strings for deposit, withdrawal and deposit-with-ID warnings.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

@Keep
data class IRRWarningModel(
    val deposit: String?,
    val withdraw: String?,
    val depositWithID: String?
)
