package parsing

import app.banking.ui.StringUtilsKt
import java.math.BigDecimal

// Reads a typed amount: any script's digits, thousands commas dropped; null when it is no number
object NumberParser {
    fun parseDecimal(text: String): BigDecimal? = StringUtilsKt.toLatinDigits(text).replace(",", "").trim().toBigDecimalOrNull()
}
