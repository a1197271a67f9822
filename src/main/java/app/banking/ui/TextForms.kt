package app.banking.ui

// Kotlin forms of StringUtilsKt's text helpers, as the Kotlin callers call them.

fun String.stripTrailingZeros(): String = StringUtilsKt.stripTrailingZeros(this)
fun String.toLatinDigits(): String = StringUtilsKt.toLatinDigits(this)
fun String.digitsOrNull(): String? = StringUtilsKt.digitsOrNull(this)
fun String.getAppTypeName(): String = StringUtilsKt.getAppTypeName(this)
