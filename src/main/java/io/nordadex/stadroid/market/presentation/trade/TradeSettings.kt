package io.nordadex.stadroid.market.presentation.trade

import androidx.lifecycle.LiveData
import io.nordadex.stadroid.market.presentation.MarketViewModel
import io.nordadex.stadroid.util.UserSettings

/** The saved trade layout (0: vertical, as the settings menu reads it). */
fun UserSettings.tradeLayoutMode() = getTradeLayoutMode()

/** The plain settings store that holds trade_layout_mode. */
val UserSettings.preferences get() = settingsPrefs

/** The orders list sits under the trade form only for a signed-in user. */
fun UserSettings.hasOrdersContainer() = isLoggedIn()

/** Whether the user is signed in (the orders list under the form follows it). */
val MarketViewModel.tradeState: LiveData<Boolean> get() = isLoggedIn
