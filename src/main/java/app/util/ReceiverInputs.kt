package app.util

import app.banking.ui.toLatinDigits

/** An e-mail address as android.util.Patterns.EMAIL_ADDRESS takes it. */
fun String.isValidEmail(): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** The mobile number in Latin digits without spaces, +98/0098 written as the leading 0 (09123456789). */
fun String.createNormalizedMobileNumber(): String =
    toLatinDigits().replace(" ", "").replaceFirst(Regex("^(\\+98|0098)"), "0")
