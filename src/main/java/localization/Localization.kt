package localization

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/** An activity that follows the app language kept by LocaleStorage. */
interface LocaleAwareActivity {
    fun restartApp()
    fun onDelegateReady()
}

/**
 * The app language, in the preferences "pref_language": "key_language" once chosen, else
 * "key_default_language" (the Application sets it), else the device's.
 */
object LocaleStorage {
    private fun prefs(context: Context) = context.getSharedPreferences("pref_language", Context.MODE_PRIVATE)

    fun getLocale(context: Context): Locale? =
        prefs(context).run { getString("key_language", null) ?: getString("key_default_language", null) }?.let { Locale(it) }

    fun setLocale(context: Context, locale: Locale) = prefs(context).edit().putString("key_language", locale.toString()).apply()
}

object LocaleUtils {
    private fun localeOf(context: Context) = LocaleStorage.getLocale(context) ?: Locale.getDefault()

    /** The configuration with the app language in place (first: the language). */
    fun applyLocale(context: Context, configuration: Configuration): Pair<Locale, Configuration> {
        val locale = localeOf(context)
        return locale to Configuration(configuration).apply { setLocale(locale); setLayoutDirection(locale) }
    }

    /** The context with the app language (the same context when it already has it). */
    fun wrapContext(context: Context): Context {
        val (locale, configuration) = applyLocale(context, context.resources.configuration)
        // The Application applies the language through its own getResources; libraries cast the application context to it.
        if (context is android.app.Application || context.resources.configuration.locales[0] == locale) return context
        // A wrapper (not the bare configuration context), so that the application stays reachable through it.
        val resources = context.createConfigurationContext(configuration).resources
        return object : android.content.ContextWrapper(context) { override fun getResources(): Resources = resources }
    }

    /** The resources with the app language (the given ones when they already have it). */
    fun wrapResources(context: Context, resources: Resources): Resources {
        val (locale, configuration) = applyLocale(context, resources.configuration)
        if (resources.configuration.locales[0] == locale) return resources
        return context.createConfigurationContext(configuration).resources
    }
}

/** Follows the app language for one activity: recreates it when the language changes. */
class LocaleDelegate(val activity: Activity) {
    val listeners = mutableListOf<LocaleAwareActivity>()
    var locale: Locale = Locale.getDefault()
    var localeChanged = false

    fun setDefaultLocale(context: Context) {
        locale = LocaleStorage.getLocale(context) ?: Locale.getDefault()
    }

    fun setLanguage(context: Context, language: String) {
        val newLocale = Locale(language)
        if ((LocaleStorage.getLocale(context) ?: Locale.getDefault()).language == newLocale.language) return
        LocaleStorage.setLocale(context, newLocale)
        locale = newLocale
        activity.intent?.putExtra("activity_locale_changed", true)
        activity.recreate()
    }

    /** On resume: recreates when the stored language changed elsewhere, and tells the listeners after a change. */
    fun checkLocaleChange(context: Context) {
        if ((LocaleStorage.getLocale(context) ?: Locale.getDefault()) != locale) {
            setDefaultLocale(context)
            activity.intent?.putExtra("activity_locale_changed", true)
            activity.recreate()
        } else if (localeChanged) {
            localeChanged = false
            listeners.forEach { it.onDelegateReady() }
        }
    }
}

/** True when the app language is Persian. */
fun Context.isPersian(): Boolean = (LocaleStorage.getLocale(this) ?: Locale.getDefault()).language == "fa"
