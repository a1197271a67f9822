// Stand-in for tileprogressview (com.iammert, not served): a progress view that keeps its progress and
// colours and fills that share of its width.
package com.iammert.tileprogressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

class TiledProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress = 0f; private set
    var loadingColor = 0xFF3D7BF7.toInt(); private set
    var color = 0xFFFFFFFF.toInt(); private set
    private val paint = Paint()

    fun setProgress(progress: Float) { this.progress = progress.coerceIn(0f, 100f); invalidate() }
    fun setLoadingColorRes(res: Int) { loadingColor = ContextCompat.getColor(context, res); invalidate() }
    fun setColorRes(res: Int) { color = ContextCompat.getColor(context, res); invalidate() }

    override fun onDraw(canvas: Canvas) {
        paint.color = color; canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.color = loadingColor; canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}
