package io.nordadex.stadroid.wallet.presentation.fiat.deposit

import app.ui4.NewBadgeManager
import io.nordadex.stadroid.util.UserSettings

// The tab titles marked new and the seen flags they are checked against (read by FiatDepositFragment)
val NewBadgeManager.tabKeys: List<String> get() = newItemTitles
val NewBadgeManager.badgeStore: BadgeStore get() = BadgeStore(settings)

class BadgeStore(private val settings: UserSettings) {
    fun isSeen(badgeKey: String) = settings.getBooleanSetting(badgeKey)
}
