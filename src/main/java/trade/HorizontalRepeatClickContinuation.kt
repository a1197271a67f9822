package trade

import android.view.View
import kotlinx.coroutines.delay

// Keeps clicking every 100 ms until the coroutine is cancelled
suspend fun horizontalRepeatClickContinuation(view: View) {
    while (true) {
        view.performClick()
        // The delay is the only suspension point, so cancellation stops the loop here.
        delay(100L)
    }
}
