package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Titles each market tab with the first of its (title, value) pair; [kind] is the caller's dispatch number. */
class TabTitleStrategy(private val tabs: List<Pair<String, *>>, val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabs[position].first
    }
}
