/*
 * Builds a RecyclerView list of rows, one per string-resource title in moduleTitles, and picks a
 * header, filter button, pie chart or generic module row for each title. Row content loads
 * asynchronously. Each bind shows a loading indicator, then launches a coroutine on the supplied
 * lifecycle scope that calls modelProvider with the row's adapter position. It then swaps the
 * returned view, or an error or empty-state view, into the row's container. modelProvider should
 * be set before rows bind, or header and module rows fall back to the load-error view. Retry
 * buttons report through onModuleClick, the filter button through onRetry, and a change payload
 * relabels only the filter button.
 */
package app.telrenex.ui

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import badge.SpinnerBadgeHelper
import badge.SpinnerBadgeState
import com.exbito.app.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.ui3.getCoinName
import extensions.dipToPx
import dimens.dpToPx
import extensions.inflate
import io.nordadex.stadroid.telrenex.data.model.AdapterModel
import io.nordadex.stadroid.util.ShowAssetToggleManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import views.ViewUtils

/**
 * moduleTitles fixes both the item count and the row order, and every position the holders pass to
 * modelProvider or onModuleClick indexes into it.
 */
class TelreNexAdapter(
    @JvmField
    val moduleTitles: List<Int>,
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val assetToggleManager: ShowAssetToggleManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for generic module rows; the header row uses the literal 0, which matches none of
     * these three constants.
     */
    private val viewTypeModule = 1
    private val viewTypeFilter = 2
    private val viewTypePie = 3

    /**
     * Called with the row's adapter position; the first item of the pair supplies the row view or
     * pie list, the second the optional subtitle. A null result or a null provider leaves header
     * and module rows showing the load-error view.
     */
    var modelProvider: (suspend (Int) -> Pair<AdapterModel, CharSequence?>?)? = null
    /**
     * Despite its name, it is only invoked by the filter button click.
     */
    var onRetry: (() -> Unit)? = null
    @JvmField
    var onModuleClick: ((Int) -> Unit)? = null

    /**
     * Order matters only in that an exact title match wins; any title not listed, including
     * unknown resources, becomes a generic module row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (moduleTitles[position]) {
            R.string.total_balance -> 0
            R.string.assets_distribution -> viewTypePie
            R.string.filters -> viewTypeFilter
            else -> viewTypeModule
        }
    }

    /**
     * Full bind: each cast matches exactly one holder type, so only one bind runs. The filter row
     * gets a null label here, which leaves its button text untouched until a payload arrives. The
     * returned Jobs are not kept, so a load is never cancelled when the holder rebinds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? HeaderViewHolder)?.bind()
        (holder as? FilterViewHolder)?.bindLabel(null)
        (holder as? PieChartViewHolder)?.bindPieChart(moduleTitles[position])
        (holder as? ModuleViewHolder)?.bindModule(moduleTitles[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(parent.inflate(R.layout.row_frame))
            viewTypeFilter -> FilterViewHolder(parent.inflate(R.layout.view_filter_button))
            viewTypePie -> PieChartViewHolder(parent.inflate(R.layout.pie_chart_row_manage_pnl_module))
            else -> ModuleViewHolder(parent.inflate(R.layout.row_manage_pnl_module))
        }
    }

    /**
     * Clearing the pie chart drops its data so a recycled holder does not briefly show the
     * previous row's slices.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is PieChartViewHolder -> {
                holder.chart.clear()
            }
        }
    }

    /**
     * Updates only the filter label when the change carries a payload.
     *
     * @param holder ViewHolder item
     * @param position item index
     * @param payloads payloads passed with the change notification
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is used: a non-null payload is rendered with toString() as the
        // filter label, and other holder types ignore it. With no payload, super falls through to
        // the full bind.
        val data = payloads.getOrNull(0)
        if (data != null) {
            (holder as? FilterViewHolder)?.bindLabel(data.toString())
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int = moduleTitles.size

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Inflated once per holder and reused as the fallback whenever the model view is missing.
         */
        private val loadErrorView = LayoutInflater.from(itemView.context)
            .inflate(R.layout.view_load_error, itemView as ViewGroup, false)

        init {
            loadErrorView.findViewById<MaterialButton>(R.id.try_again)
                .setOnClickListener { onModuleClick?.invoke(moduleTitles[absoluteAdapterPosition]) }
        }

        /**
         * Example: with no modelProvider, modelView is null, so the error view is added with 16dp
         * start, top and end margins and a 6dp bottom margin.
         */
        fun bind(): Job {
            // Keeps the row at least 150dp tall while the loader shows, so the list does not jump
            // before content arrives.
            itemView.minimumHeight = itemView.dpToPx(150)
            val container = itemView.findViewById<FrameLayout>(R.id.container)
            ViewUtils.showLoading(container)
            return lifecycleOwner.launch {
                val modelView = modelProvider?.invoke(absoluteAdapterPosition)?.first?.view
                // The container is looked up again inside the coroutine rather than captured, so
                // this always acts on the holder's current itemView.
                ViewUtils.hideLoading(itemView.findViewById<FrameLayout>(R.id.container))
                // Clearing first removes the loader and any view from an earlier bind, so only one
                // child remains.
                itemView.findViewById<FrameLayout>(R.id.container).removeAllViews()
                itemView.findViewById<FrameLayout>(R.id.container)
                    .addView(
                        modelView ?: loadErrorView,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            marginStart = itemView.dpToPx(16)
                            topMargin = itemView.dpToPx(16)
                            marginEnd = itemView.dpToPx(16)
                            bottomMargin = itemView.dpToPx(6)
                        })
            }
        }
    }

    inner class ModuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loadErrorView = LayoutInflater.from(itemView.context)
            .inflate(R.layout.view_load_error, itemView as ViewGroup, false)

        /**
         * Shown instead of a line or bar chart that has no data sets.
         */
        private val emptyStateView = LayoutInflater.from(itemView.context)
            .inflate(R.layout.chart_empty_state, itemView as ViewGroup, false)

        init {
            // Retry reports this row's module title so the caller knows which module to reload.
            loadErrorView.findViewById<MaterialButton>(R.id.try_again)
                .setOnClickListener { onModuleClick?.invoke(moduleTitles[absoluteAdapterPosition]) }

            // Registering the subtitle lets the asset toggle manager control how the subtitle text
            // appears.
            assetToggleManager.register(itemView.findViewById<MaterialTextView>(R.id.module_subtitle))
        }

        fun bindModule(title: Int): Job {
            itemView.findViewById<MaterialTextView>(R.id.module_title).run {
                // The title is set synchronously, so it is correct even while the module content
                // is still loading.
                text = itemView.context.getString(title)
            }
            val moduleContainer = itemView.findViewById<FrameLayout>(R.id.module_container)
            ViewUtils.showLoading(moduleContainer)
            return lifecycleOwner.launch {
                val model = modelProvider?.invoke(absoluteAdapterPosition)
                // A rebind while this load ran may have moved the holder to another module: that bind fills it
                if (moduleTitles.getOrNull(absoluteAdapterPosition) != title) return@launch
                // A non-null subtitle shows it; a null subtitle or a null model hides the subtitle
                // with GONE so it takes no space.
                model?.second?.let {
                    itemView.findViewById<MaterialTextView>(R.id.module_subtitle).text = it
                    itemView.findViewById<MaterialTextView>(R.id.module_subtitle).visibility =
                        View.VISIBLE
                } ?: run {
                    itemView.findViewById<MaterialTextView>(R.id.module_subtitle).visibility =
                        View.GONE
                }
                val modelView = model?.first?.view

                // charts without data sets show the empty state instead
                val finalView = when (modelView) {
                    is LineChart -> {
                        // Example: a LineChart whose data is null, or has 0 data sets, is replaced
                        // by emptyStateView; one with 1 data set is shown as is.
                        if (modelView.data == null || modelView.data.dataSetCount <= 0) {
                            emptyStateView
                        } else modelView
                    }
                    is com.github.mikephil.charting.charts.BarChart -> {
                        if (modelView.data == null || modelView.data.dataSetCount <= 0) {
                            emptyStateView
                        } else modelView
                    }
                    else -> modelView
                }

                // Compares the displayed title text, not the resource id, so the choice follows
                // whatever string assets_distribution resolves to in the current locale.
                val modelHeight =
                    if (itemView.findViewById<MaterialTextView>(R.id.module_title).text == itemView.context.getString(
                            R.string.assets_distribution
                        )
                    )
                        itemView.dpToPx(150) // chart height
                    else itemView.dpToPx(180) // default height

                ViewUtils.hideLoading(itemView.findViewById<FrameLayout>(R.id.module_container))
                itemView.findViewById<FrameLayout>(R.id.module_container).removeAllViews()
                itemView.findViewById<FrameLayout>(R.id.module_container)
                    .addView(
                        finalView ?: loadErrorView,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, modelHeight)
                    )
            }
        }
    }

    inner class PieChartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Exposed so onViewRecycled can clear it.
         */
        val chart: PieChart = view.findViewById(R.id.pieChart)
        /**
         * Filled in bindPieChart and shared with the data set, the legend and the marker, so slice
         * i, its legend square and its marker use the same colour.
         */
        val colors = ArrayList<Int>()

        init {
            val loadErrorView = LayoutInflater.from(itemView.context)
                .inflate(R.layout.view_load_error, itemView as ViewGroup, false)
            loadErrorView.findViewById<MaterialButton>(R.id.try_again).setOnClickListener {
                onModuleClick?.invoke(absoluteAdapterPosition)
            }

            assetToggleManager.register(itemView.findViewById<MaterialTextView>(R.id.module_subtitle))
        }

        fun bindPieChart(title: Int): Job {
            // These are appended on every bind rather than reset.
            colors.add(Color.parseColor("#4885ED"))
            colors.add(Color.parseColor("#FCD434"))
            colors.add(Color.parseColor("#00A88A"))
            colors.add(Color.parseColor("#CF3538"))
            colors.add(Color.parseColor("#717294"))

            // Only the chart view gets the loader here; it is hidden at the end of the inner
            // coroutine once the data is set.
            ViewUtils.showLoading(chart)

            return lifecycleOwner.launch {
                itemView.findViewById<MaterialTextView>(R.id.module_title).run {
                    text = itemView.context.getString(title)
                }
                // Only the list part of the model is used; a null list yields no entries and an
                // empty chart.
                val topAssets = modelProvider?.invoke(absoluteAdapterPosition)?.first?.list
                lifecycleOwner.launch {
                    val chart = chart
                    val typeface = ResourcesCompat.getFont(chart.context, R.font.sans_main_reg)
                    chart.description.isEnabled = false
                    // A hole radius of 80 percent turns the pie into a thin ring, and entry labels
                    // are off because the custom legend names each slice.
                    chart.holeRadius = 80f
                    chart.setDrawEntryLabels(false)

                    chart.setHoleColor(Color.TRANSPARENT)
                    chart.setDrawSlicesUnderHole(false)
                    chart.isDrawHoleEnabled = true

                    val l: Legend = chart.legend
                    l.typeface = typeface

                    l.form = Legend.LegendForm.SQUARE
                    l.textColor = ContextCompat.getColor(chart.context, R.color.text_secondary)
                    // Clears any earlier custom entries before setCustom replaces them below.
                    l.resetCustom()

                    l.orientation = Legend.LegendOrientation.VERTICAL
                    l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                    // In RTL the legend sits on the left and reads right to left; otherwise it
                    // sits on the right, matching the 50f extra offset applied below.
                    l.horizontalAlignment =
                        if (ViewUtils.isRtl(chart.context)) Legend.LegendHorizontalAlignment.LEFT
                        else Legend.LegendHorizontalAlignment.RIGHT
                    l.direction =
                        if (ViewUtils.isRtl(chart.context)) Legend.LegendDirection.RIGHT_TO_LEFT
                        else Legend.LegendDirection.LEFT_TO_RIGHT
                    l.xOffset = 10f
                    l.setDrawInside(false)
                    chart.setNoDataText("")
                    val entries = ArrayList<PieEntry>()
                    // total sums the real percents, so a list of only zero shares still counts as
                    // empty for the marker check.
                    var total = 0f
                    // zero shares get a tiny value so they still get a slice
                    topAssets?.forEach {
                        total += it.percent.toFloat()
                        // Example: a 0 percent asset becomes a 0.0001 entry, which the legend
                        // later prints as 0 again.
                        val percent = if (it.percent.toFloat() == 0f) 0.0001f else it.percent.toFloat()
                        entries.add(PieEntry(percent, it.name))
                    }

                    // The marker is only installed when there is at least one non-zero share;
                    // otherwise a marker from an earlier bind stays on the chart.
                    if (topAssets != null && total != 0f) {
                        val markerLayout =
                            if (ViewUtils.isRtl(chart.context)) R.layout.pie_chart_custom_marker_view_persian
                            else R.layout.pie_chart_custom_marker_view
                        val marker = AssetDistributionMarkerView(
                            chart.context,
                            markerLayout,
                            topAssets,
                            colors
                        )

                        // Adds the same assets again to the marker's list after passing them to
                        // its constructor.
                        marker.topAssets.addAll(topAssets)
                        chart.marker = marker
                    }
                    val dataSet = PieDataSet(entries)
                    dataSet.colors = colors
                    dataSet.setDrawIcons(false)

                    val legendEntries = ArrayList<LegendEntry>()
                    for (i in 0 until dataSet.entryCount) {
                        val entry = dataSet.getEntryForIndex(i)
                        // A coin name that is null or equal to the not_detected string is shown as
                        // the other label.
                        var currency: String? = entry.label.getCoinName(chart.context)
                        if (currency == chart.context.getString(R.string.not_detected)) {
                            currency = null
                        }
                        val name = currency ?: chart.context.getString(R.string.other)
                        // The sign is prefixed, so a value of 25 prints as %25.
                        val percent = "%" + (if (entry.value == 0.0001f) 0 else entry.value)

                        // Twelve spaces separate name and percent; the loop below removes one per
                        // name character to line the percents up. Example: a 3-character name
                        // leaves 9 spaces, and a name of 12 or more characters leaves none.
                        var format = "%s            %s"

                        for (char in name) {
                            format = format.replaceFirst(" ", "")
                        }
                        legendEntries.add(
                            LegendEntry(
                                String.format(format, name, percent),

                                Legend.LegendForm.SQUARE,
                                8f,
                                3f,
                                null,
                                dataSet.getColor(i)
                            )
                        )
                    }
                    // Custom entries replace the legend computed from the data set, so the text
                    // above is what appears.
                    chart.legend.setCustom(legendEntries.toTypedArray())
                    val data = PieData(dataSet)
                    // Returning an empty string hides the value drawn on each slice; the legend
                    // already shows the percents.
                    data.setValueFormatter(object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return ""
                        }
                    })
                    chart.data = data
                    val extraLeft = if (ViewUtils.isRtl(chart.context)) 50f else 0f
                    val extraRight = if (ViewUtils.isRtl(chart.context)) 0f else 50f
                    // Reserves 50 units on the legend's side so the vertical legend does not
                    // overlap the ring.
                    chart.setExtraOffsets(extraLeft, 0f, extraRight, 0f)
                    chart.invalidate()
                    ViewUtils.hideLoading(chart)
                }
            }
        }
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Built lazily on first use and reused for every later label bind of this holder.
         */
        private val badgeBuilder by lazy {
            SpinnerBadgeState.create(itemView.context).apply {
                setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
                setGravity(Gravity.START or Gravity.TOP)
                setHorizontalMargin(itemView.context.dipToPx(5f))
                setVerticalMargin(itemView.context.dipToPx(3f))
            }
        }

        init {
            itemView.findViewById<MaterialButton>(R.id.btn_filter).setOnClickListener {
                onRetry?.invoke()
            }
        }

        /**
         * A null label does nothing, which is why a full bind keeps the previous text. A non-null
         * label sets the button text and attaches the badge to the menu icon if present.
         */
        fun bindLabel(label: String?) {
            label?.let {
                itemView.findViewById<MaterialButton>(R.id.btn_filter).text = it
                itemView.findViewById<AppCompatImageView>(R.id.menuIcon)?.apply {
                    // Attaching the badge can throw; the error is logged so a failed badge never
                    // breaks the row bind.
                    try {
                        SpinnerBadgeHelper.attach(badgeBuilder, this)
                    } catch (e: Exception) {
                        Timber.e(e, "SentryLog: TelreNexAdapter.attachSpinnerItemSelectedBadge")
                    }
                }
            }
        }
    }
}
