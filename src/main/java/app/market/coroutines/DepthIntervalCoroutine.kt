/*
 * Collects the view model's depth-interval flow. After each emission it waits 500 ms and then
 * scrolls the fragment's sticky scroll view to the bottom. If the fragment's paused flag is set,
 * that one emission only clears the flag and causes no scroll.
 */
package app.market.coroutines

import android.view.View

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView
import com.exbito.app.R

import io.nordadex.stadroid.market.presentation.MarketFragment

import kotlinx.coroutines.flow.FlowCollector

class DepthIntervalCoroutine(
    private val fragment: MarketFragment,
    private val view: View,
) {
    class DepthIntervalCollector(
        private val fragment: MarketFragment,
        private val view: View,
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {

            // A set flag swallows this emission once
            if (fragment.paused) {
                fragment.paused = false
            } else {
                kotlinx.coroutines.delay(500)
                // post queues the scroll on the view's UI thread behind any pending layout pass,
                // so the bottom it reaches reflects the latest content.
                view.findViewById<StickyScrollView>(R.id.scroll_view).post {
                    view.findViewById<StickyScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

    suspend operator fun invoke() {
        // collect suspends the caller until the flow completes or the calling coroutine is
        // cancelled.
        fragment.viewModel.depthIntervals.collect(DepthIntervalCollector(fragment, view))
    }
}
