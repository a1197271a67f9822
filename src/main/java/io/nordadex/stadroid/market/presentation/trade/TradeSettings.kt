package io.nordadex.stadroid.market.presentation.trade

import io.nordadex.stadroid.util.UserSettings

/** The saved trade layout (0: vertical, as the settings menu reads it). */
fun UserSettings.tradeLayoutMode() = getTradeLayoutMode()

/** The plain settings store that holds trade_layout_mode. */
val UserSettings.preferences get() = settingsPrefs
