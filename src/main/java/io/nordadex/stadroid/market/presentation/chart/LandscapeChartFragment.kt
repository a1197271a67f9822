/*
 * Shows the market chart sideways by rotating this fragment's root view by 90 degrees and swapping
 * its width and height, while the activity keeps its own orientation. A tab row lists a line tab
 * followed by one tab per ChartType, and the tab matching the "interval" argument is preselected
 * after the tab listener is attached. Two rows of clickable labels are built at runtime:
 * main-chart indicators from ChartIndicator and sub-chart indicators from
 * MarketCandlestickFragment.INDICATORS. The data binding created in onCreateView must exist before
 * onViewCreated runs, because the hide buttons write to it.
 */
package io.nordadex.stadroid.market.presentation.chart

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import chart.ChartTabClickListener
import chart.ChartTabListener
import interval.ChartInterval as ChartType
import com.exbito.app.R
import app.databinding.FragmentLandscapeChartBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import indicator.ChartIndicator
import io.nordadex.stadroid.market.presentation.MarketViewModel
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlin.math.absoluteValue
import listeners.IndicatorClickListener
import app.observers.FragmentEventObserver
import app.observers.FragmentObserver
import dimens.dpToPx
import util.getSelectableBackgroundRes
import views.setTextColorRes

/**
 * Landscape chart view fragment
 */
@AndroidEntryPoint
class LandscapeChartFragment : Hilt_LandscapeChartFragment() {

    /**
     * Cleared in onDestroyView, so no View outlives the fragment's view.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    /**
     * Scoped to the marketDetail navigation graph, so this fragment and MarketCandlestickFragment
     * share one MarketViewModel instance while that graph is on the back stack.
     */
    val viewModel: MarketViewModel by hiltNavGraphViewModels(R.id.marketDetail)

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentLandscapeChartBinding
    var selectedTitle: String? = null

    /**
     * Hilt injects this when the fragment attaches, so it is ready when onCreateView passes it to
     * the binding.
     */
    @Inject
    lateinit var usersettings: UserSettings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no parent, the root has no layout params yet; the container assigns them when it
        // adds the view, and the rotation block later edits those params.
        val viewDataBinding = DataBindingUtil.inflate<FragmentLandscapeChartBinding>(
            layoutInflater, R.layout.fragment_landscape_chart, null, false
        )
        // The lifecycleOwner lets LiveData used in layout expressions update the views, and it
        // stops those updates when the view is destroyed.
        with(viewDataBinding) {
            viewModel = this@LandscapeChartFragment.viewModel
            settings = usersettings
            lifecycleOwner = viewLifecycleOwner
        }

        // The local binding shadows this property inside the method, so it has to be copied here
        // explicitly.
        this.viewDataBinding = viewDataBinding
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rotate the root view by 90 degrees and swap its size to show the chart in landscape
        view.doOnLayout {
            // The size is read before the swap below changes it.
            val width = view.width
            val height = view.height
            view.rotation = 90f
            // For a 1080x2000 view, the offset is (1080-2000)/2 = -460 horizontally (+460 right to
            // left, where the frame puts the widened view at its right edge) and 460 vertically. The
            // center-pivoted 90° rotation of the 2000x1080 result then fills the original area.
            // Integer division drops half a pixel on odd differences.
            view.translationX = ((width - height) / 2).let { if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) -it else it }.toFloat()
            // absoluteValue keeps the vertical shift positive, whether the view is taller or
            // wider.
            view.translationY = ((height - width) / 2).absoluteValue.toFloat()
            view.layoutParams.width = height
            view.layoutParams.height = width
            // Setting the same params object again calls setLayoutParams, which requests a layout
            // at the swapped size; changing the fields alone would not.
            view.layoutParams = view.layoutParams
            view.post { view.requestLayout() }  // after this layout pass, which drops a request made within it
        }

        // setup line/candle tabs
        with(view.findViewById<TabLayout>(R.id.bottom_toolbar)) {
            // The line tab sits at index 0 with the tag ChartTabListener.LINE; interval tabs are
            // tagged with enum names instead.
            addTab(newTab().apply { setText(getString(R.string.line_chart)); setTag(ChartTabListener.LINE) })
        }
        // ChartType order sets the tab order, and each tab's tag is chartType.name so the
        // "interval" argument can be matched against it.
        for (chartType in ChartType.values()) {
            with(view.findViewById<TabLayout>(R.id.bottom_toolbar)) {
                addTab(newTab().apply {
                    setText(chartType.getTitle(requireContext()))
                    setTag(chartType.name)
                })
            }
        }

        view.findViewById<TabLayout>(R.id.bottom_toolbar).addOnTabSelectedListener(
            ChartTabListener(this)
        )
        // The tab of the interval the market page hands over; without one, index 0 being the line tab,
        // DEFAULT_TAB_INDEX + 1 selects the first ChartType tab. The listener is added first so this selection reaches it.
        view.findViewById<TabLayout>(R.id.bottom_toolbar).selectTab(
            view.findViewById<TabLayout>(
                R.id.bottom_toolbar
            ).run { (0 until tabCount).mapNotNull { getTabAt(it) }.find { it.tag == arguments?.getString("interval") } } ?: view.findViewById<TabLayout>(  // the interval it is handed
                R.id.bottom_toolbar
            ).getTabAt(
                DEFAULT_TAB_INDEX + 1
            ), true
        )

        // main chart marker
        ChartIndicator.values().filterNot { it == ChartIndicator.NONE }.forEach { indicator ->
            val indicatorView = MaterialTextView(requireContext(), null).apply {
                // Main labels carry the indicator's ordinal as their tag; sub-chart labels get no
                // tag.
                text = indicator.name
                tag = indicator.ordinal
                setTextColorRes(R.color.text_secondary)
                textSize = 10f
                id = View.generateViewId()
                isClickable = true
                isFocusable = true
                // The same 4 dp value is used for inner padding and for the start and end margins.
                val margin = requireContext().dpToPx(4)
                setPadding(margin, margin, margin, margin)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = requireContext().dpToPx(4)
                params.marginEnd = requireContext().dpToPx(4)
                layoutParams = params
                setBackgroundResource(getSelectableBackgroundRes(requireContext()))
            }
            // NONE is filtered out above, so every label here stands for a real indicator.
            indicatorView.setOnClickListener(IndicatorClickListener(this, indicator, 3))
            view.findViewById<LinearLayout>(R.id.content_main).addView(indicatorView)
        }

        // The list index ix goes to the listener, so changing the order of INDICATORS changes
        // which label maps to which position.
        MarketCandlestickFragment.INDICATORS.forEachIndexed { ix, indicator ->
            val indicatorView = MaterialTextView(requireContext(), null).apply {
                text = indicator
                setTextColorRes(R.color.text_secondary)
                textSize = 10f
                id = View.generateViewId()
                isClickable = true
                isFocusable = true
                val margin = requireContext().dpToPx(4)
                setPadding(margin, margin, margin, margin)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = requireContext().dpToPx(4)
                params.marginEnd = requireContext().dpToPx(4)
                layoutParams = params
                setBackgroundResource(getSelectableBackgroundRes(requireContext()))
            }
            indicatorView.setOnClickListener(ChartTabClickListener(this, ix))
            view.findViewById<LinearLayout>(R.id.content_sub).addView(indicatorView)
        }

        // hiding indicators
        with(view.findViewById<MaterialTextView>(R.id.hide_main)) {
            // Writing the binding variable re-evaluates the layout expressions that read
            // characteristicsMain.
            setOnClickListener { viewDataBinding.characteristicsMain = false }
        }

        with(view.findViewById<MaterialTextView>(R.id.hide_sub)) {
            setOnClickListener { viewDataBinding.characteristicsSub = false }
        }

        // Both observers are tied to viewLifecycleOwner, so they detach when the view is
        // destroyed.
        viewModel.marketStatus.observe(viewLifecycleOwner, FragmentEventObserver(this, 8))

        viewModel.market.observe(viewLifecycleOwner, FragmentObserver(this, 3))
        // Close chart fragment
        view.findViewById<ImageButton>(R.id.close).setOnClickListener {
            // This handler only asks the activity for portrait orientation; it removes no fragment
            // itself.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

    companion object {
        /**
         * The index counts ChartType tabs only; adding 1 skips the line tab, so 0 selects
         * TabLayout index 1.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
