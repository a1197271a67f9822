package chart

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.LongRef

/**
 * Keeps the chart's drags for the chart: records where and when a touch went down, and while the
 * finger moves more sideways than up or down, asks the parents not to take the gesture.
 */
class ChartTouchListener(private val downX: FloatRef, private val downY: FloatRef, private val downTime: LongRef) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                downTime.element = event.eventTime
            }
            MotionEvent.ACTION_MOVE -> v.parent?.requestDisallowInterceptTouchEvent(
                Math.abs(event.x - downX.element) > Math.abs(event.y - downY.element)
            )
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
