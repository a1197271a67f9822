package colors

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/** Colour resources looked up from a context (its theme) or from resources (with an optional theme). */
object ColorResources {
    @JvmStatic fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    @JvmStatic fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
    @JvmStatic fun getColor(resources: Resources, id: Int, theme: Resources.Theme?): Int = ResourcesCompat.getColor(resources, id, theme)
    @JvmStatic fun getColorStateList(context: Context, id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)

    /** Drawables (icons) by id, from a context. */
    object IconResources {
        @JvmStatic fun getDrawable(context: Context, id: Int) = ContextCompat.getDrawable(context, id)
    }
    object DrawableLoader {
        @JvmStatic fun getDrawable(context: Context, id: Int) = ContextCompat.getDrawable(context, id)
    }
    @JvmField val lock = Any()
}

/** A colour resource of these resources, without a theme. */
fun android.content.res.Resources.getColorBy(id: Int): Int = androidx.core.content.res.ResourcesCompat.getColor(this, id, null)
