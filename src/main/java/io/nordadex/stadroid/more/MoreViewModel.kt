package io.nordadex.stadroid.more

import androidx.hilt.lifecycle.ViewModelInject
import profile.settings.AuthStateViewModel
import io.nordadex.stadroid.util.UserSettings

/**
 * Login state comes entirely from AuthStateViewModel, backed by UserSettings.
 */
class MoreViewModel @ViewModelInject constructor(
    userSettings: UserSettings
) : AuthStateViewModel(userSettings) {
    @JvmField
    val features = Features(userSettings)

    /**
     * The remote feature flags of the More list: PnL follows the remote config's enablePortfolio;
     * full access (security, PnL, gift cards) is on unless settings hold is_full_access_enable=false.
     */
    class Features(private val settings: UserSettings) {
        val isPnlEnabled: Boolean get() = settings.isPortfolioEnabled()
        val isFullAccessEnabled: Boolean get() = settings.settingsPrefs.getBoolean("is_full_access_enable", true)
    }
}
