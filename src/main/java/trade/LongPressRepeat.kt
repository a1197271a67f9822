package trade

import android.view.View
import kotlinx.coroutines.delay

/** A step button's long press (TradeLongClickListener): its click repeats while the button stays pressed, or until the job is cancelled. */
suspend fun repeatClickWhilePressed(view: View) {
    do {
        view.performClick()
        delay(100)
    } while (view.isPressed)
}
