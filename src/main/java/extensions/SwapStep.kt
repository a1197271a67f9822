package extensions

import io.nordadex.stadroid.wallet.data.model.Currency
import java.math.BigDecimal

/** The currency's swap step as an amount (1 when the server gives none). */
fun humanizedSwapStep(currency: Currency): BigDecimal = currency.swapStep?.stripTrailingZeros() ?: BigDecimal.ONE
