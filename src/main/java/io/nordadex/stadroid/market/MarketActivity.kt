/*
 * Hosts one market's screen: a drawer holding a search list, and a main area showing
 * MarketFragment for the market named in the launching intent's "market" extra. Both the drawer's
 * query callback and the intent extra go through setSearchQuery, so the shared MarketViewModel is
 * reset before a new market is stored. Without that extra, the activity shows an error and
 * finishes.
 */
package io.nordadex.stadroid.market

import android.os.Bundle
import android.view.MenuItem

import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.transaction
import androidx.lifecycle.ViewModelProvider

import bindings.MarketActivityBinding

import io.nordadex.stadroid.R
import io.nordadex.stadroid.market.marketlist.MarketSearchFragment
import io.nordadex.stadroid.ui.BaseActivity

import kotlinx.android.synthetic.main.activity_market.*

import snackbar.showMessage

import io.nordadex.stadroid.market.presentation.MarketViewModel

class MarketActivity : BaseActivity() {
    /**
     * Activity-scoped, so MarketFragment and MarketSummaryFragment, which use requireActivity(),
     * get this same instance.
     */
    private lateinit var viewModel: MarketViewModel

    /**
     * Live updates and cached data are torn down only when the market really changes and the old
     * one was non-empty. Example: "A" to "B" clears everything, while "" to "B" or "B" to "B"
     * clears nothing. The query is stored in every case.
     */
    private fun setSearchQuery(query: String?) {
        if (query != viewModel.market.value) {
            viewModel.market.value?.let {
                if (it.isNotEmpty()) {
                    viewModel.stopMarketUpdates()
                    viewModel.clearMarketData()

                    // Status, depth and deals are nulled so observers don't show the old market's
                    // values while the new one loads.
                    viewModel.marketStatus.value = null
                    viewModel.marketDepth.value = null
                    viewModel.marketDeals.value = null
                }
            }
        }
        viewModel.market.value = query
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and only otherwise leaves the screen.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(MarketViewModel::class.java)

        val binding = DataBindingUtil.setContentView<MarketActivityBinding>(this, R.layout.activity_market)
        binding.vm = viewModel

        setSupportActionBar(toolbar)
        // set title none and use custom ui for title
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Before the action bar setup below, the ViewModel is created and bound to the layout so
        // binding expressions can read it.
        curveCornerOfContainerLayout(container_holder)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            // Show the Up button in the action bar.
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The toolbar's navigation icon finishes the activity rather than going up a back
            // stack.
            toolbar.setNavigationOnClickListener { finish() }
        }

        // handle container navigation
        supportFragmentManager.transaction {
            // Search results in the drawer feed their query into setSearchQuery, which switches
            // the market shown.
            replace(navigation_container.id, MarketSearchFragment.newInstance(true, false).also {
                it.onQueryChanged = { query ->
                    setSearchQuery(query)
                }
            })
        }

        // The extra names the initial market and is also the MarketFragment's tag.
        intent.getStringExtra("market")?.let { market ->
            setSearchQuery(market)
            supportFragmentManager.transaction {
                replace(R.id.fragment, MarketFragment(), market)
            }
        } ?: run {
            toolbar.showMessage(R.string.problem_occurred_toast)
            finish()
        }

        // A change in loading state rebuilds the options menu.
        viewModel.isLoading.observe(this, { invalidateOptionsMenu() })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_choose_market -> {
                // The item opens the drawer and is still passed to super, whose result is
                // returned.
                drawer_layout.openDrawer(navigation_view)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
