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
    // It draws nothing, so it asks for no room: a wrap_content bar takes none (a plain View would take all its parent offers).
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec))
}
