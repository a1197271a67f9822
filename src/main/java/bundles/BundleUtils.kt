/*
 * Thin wrappers that build an Android Bundle through androidx bundleOf, for Java callers.
 */
package bundles

import android.os.Bundle
import app.util2.BundleEntry

/** Bundles of key/value pairs (navigation arguments, analytics parameters). */
object BundleUtils {
    @JvmStatic fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
    /**
     * Turns each BundleEntry into a key-to-value pair first, so an entry ends up under its own
     * key.
     */
    @JvmStatic fun bundleOf(vararg pairs: BundleEntry<*>): Bundle = androidx.core.os.bundleOf(*pairs.map { it.key to it.value }.toTypedArray())
    /**
     * Spreads the array into the vararg overload above.
     */
    @JvmStatic fun createBundle(pairs: Array<Pair<String, Any?>>): Bundle = bundleOf(*pairs)
    @JvmStatic fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
    /**
     * A new empty Bundle on each call.
     */
    @JvmStatic fun emptyBundle(): Bundle = Bundle()
    @JvmStatic fun pairToBundle(pair: Pair<String, Any?>): Bundle = bundleOf(pair)
}
