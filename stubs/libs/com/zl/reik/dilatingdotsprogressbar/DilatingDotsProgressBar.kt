// Stand-in for dilatingdotsprogressbar (com.zl.reik, not served): a loading indicator shown or hidden.
package com.zl.reik.dilatingdotsprogressbar

import android.content.Context
import android.util.AttributeSet
import android.view.View

class DilatingDotsProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val isShowing: Boolean get() = visibility == VISIBLE
    fun show() { visibility = VISIBLE }
    fun hide() { visibility = GONE }
    fun showNow() = show()
    fun hideNow() = hide()
    fun setLoading(loading: Boolean) = if (loading) show() else hide()
}
