package extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dimens.dpToPx

/** Inflates a row layout into this parent without attaching it (adapters' view holders). */
fun ViewGroup.inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

fun Context.dipToPx(dp: Float): Int = dpToPx(dp)
