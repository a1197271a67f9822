package app.dispatch

import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Titles the transaction history's tabs in HistoryPagerAdapter's order (banking, then cryptocurrency); [kind] is the caller's dispatch number. */
class TabConfigurer(private val fragment: Fragment, val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(if (position == 0) R.string.banking_transaction else R.string.cryptocurrency_type)
    }
}
