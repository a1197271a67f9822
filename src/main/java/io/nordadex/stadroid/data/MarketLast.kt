/*
 * Room entity holding the latest price per market, with at most one row per name.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Entity(tableName = "market_last")
data class MarketLast(@PrimaryKey val market: String,
                      val price: BigDecimal)
