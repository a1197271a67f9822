package app.widget

import android.content.Context
import dimens.dpToPx

/** [dp] in whole pixels (the gift-card list's badge offsets). */
fun toPixels(context: Context, dp: Float): Int = context.dpToPx(dp)
