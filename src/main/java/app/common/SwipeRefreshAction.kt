package app.common

import android.annotation.SuppressLint
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.exbito.app.R
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment

// The PnL screen's pull to refresh: forgets the loaded modules, so that rebinding the list loads
// each of them again, and stops the spinner.
class SwipeRefreshAction(private val fragment: TelreNexFragment, private val view: View) : SwipeRefreshLayout.OnRefreshListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onRefresh() {
        fragment.cachedTotalBalance = null
        fragment.cachedAssetsChanges = null
        fragment.cachedCumulativePnl = null
        fragment.cachedDailyPnl = null
        fragment.cachedAssetsDistribution = null
        fragment.adapter?.notifyDataSetChanged()
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
    }
}
