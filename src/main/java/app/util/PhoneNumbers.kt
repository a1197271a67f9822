package app.util

/** A mobile number as the KYC and gift-card forms take it: 11 digits starting 09 (09123456789). */
fun String.isValidPhoneNumber(): Boolean = Regex("^09\\d{9}$").matches(this)
