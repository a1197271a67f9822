/*
 * Holds one withdrawal or deposit record with its net amount, cryptocurrency, last update, status,
 * error and transaction ID.
 */
package io.nordadex.stadroid.more.model

import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class CryptocurrencyTransaction(
        var id: Long,
        var type: TransactionType,
        var netAmount: BigDecimal,
        var status: String?,
        var cryptocurrency: String,
        var lastUpdate: Date,
        var txid: String?, // Transaction ID
        var error: String?,
) {
    /**
     * Gives only the direction, while status and error stay separate nullable strings.
     */
    enum class TransactionType {
        Withdraw,
        Deposit
    }
}
