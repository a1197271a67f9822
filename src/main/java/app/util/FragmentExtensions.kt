package app.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.util.Locale

/** Navigation and locale helpers for fragments, called from Java and Kotlin alike. */
object FragmentExtensions {
    @JvmStatic fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
    @JvmStatic fun navController(fragment: Fragment) = findNavController(fragment)
    @JvmStatic fun getNavController(fragment: Fragment) = findNavController(fragment)

    /** The locale the app's resources are shown in. */
    @JvmStatic fun getLocale(context: Context): Locale? = context.resources.configuration.locales[0]
    @JvmStatic fun getAppLocale(context: Context) = getLocale(context)
}
