/*
 * Room entity holding one saved cryptocurrency address with its chain.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "CryptocurrencyAddress")
data class CryptocurrencyAddress(
    @PrimaryKey(autoGenerate = false)
    var id: Int,
    var cryptocurrencySymbol: String?,
    var address: String,
    var lastUsageAt: Date?,
    var name: String?,
    var tag: String?,
    var chain: String
)
