package io.nordadex.stadroid.more

import androidx.hilt.lifecycle.ViewModelInject
import profile.settings.AuthStateViewModel
import io.nordadex.stadroid.util.UserSettings

/**
 * Login state comes entirely from AuthStateViewModel, backed by UserSettings.
 */
class MoreViewModel @ViewModelInject constructor(
    userSettings: UserSettings
) : AuthStateViewModel(userSettings)
