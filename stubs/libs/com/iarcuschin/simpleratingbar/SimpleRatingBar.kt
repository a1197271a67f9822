// Stand-in for simpleratingbar (com.iarcuschin, not served): a row of stars that keeps its rating, set by
// a touch unless it is an indicator, and tells the app's OnRatingBarChangeListener.
package com.iarcuschin.simpleratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil

class SimpleRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface OnRatingBarChangeListener { fun onRatingChanged(simpleRatingBar: SimpleRatingBar?, rating: Float, fromUser: Boolean) }

    var numberOfStars = 5
    var rating = 0f
        set(value) { field = value.coerceIn(0f, numberOfStars.toFloat()); invalidate() }
    var isIndicator = false; private set
    private var listener: OnRatingBarChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setIndicator(indicator: Boolean) { isIndicator = indicator }
    fun setOnRatingBarChangeListener(listener: OnRatingBarChangeListener?) { this.listener = listener }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isIndicator) return false
        if (event.action == MotionEvent.ACTION_UP) {
            rating = ceil(event.x / (width.coerceAtLeast(1).toFloat() / numberOfStars))
            listener?.onRatingChanged(this, rating, true)
            performClick()
        }
        return true
    }

    override fun performClick() = super.performClick()

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat() / numberOfStars
        for (i in 0 until numberOfStars) {
            paint.color = if (i < rating) 0xFFFFC107.toInt() else 0xFFDDDDDD.toInt()
            // Each star is drawn as a filled circle here, unlike simpleratingbar, which draws star
            // shapes.
            canvas.drawCircle(w * i + w / 2, height / 2f, minOf(w, height.toFloat()) / 3, paint)
        }
    }
}
