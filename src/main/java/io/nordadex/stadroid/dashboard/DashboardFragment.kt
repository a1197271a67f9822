/*
 * Builds the dashboard screen: three view models scoped to this fragment are created, the
 * dashboard and wallet models are bound to the inflated layout, and LiveData streams are wired to
 * the banner slider, the scrolling announcement text and handler objects for ticker, order,
 * cancel, error, message and navigation events. Dashboard updates are cancelled on pause and
 * detach and relaunched from onResume once the app-wide ready flag is set. MarketPagerAdapter
 * splits market groups into pages, passing each page up to three market names as
 * TripleMarketFragment arguments.
 */
package io.nordadex.stadroid.dashboard

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x_2
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.AppState
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import dashboard.AnnouncementObserver
import dashboard.BannerClickListener
import dashboard.CancelOrdersEventHandler
import dashboard.DashboardRefreshCoroutine
import dashboard.DashboardViewModel
import dashboard.ErrorEventHandler
import dashboard.HeedsObserver
import dashboard.MessageEventHandler
import dashboard.NavigationEventHandler
import dashboard.OrdersEventHandler
import dashboard.TickerEventHandler
import databinding.FragmentDashboardBinding
import app.banner.BannerSliderAdapter
import io.nordadex.stadroid.dashboard.presentation.heeds.HeedsViewModel
import heeds.LoadHeedsBlock
import heeds.LoadHeedsLocaleBlock
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.Market
import io.nordadex.stadroid.data.getSettings
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import orders.OrdersAdapter
import utils.launchInScope
import wallet.WalletViewModel

class DashboardFragment : Fragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreateView, so any callback that can run before a view was created must check
     * isInitialized first, as onDetach does.
     */
    lateinit var dashboardViewModel: DashboardViewModel
    lateinit var walletViewModel: WalletViewModel
    lateinit var heedsViewModel: HeedsViewModel
    var timer: Timer? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes each model to this fragment, so it survives configuration
        // changes but is separate from the view models of the market pages.
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        walletViewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        heedsViewModel = ViewModelProvider(this).get(HeedsViewModel::class.java)

        val binding = FragmentDashboardBinding.inflate(inflater)
        binding.viewmodel = dashboardViewModel
        binding.walletViewModel = walletViewModel
        // The view lifecycle owner lets bound LiveData stop touching the layout once the view is
        // destroyed, even if the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDetach() {
        // onDetach can run for a fragment whose view was never created, leaving the lateinit
        // unset.
        if (this::dashboardViewModel.isInitialized){
            dashboardViewModel.cancelUpdates()
        }
        super.onDetach()
    }

    override fun onPause() {
        // Stops updates while the screen is hidden; onResume starts them again.
        dashboardViewModel.cancelUpdates()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Shortly after resuming, restart the dashboard updates when the app state is ready
        launchInScope(this){_,_ ->
            delay(100)
            // A null or false ready value skips the restart entirely until the next resume.
            if (AppState.instance().ready.value == true){
                // Earlier updates are cancelled before a new refresh coroutine is launched on the
                // IO dispatcher in the view model's scope, so that coroutine is bound to the view
                // model rather than to this short launch block.
                dashboardViewModel.cancelUpdates()
                dashboardViewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = DashboardRefreshCoroutine(dashboardViewModel, null)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner so they are removed when the view is destroyed and
        // added again on the next onViewCreated.
        dashboardViewModel.marketGroups.observe(viewLifecycleOwner, x_2(this, view))

        val bannerAdapter = BannerSliderAdapter(requireContext())
        val bannerView = view.findViewById<SliderView>(R.id.banner)
        // Launching the load before attaching the observer loses nothing, because LiveData
        // delivers its latest value when an observer becomes active.
        heedsViewModel.viewModelScope.launch(block = LoadHeedsBlock(heedsViewModel, getSettings().locale, null))
        heedsViewModel.banners.observe(viewLifecycleOwner, HeedsObserver(bannerAdapter))
        bannerView.setSliderAdapter(bannerAdapter)
        bannerView.setIndicatorAnimation(IndicatorAnimationType.WORM)
        bannerView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        // Auto cycling starts while the adapter may still be empty; the banner observer fills it
        // when data arrives.
        bannerView.startAutoCycle()
        bannerAdapter.clickListener = BannerClickListener(this)

        // To make textView view animated
        view.findViewById<MaterialTextView>(R.id.announcement_text).isSelected = true
        // Set gradient color of news headlines
        val linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            20f,
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.text_primary),
                ContextCompat.getColor(requireContext(), R.color.text_secondary)
            ),
            floatArrayOf(
                0f,
                1f
            ),
            Shader.TileMode.CLAMP
        )
        // The gradient runs vertically from y 0 to 20 in the text's coordinates, so glyphs start
        // in text_primary and, with CLAMP, everything below 20 pixels stays text_secondary.
        view.findViewById<MaterialTextView>(R.id.announcement_text).paint.shader = linearGradient
        //initialize announcement_text
        heedsViewModel.viewModelScope.launch(block = LoadHeedsLocaleBlock(heedsViewModel, getSettings().locale, null))
        // Announcements are loaded with the same locale as the banners.
        heedsViewModel.announcements.observe(viewLifecycleOwner, AnnouncementObserver(view, 0))

        // Each handler receives this fragment so it can act on the screen; all are bound to the
        // view lifecycle like the observers above.
        dashboardViewModel.tickerEvent.observe(viewLifecycleOwner, TickerEventHandler(this))
        dashboardViewModel.ordersEvent.observe(viewLifecycleOwner, OrdersEventHandler(this))
        dashboardViewModel.cancelOrdersEvent.observe(viewLifecycleOwner, CancelOrdersEventHandler(this))
        dashboardViewModel.errorEvent.observe(viewLifecycleOwner, ErrorEventHandler(this))
        dashboardViewModel.messageEvent.observe(viewLifecycleOwner, MessageEventHandler(this))
        dashboardViewModel.navigationEvent.observe(viewLifecycleOwner, NavigationEventHandler(this))

    }

    /**
     * Shows the cancel-all button only when the adapter holds orders and formats the count into
     * its label: with 3 orders the string gets 3, with 0 the button is GONE and the label keeps
     * its old text. The safe calls make it do nothing when no view exists.
     */
    fun updateCancelAllButton(newOrdersAdapter: OrdersAdapter) {
        view?.findViewById<MaterialButton>(R.id.cancel_all_orders)?.visibility = if (newOrdersAdapter.itemCount > 0) View.VISIBLE else View.GONE
        if (newOrdersAdapter.itemCount > 0) {
            view?.findViewById<MaterialButton>(R.id.cancel_all_orders)?.apply {
                text = getString(R.string.cancel_all_active_orders, newOrdersAdapter.itemCount)
            }
        }
    }

    /**
     * FragmentStateAdapter built from this fragment keeps its pages in the child fragment manager,
     * so each page is a fresh TripleMarketFragment that can be recreated from its arguments.
     */
    inner class MarketPagerAdapter(var markets: List<List<Market>?>)
        : FragmentStateAdapter(this@DashboardFragment) {
        override fun getItemCount() = markets.size

        override fun createFragment(position: Int): Fragment {
            val marketNames = markets[position]

            // getOrNull gives null for missing entries and for a null group; a two-market group
            // leaves the third name null, and that page then skips its third card.
            val firstMarketName = marketNames?.getOrNull(0)?.name
            val secondMarketName = marketNames?.getOrNull(1)?.name
            val thirdMarketName = marketNames?.getOrNull(2)?.name

            val fragment = TripleMarketFragment()
            // These keys must match the ones read in TripleMarketFragment.onViewCreated, since
            // arguments are the only data the page receives.
            fragment.arguments = bundleOf(
                Pair("first_market_name", firstMarketName),
                Pair("second_market_name", secondMarketName),
                Pair("third_market_name", thirdMarketName)
            )
            return fragment
        }
    }
}
