/*
 * Holds the current user-scoped component for Hilt entry-point lookups and replaces it whenever a
 * non-null value is written under the jwtToken preference key. The first component is built at
 * construction, and clearing the token keeps the existing component.
 */
package io.nordadex.stadroid.data.di

import android.content.SharedPreferences
import dagger.hilt.internal.GeneratedComponentManager
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Provider

class AuthUserComponentManager(
    private val userSettings: UserSettings,
    private val userComponentProvider: Provider<AuthUserComponent.Builder>
) : GeneratedComponentManager<AuthUserComponent>, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * This initializer runs before the init block, so a preference callback that arrives right
     * after registration already finds a component.
     */
    var authUserComponent = userComponentProvider.get().build()

    init {
        userSettings.registerPrefListener(this)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // A new token means a new signed-in user, so the user-scoped graph is rebuilt
        if (key == "jwtToken" && prefs?.getString(key, null) != null) {
            rebuildComponent()
        }
    }

    override fun generatedComponent(): AuthUserComponent = authUserComponent

    /**
     * Only the field is replaced, so objects callers already took from the old component keep
     * pointing into it.
     */
    fun rebuildComponent() {
        authUserComponent = userComponentProvider.get().build()
    }
}
