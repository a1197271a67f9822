/*
 * Wraps the application_settings_pref file for a single flag that controls showing the
 * verification message. The flag reads true until set and is written asynchronously with apply.
 * Removing the key restores that default.
 */
package io.nordadex.stadroid.data

import android.content.Context

class SettingsSharedPreferences(context: Context) {

    private companion object {
        @Deprecated("")
        const val SHOW_MESSAGE = "showMessage"
    }

    private val sharedPreferences =
        context.getSharedPreferences("application_settings_pref", Context.MODE_PRIVATE)

    var shouldShowVerificationMessage: Boolean
        get() = sharedPreferences.getBoolean(SHOW_MESSAGE, true)
        set(value) = sharedPreferences.edit().putBoolean(SHOW_MESSAGE, value).apply()

    fun removeVerificationMessageSettings() {
        sharedPreferences.edit().remove(SHOW_MESSAGE).apply()
    }
}
