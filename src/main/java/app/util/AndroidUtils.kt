/*
 * Exposes Kotlin-only helpers to Java as static methods: a view model's coroutine scope, banner
 * filtering, null-first comparisons and clipboard copying. The Context extension at the end gives
 * Kotlin callers the same clipboard path.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.nordadex.stadroid.main.data.AppsBannersConfig
import io.nordadex.stadroid.profile.data.model.User
import java.math.BigDecimal
import java.util.Date

/** Small Android helpers called from Java: view-model scope, clipboard, null-safe comparisons. */
object AndroidUtils {
    /**
     * All three names return the same viewModelScope, which is cancelled when the view model is
     * cleared.
     */
    @JvmStatic fun viewModelScope(viewModel: ViewModel) = viewModel.viewModelScope
    @JvmStatic fun getViewModelScope(viewModel: ViewModel) = viewModel.viewModelScope
    @JvmStatic fun scopeOf(viewModel: ViewModel) = viewModel.viewModelScope

    /** The remote config's banners for [page] and the user's verification state (clientState). */
    @JvmStatic fun filterBanners(fragment: Fragment, banners: List<AppsBannersConfig>?, user: User, page: String) =
        banners.orEmpty().filter { page in it.pages && it.clientState == user.state }

    /** Nulls first, then natural order. */
    @JvmStatic fun <T : Comparable<*>> compareValues(a: T?, b: T?) = kotlin.comparisons.compareValues(a, b)
    /**
     * A null sorts before any value and two nulls compare equal; BigDecimal's compareTo ignores
     * scale, so 1.0 and 1.00 give 0.
     */
    @JvmStatic fun compareDecimals(a: BigDecimal?, b: BigDecimal?) = kotlin.comparisons.compareValues(a, b)
    @JvmStatic fun compareDates(a: Date?, b: Date?) = kotlin.comparisons.compareValues(a, b)

    /**
     * Replaces the current primary clip with one plain-text item.
     */
    @JvmStatic
    fun copyToClipboard(context: Context, label: String?, text: String?) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
    }
}

/**
 * Extension form of the static method, with the same behaviour.
 */
fun Context.copyToClipboard(label: String?, text: String?) = AndroidUtils.copyToClipboard(this, label, text)
