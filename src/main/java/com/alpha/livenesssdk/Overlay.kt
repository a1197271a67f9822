/*
 * Draws a darkening layer over its children with a rounded-square hole cut out above the camera
 * view. onLayout computes the hole's bounds and onDraw paints the fill and then erases the hole.
 */
package com.alpha.livenesssdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class Overlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * CLEAR turns every pixel the shape covers fully transparent.
     */
    private var paint = Paint().apply {
        this.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var left = 0f
    private var right = 0f
    private var top = 0f
    private var bottom = 0f

    init {
        // FrameLayout skips onDraw by default, so this enables it.
        this.setWillNotDraw(false)
        // A hardware layer keeps CLEAR erasing only this view's layer, so the views beneath show
        // through the hole.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawColor(Color.parseColor("#AA0E0F02"))
        // Uses a corner radius of 65 px.
        canvas?.drawRoundRect(left, top, right, bottom, 65f, 65f, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The hole is a square 80% of the width, centred horizontally and 15% down. For 1000×2000
        // the bounds are left 100, right 900, top 300 and bottom 1100.
        val size = (width * 0.8).toFloat()
        this.left = ((width - size) / 2)
        this.right = (this.left + size)
        this.top = (height * 0.15).toFloat()
        this.bottom = (this.top + size)
    }
}
