/*
 * Builds the controls for the landscape chart on top of the activity-scoped MarketViewModel. The
 * bottom TabLayout gets a line-chart tab followed by one tab per ChartIndicator, all handled by
 * IndicatorTabListener. Two rows of clickable labels follow: main-chart labels, one per
 * IndicatorType except NONE, go to ItemClickListener; sub-chart labels, one per
 * MarketCandlestickFragment.indicatorNames entry, go to IndicatorClickListener. The hide and close
 * controls share ChartClickListener and differ only by code. ChartStateObserver follows the
 * ViewModel's selectedIndicator for as long as the view lives.
 */
package io.nordadex.stadroid.market.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import attrs.selectableItemBackground
import bindings.FragmentLandscapeChartBinding
import chartviews.ChartClickListener
import chartviews.ChartIndicator
import chartviews.IndicatorTabListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import dimens.dpToPx
import indicators.IndicatorClickListener
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.settings
import kline.IndicatorType
import listeners.ItemClickListener
import observers.ChartStateObserver
import textstyle.setColor
import io.nordadex.stadroid.market.presentation.MarketViewModel

class LandscapeChartFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreateView, so it must not be read before the view is created.
     */
    lateinit var viewModel: MarketViewModel

    var marketName: String? = null

    lateinit var binding: FragmentLandscapeChartBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, so this is the same instance the hosting activity filled with
        // the market name.
        viewModel = ViewModelProvider(requireActivity())[MarketViewModel::class.java]

        binding = FragmentLandscapeChartBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.settings = settings
        // Uses the view lifecycle, so bound LiveData stops updating the layout once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Position 0 is the line-chart tab and has no tag. Indicator tabs follow in ChartIndicator
        // order, each tagged with its enum name, so the first indicator sits at position 1.
        view.findViewById<TabLayout>(R.id.bottom_toolbar).addTab(view.findViewById<TabLayout>(R.id.bottom_toolbar)
                .newTab().apply {
                    text = getString(R.string.line_chart)
                })

        for (indicator in ChartIndicator.values()) {
            view.findViewById<TabLayout>(R.id.bottom_toolbar).addTab(view.findViewById<TabLayout>(R.id.bottom_toolbar).newTab().apply {
                text = indicator.getTitle(requireContext())
                tag = indicator.name
            })
        }

        // The listener is added before the selection below, so selecting position 1 (the first
        // indicator tab) goes through IndicatorTabListener.
        view.findViewById<TabLayout>(R.id.bottom_toolbar).addOnTabSelectedListener(IndicatorTabListener(this))
        view.findViewById<TabLayout>(R.id.bottom_toolbar)
                .selectTab(view.findViewById<TabLayout>(R.id.bottom_toolbar).getTabAt(1), true)

        // NONE is left out, so it never gets a label.
        val indicators = IndicatorType.values().filter { it != IndicatorType.NONE }

        // This is the shared companion list, so the sub labels follow whatever it holds when this
        // view is built.
        val indicatorNames = MarketCandlestickFragment.indicatorNames
        for (indicator in indicators) {
            val label = MaterialTextView(requireContext()).apply {
                text = indicator.name
                // The tag holds the ordinal, while the click listener gets the enum value itself.
                tag = indicator.ordinal
                setColor(R.color.text_secondary)
                textSize = 10f
                id = View.generateViewId()
                isClickable = true
                isFocusable = true
                setPadding(
                    dpToPx(requireContext(), 4),
                    dpToPx(requireContext(), 4),
                    dpToPx(requireContext(), 4),
                    dpToPx(requireContext(), 4)
                )
            }

            val layoutParam =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Each label gets 4dp margins at start and end plus 4dp padding on every side, which
            // keeps the small 10sp labels apart and easy to tap.
            layoutParam.marginStart = dpToPx(requireContext(), 4)
            layoutParam.marginEnd = dpToPx(requireContext(), 4)
            label.layoutParams = layoutParam

            label.setBackgroundResource(requireContext().selectableItemBackground)
            label.setOnClickListener(ItemClickListener(this, indicator))
            view.findViewById<LinearLayout>(R.id.content_main).addView(label)
        }

        // Sub labels carry no tag and are identified by list position: "KDJ" at index 1 passes 1
        // to IndicatorClickListener.
        for (i in indicatorNames.indices) {
            val tag = MaterialTextView(requireContext()).apply {
                text = indicatorNames[i]
                setColor(R.color.text_secondary)
                textSize = 10f
                id = View.generateViewId()
                isClickable = true
                isFocusable = true
                setPadding(
                    dpToPx(requireContext(), 4),
                    dpToPx(requireContext(), 4),
                    dpToPx(requireContext(), 4),
                    dpToPx(requireContext(), 4)
                )
            }

            val layoutParam =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParam.marginStart = dpToPx(requireContext(), 4)
            layoutParam.marginEnd = dpToPx(requireContext(), 4)
            tag.layoutParams = layoutParam

            tag.setBackgroundResource(requireContext().selectableItemBackground)
            tag.setOnClickListener(IndicatorClickListener(this, i))
            view.findViewById<LinearLayout>(R.id.content_sub).addView(tag)
        }


        // ChartClickListener receives code 1 for hide_main, 2 for hide_sub and 0 for the close
        // button; the listener decides what each code does.
        view.findViewById<MaterialTextView>(R.id.hide_main)
            .setOnClickListener(ChartClickListener(this, 1))

        view.findViewById<MaterialTextView>(R.id.hide_sub)
            .setOnClickListener(ChartClickListener(this, 2))

        // Registered with the view lifecycle, so ChartStateObserver is removed when the view is
        // destroyed.
        viewModel.selectedIndicator.observe(viewLifecycleOwner, ChartStateObserver(this))

        view.findViewById<ImageButton>(R.id.close).setOnClickListener(ChartClickListener(this, 0))
    }
}
