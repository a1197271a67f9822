package extensions

import io.nordadex.stadroid.wallet.data.model.Currency
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.min

// The currency's swap step at its shown scale (as data.Currency.humanizeSwapStep), null when it has none.
fun humanizedSwapStep(currency: Currency): BigDecimal? = currency.swapStep?.setScale(min(-currency.smallestUnitScale, 8), RoundingMode.HALF_EVEN)
