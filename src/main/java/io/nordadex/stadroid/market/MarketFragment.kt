/*
 * Main market screen: a candlestick chart with interval tabs, buy and sell buttons, an indicator
 * picker, and a pager of order book, recent trades and token info. All chart state goes through
 * the activity's MarketViewModel: choosing an interval tab writes chartResolution and resets
 * isChartLoaded. The share action adds a watermark with a QR code to the activity's container,
 * captures the container as a bitmap once it is laid out, opens a ShareImageFragment on the saved
 * image and removes the watermark.
 */
package io.nordadex.stadroid.market

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.transaction
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView

import app.ext.saveImage

import indicators.IndicatorType

import intervals.ChartIndicator

import io.nordadex.stadroid.R
import io.nordadex.stadroid.market.chart.MarketCandlestickFragment

import org.jetbrains.anko.sdk27.coroutines.onHierarchyChangeListener

import qrcode.QrCodeGenerator

import io.nordadex.stadroid.market.presentation.MarketViewModel

import widgets.MoreTabGlobalLayoutListener

class MarketFragment : Fragment() {
    private lateinit var viewModel: MarketViewModel
    /**
     * Holds the selected tab's tag, meant to be a ChartIndicator name, until applyChartInterval
     * turns it into a resolution.
     */
    private var chartInterval: String? = null
    private var pendingTabIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_market, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_market, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            // Null when the host isn't MarketActivity. The share then does nothing, because
            // addView below is called through a safe call.
            val container: MaterialCardView? = (requireActivity() as? MarketActivity)?.findViewById(R.id.container_holder)
            val watermark =
                layoutInflater.inflate(R.layout.market_screenshot_watermark, view as ViewGroup, false)
            watermark.findViewById<MaterialTextView>(R.id.share_title).text =
                getString(R.string.share_market_screenshot_title).format(getString(R.string.app_name))
            watermark.findViewById<MaterialTextView>(R.id.share_subtitle).text =
                getString(R.string.share_market_screenshot_subtitle).format(getString(R.string.app_name))

            // The QR code is built from the app's own package name.
            val barcodeBitmap =
                QrCodeGenerator("https://play.google.com/store/apps/details?id=%s".format(requireContext().packageName)).generate()

            watermark.findViewById<AppCompatImageView>(R.id.download_qr).setImageBitmap(barcodeBitmap)

            if (container != null) {
                // The listener is set before addView so that adding the watermark triggers the
                // capture.
                container.onHierarchyChangeListener {
                    onChildViewAdded { _, child ->
                        // Once laid out, the container with the watermark is saved and shared as a
                        // picture; only then is the watermark taken off again.
                        if (child == watermark) container.post {
                            saveImage(requireContext(), container.drawToBitmap(), null)?.let { uri -> ShareImageFragment().apply {
                                arguments = bundleOf("IMAGE_ADDRESS" to uri.toString(), "show_save" to true) }.show(childFragmentManager, "ImageViewer") }
                            container.removeView(watermark)
                        }
                    }
                }
            }
            // Added as the last child, so it is drawn above the existing content.
            container?.addView(watermark, container.childCount)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The chart fragment is added on the first layout pass, once the container has a size. The
        // listener removes itself, so this runs only once per view.
        view.findViewById<FrameLayout>(R.id.chart_container).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.findViewById<FrameLayout>(R.id.chart_container).viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The true argument makes the transaction commit immediately.
                childFragmentManager.transaction(true) {
                    replace(R.id.chart_container, MarketCandlestickFragment())
                }
            }
        })

        // handle execute order buttons
        listOf<MaterialButton>(view.findViewById(R.id.market_buy_order), view.findViewById(R.id.market_sell_order))
            .forEach { button ->
            button.setOnClickListener { clicked ->
                startActivity(Intent(requireActivity(), OrderExecuteActivity::class.java).also {
                    // The clicked button's tag is set to true for buy and false for sell.
                    clicked.tag = when (clicked.id) {
                        R.id.market_buy_order -> true
                        R.id.market_sell_order -> false
                        else -> null
                    }
                })
            }
        }
        // handle chart indicator tabs
        ChartIndicator.values().forEach { chartIndicator ->
            view.findViewById<TabLayout>(R.id.chart_tabs).addTab(
                view.findViewById<TabLayout>(R.id.chart_tabs).newTab().also { tab ->
                    tab.text = chartIndicator.getTitle(requireContext())
                    // The tag is the enum name, which applyChartInterval passes to
                    // ChartIndicator.valueOf.
                    tab.tag = chartIndicator.name
                }
            )
        }
        // The listener must be registered before selectTab below, so the initial selection also
        // sets the chart resolution.
        view.findViewById<TabLayout>(R.id.chart_tabs)
            .addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    chartInterval = (tab.tag as? String)
                    applyChartInterval()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                // Reselecting applies the same interval again, which still resets isChartLoaded.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    chartInterval = (tab.tag as? String)
                    applyChartInterval()
                }
            })
        // Starts on the third interval tab and notifies the listener.
        view.findViewById<TabLayout>(R.id.chart_tabs).selectTab(
            view.findViewById<TabLayout>(R.id.chart_tabs).getTabAt(2),
            true
        )
        val chartTabs = view.findViewById<TabLayout>(R.id.chart_tabs)
        // The helper gets the tab layout, the label for the "more" tab, and the action that opens
        // MarketChartIntervalsActivity.
        chartTabs.viewTreeObserver.addOnGlobalLayoutListener(
            MoreTabGlobalLayoutListener(chartTabs, getString(R.string.more)) {
                startActivity(Intent(requireContext(), MarketChartIntervalsActivity::class.java))
            }
        )

        // handle info tabs
        val tabs = listOf(
            getString(R.string.order_book),
            getString(R.string.recent_trades),
            getString(R.string.token_info),
        )
        // Item count follows the tabs list, and createFragment maps positions 0 to 2 in that same
        // order. Adding a title without a matching when branch would reach the throw.
        view.findViewById<ViewPager2>(R.id.market_viewpager).adapter =
            object : FragmentStateAdapter(this@MarketFragment) {
                override fun getItemCount(): Int {
                    return tabs.size
                }

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            OrderBookFragment()
                        }
                        1 -> {
                            RecentTradesFragment()
                        }
                        2 -> {
                            TokenInfoFragment()
                        }
                        else -> {
                            throw IllegalArgumentException("Unknown tab")
                        }
                    }
                }
            }
        // Names each pager tab from the same list, by position.
        TabLayoutMediator(
            view.findViewById<TabLayout>(R.id.market_tabs),
            view.findViewById<ViewPager2>(R.id.market_viewpager)
        ) { tab, position ->
            tab.text = tabs[position]
        }.attach()

        // NONE is left out of the dialog.
        val indicators = IndicatorType.values().filter { it != IndicatorType.NONE }
        val activeIndicators = MarketCandlestickFragment.activeIndicators
        view.findViewById<MaterialButton>(R.id.indicator).setOnClickListener {
            val names = indicators.map { it.indicatorName }
            MaterialAlertDialogBuilder(requireContext()).run {
                setTitle(getString(R.string.indicators))
                setCancelable(true)
                setMultiChoiceItems(
                    names.toTypedArray(),
                    names.map { it in activeIndicators }.toBooleanArray(),
                    null
                )
                show()
            }
        }

        view.findViewById<ImageView>(R.id.landscape_chart).setOnClickListener {
            findNavController().navigate(
                MarketFragmentDirections.actionMarketFragmentToChartFullScreenFragment()
            )
        }
    }

    /**
     * When chartInterval is null it becomes "", so valueOf throws and nothing changes. For a known
     * name, the indicator's time becomes the resolution, and isChartLoaded is set to false so the
     * chart reloads.
     */
    private fun applyChartInterval() {
        try {
            viewModel.chartResolution.value =
                ChartIndicator.valueOf(chartInterval ?: "").time
            viewModel.isChartLoaded.value = false
        } catch (e: Exception) {
            // tabs without a known interval are ignored
        }
    }
}
