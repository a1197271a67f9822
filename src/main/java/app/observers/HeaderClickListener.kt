/*
 * Handles taps on the dashboard header. The tooltip is anchored to the tapped view inside the
 * fragment's root. The other branch records where the user came from and then navigates by deep
 * link.
 */
package app.observers

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import views.ViewInflater
import com.exbito.app.R
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment

// Mode 0 shows the daily withdrawal tooltip, any other mode opens the PnL screen
class HeaderClickListener(private val fragment: DashboardHeaderFragment,
                          private val mode: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(mode) {
            0 -> fragment.run {
                ViewInflater.showTooltip(requireView() as ViewGroup, v,
                    getString(R.string.daily_remain_tooltip),
                    getString(R.string.daily_withdrawal_balance))
            }
            else -> fragment.run {
                // This is stored before navigate is called, so the origin is already set when the
                // destination opens.
                userSettings.setComeFromFragment("dashboard")
                findNavController().navigate(Uri.Builder().apply {
                    scheme("android-app")
                    authority(TelreNexFragment::class.java.name)
                }.build())
            }
        }
    }
}
