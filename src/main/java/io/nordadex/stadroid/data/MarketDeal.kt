/*
 * Room entity for one trade in market_deal, keyed by integer id.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.util.Date

/**
 * The Date and BigDecimal columns need type converters.
 */
@Entity(tableName = "market_deal")
data class MarketDeal(@PrimaryKey var id: Int,
                      var time: Date,
                      var type: String,
                      var amount: BigDecimal,
                      var price: BigDecimal)
