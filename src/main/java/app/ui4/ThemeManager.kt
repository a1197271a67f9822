package app.ui4

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/**
 * The app theme chosen in the settings (light, dark or the system's), kept in SharedPreferences and
 * applied through AppCompatDelegate. The keys double as radio-button ids, so none is -1.
 */
class ThemeManager(context: Context) {
    private val prefs = context.getSharedPreferences("pref_theme", Context.MODE_PRIVATE)

    fun getThemes(): HashMap<Int, String>? = hashMapOf(LIGHT to "Light", DARK to "Dark", SYSTEM to "System default")

    fun getThemeNames() = getThemes()

    val savedTheme: Int get() = prefs.getInt("key_theme", SYSTEM)

    fun getSelectedTheme() = savedTheme

    fun getActiveThemeId() = savedTheme

    fun saveTheme(theme: Int) {
        prefs.edit().putInt("key_theme", theme).apply()
        applyTheme()
    }

    fun getThemeMode() = when (savedTheme) {
        LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        DARK -> AppCompatDelegate.MODE_NIGHT_YES
        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

    fun applyThemeMode(mode: Int) {
        if (AppCompatDelegate.getDefaultNightMode() != mode) AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun applyTheme() = applyThemeMode(getThemeMode())

    companion object {
        const val LIGHT = 1
        const val DARK = 2
        const val SYSTEM = 3
    }
}
