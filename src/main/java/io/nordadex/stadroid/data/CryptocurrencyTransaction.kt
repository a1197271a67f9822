/*
 * Room entity for one deposit or withdrawal, keyed by id, whose mutable fields let a loaded record
 * be changed before saving.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.util.Date

@Entity
data class CryptocurrencyTransaction(
    @PrimaryKey
    var id: Int,
    var type: TransactionSideType,
    var netAmount: BigDecimal,
    var status: String?,
    var cryptocurrency: String,
    var lastUpdate: Date,
    var txid: String?,
    var error: String?
) {
    enum class TransactionSideType {
        Withdraw,
        Deposit
    }
}
