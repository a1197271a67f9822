/*
 * Top-level market screen: a ViewPager2 with three titled pages linked to a TabLayout, plus sort
 * and search controls. Its MarketListViewModel is scoped to this fragment and bound to the
 * inflated layout. On each view creation, onViewCreated builds the titles, sets the pager adapter,
 * and only then attaches the mediator. It selects the middle page the first time and wires the
 * sort and navigation listeners.
 */
package io.nordadex.stadroid.market.marketlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel
import markets.MarketPagerAdapter
import listeners.NavigationClickListener
import markets.SortClickListener
import callbacks.TabConfigStrategy
import io.nordadex.stadroid.R
import databinding.FragmentMarketTabsBinding

class MarketTabsFragment : Fragment() {
    lateinit var viewModel: MarketListViewModel

    /**
     * Used as a 0/1 flag. As a field it survives view recreation, for example on return from the
     * back stack. It is not saved in instance state, so a recreated fragment starts again at 0.
     */
    private var pagerInitialized = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(MarketListViewModel::class.java)
        val binding = FragmentMarketTabsBinding.inflate(inflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // List order fixes the page indexes: 0 favorites, 1 brand markets, 2 world wide. The
        // favorites title uses the same resource that MarketListFragment compares its filter with.
        val tabItems = listOf(
            getString(R.string.favorites),
            String.format(getString(R.string.markets_place_holder), getString(R.string.brand_name)),
            String.format(getString(R.string.markets_place_holder), getString(R.string.world_wide)),
        )


        view.findViewById<ViewPager2>(R.id.market_list_pager).adapter =
            MarketPagerAdapter(tabItems, this)
        // attach needs the pager adapter set first; TabLayoutMediator throws IllegalStateException
        // when ViewPager2 has no adapter.
        TabLayoutMediator(
            view.findViewById<TabLayout>(R.id.market_category_tab),
            view.findViewById<ViewPager2>(R.id.market_list_pager),
            TabConfigStrategy(tabItems, 11)
        ).attach()

        // select the second tab only the first time this fragment's view is created
        if (pagerInitialized == 0) {
            // Index 1 is the brand markets page. false jumps there without a scroll animation.
            view.findViewById<ViewPager2>(R.id.market_list_pager).setCurrentItem(1, false)
            pagerInitialized = 1
        }

        // Both sort columns share one listener class, told apart by the int: 0 for pair, 1 for
        // volume.
        view.findViewById<MaterialTextView>(R.id.sort_pair)
            .setOnClickListener(SortClickListener(this, 0))
        view.findViewById<MaterialTextView>(R.id.sort_vol)
            .setOnClickListener(SortClickListener(this, 1))

        // The safe call skips the listener when the layout has no search button.
        view.findViewById<ImageButton>(R.id.action_search)?.apply {
            setOnClickListener(NavigationClickListener(view, 1))
        }
        view.findViewById<MaterialButton>(R.id.dismiss_search)?.apply {
            setOnClickListener(im.crisp.client.b.e.b.i.j_2(view, this@MarketTabsFragment))
        }
    }
}
