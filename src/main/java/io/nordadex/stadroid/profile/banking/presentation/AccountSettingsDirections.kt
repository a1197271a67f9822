package io.nordadex.stadroid.profile.banking.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

/** The account settings' global action to authorization: the user's verification levels, as ProfileNavigation opens them. */
object AccountSettingsDirections {
    fun globalNavigationToAuthorization(): NavDirections = ActionOnlyNavDirections(R.id.userLevelsFragment)
}
