/*
 * Aliases that Java callers use for colours, fonts and drawables. Colour lookups go through
 * ColorResources, while fonts and drawables call ResourcesCompat directly.
 */
package colors

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

/** Colours, fonts and drawables from resources, under the names the callers use (ResourcesCompat's). */
object ColorResolver {
    @JvmField val typedValue = ThreadLocal<TypedValue>()
    /**
     * Resolves against the context, so the context's theme applies.
     */
    @JvmStatic fun getColor(context: Context, id: Int): Int = ColorResources.getColor(context, id)
    /**
     * The Resources overloads, resolve and resolveColor pass no theme, so themed colour attributes
     * are not applied.
     */
    @JvmStatic fun getColor(resources: Resources, id: Int): Int = ColorResources.getColor(resources, id)
    @JvmStatic fun resolve(resources: Resources, id: Int): Int = ColorResources.getColor(resources, id)
    @JvmStatic fun resolveColor(resources: Resources, id: Int): Int = ColorResources.getColor(resources, id)
    /**
     * The result is nullable because ResourcesCompat.getFont can return null; resolveFont is the
     * same call.
     */
    @JvmStatic fun getFont(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
    @JvmStatic fun resolveFont(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)

    object DrawableLoader {
        // A null theme loads the drawable without theme attributes.
        @JvmStatic fun load(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = ResourcesCompat.getDrawable(resources, id, theme)
    }
}
