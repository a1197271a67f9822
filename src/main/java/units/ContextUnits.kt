package units

import android.content.Context
import views.ViewInflater

/** dp in pixels for offsets given in whole pixels (badge offsets). */
fun toPx(context: Context, dp: Float): Int = ViewInflater.dpToPx(context, dp)
