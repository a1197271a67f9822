/*
 * Hosts the two referral pages in a ViewPager2 with a linked tab bar. A single list of titles
 * feeds both the pager adapter and the tab mediator, so page order and tab labels always come from
 * the same source.
 */
package io.nordadex.stadroid.profile.misc.referral.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.exbito.app.R
import com.google.android.material.tabs.TabLayoutMediator
import io.nordadex.stadroid.profile.BaseSettingFragment
import app.referral2.ReferralPagerAdapter

class InviteFriendsFragment : BaseSettingFragment() {
    companion object {
        const val defaultIndex = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.invite_friends))

        // Position 0 is the invite page and position 1 is the income history. The mediator below
        // indexes this list by page position, so it needs an entry for every page the adapter
        // reports.
        val pageTitles = listOf(getString(R.string.invite_friends), getString(R.string.income_history))
        val pagerAdapter = ReferralPagerAdapter(this, pageTitles)
        view.findViewById<ViewPager2>(R.id.referral_viewpager).apply {
            adapter = pagerAdapter
        }

        // The pager must already have its adapter when attach() is called. TabLayoutMediator
        // throws if the ViewPager2 has no adapter at that point, which is why this runs after the
        // apply block.
        TabLayoutMediator(view.findViewById(R.id.referral_tab), view.findViewById(R.id.referral_viewpager)) { tab, position ->
            tab.text = pageTitles[position]
        }.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_invite_friends, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
