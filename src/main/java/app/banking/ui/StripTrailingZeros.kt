package app.banking.ui

// The call form TransactionDetailFragment uses: stripTrailingZeros(text)
fun stripTrailingZeros(text: String): String = StringUtilsKt.stripTrailingZeros(text)
