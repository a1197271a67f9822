package app.ext

/** The base and quote symbols of a market name such as BTC_USDT. */
fun String.baseCurrency() = substringBefore("_")
fun String.quoteCurrency() = substringAfter("_")
