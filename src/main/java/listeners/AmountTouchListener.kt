package listeners

import android.view.MotionEvent
import android.view.View
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment

/** The step buttons' touch listener: lifting the finger stops the repeat job the long click started (TradeLongClickListener). */
class AmountTouchListener(private val fragment: VerticalTradeFragment, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) fragment.pendingJob?.cancel()
        return false
    }
}
