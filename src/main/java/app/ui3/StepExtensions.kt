package app.ui3

import java.math.BigDecimal

// Receiver forms of the order-form step helpers in TradeUtilsKt, as the trade dispatchers call them.
fun BigDecimal.previousStepPrice(step: BigDecimal): BigDecimal = previousStepPrice(this, step)
fun BigDecimal.subtractStepFloored(step: BigDecimal?, priceStep: BigDecimal?): BigDecimal = subtractStepFloored(this, step, priceStep)
