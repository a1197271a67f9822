package app.observers

import android.view.View
import com.exbito.app.R
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import kotlinx.coroutines.delay

suspend fun DashboardHeaderFragment.retryMarketState() {
    // Launched in the view's lifecycle scope: it is cancelled with the view, so requireView holds after the delay.
    delay(10L)
    // hide is called only when the state view exists and is visible.
    if (requireView().findViewById<StateViewComponent>(R.id.marketStateView) != null && requireView().findViewById<StateViewComponent>(R.id.marketStateView).visibility == View.VISIBLE){
        requireView().findViewById<StateViewComponent>(R.id.marketStateView).hide()
    }

}
