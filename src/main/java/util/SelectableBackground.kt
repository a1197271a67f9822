package util

import android.content.Context
import android.util.TypedValue

/** The theme's ?attr/selectableItemBackground drawable, for tappable labels. */
fun getSelectableBackgroundRes(context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    return value.resourceId
}
