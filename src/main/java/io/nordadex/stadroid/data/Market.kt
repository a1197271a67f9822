/*
 * Room entity for one row of the market table, keyed by market name, holding the pair's
 * currencies, precision counts, amount and quote limits, commission rates, depth intervals and a
 * favourite flag. The BigDecimal and List columns need Room type converters.
 */
package io.nordadex.stadroid.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * Only priceStep and amountStep get explicit snake_case column names. The other columns take their
 * property names, which the MarketDao queries rely on, for example baseCurrencySymbol and
 * isFavorite.
 */
@Entity(tableName = "market")
data class Market(@PrimaryKey var name: String,
                  var stock: String,
                  var stockPrec: Int,
                  var money: String,
                  var feePrec: Int,
                  var minAmount: BigDecimal,
                  var moneyPrec: Int,
                  var buyAmountMin: BigDecimal,
                  var buyAmountMax: BigDecimal,
                  var sellAmountMin: BigDecimal,
                  var sellAmountMax: BigDecimal,
                  var takerCommissionRate: String?,
                  var makerCommissionRate: String?,
                  var baseCurrencySymbol: String,
                  var quoteCurrencySymbol: String,
                  var isFavorite: Boolean,
                  var defaultDepthInterval: String,
                  var depthIntervalList: List<String>,
                  var quoteMax: BigDecimal,
                  var quoteMin: BigDecimal,
                  @ColumnInfo(name = "price_step")
                  val priceStep: BigDecimal,
                  @ColumnInfo(name = "amount_step")
                  val amountStep: BigDecimal)
