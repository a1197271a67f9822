/*
 * Fills a donut pie chart with asset percentages from a successful response and builds its legend
 * and tap marker; any other result leaves the chart untouched. The caller's model and
 * assetModelListForSetter lists act as scratch buffers: both receive the response, feed the slices
 * and the marker, and are cleared before the function returns. For Persian the legend side,
 * reading direction, marker layout and extra offset all flip together.
 */
package app.telrenex.ui

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui3.getCoinName
import localization.isPersian
import app.util.showChart
import com.exbito.app.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.telrenex.data.model.AssetModel
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment

fun NewTelreNexFragment.fillAssetDistribution(
    resource: ApiResult<List<AssetModel>?>,
    assetDistributionChart: PieChart,
    model: ArrayList<AssetModel>,
    assetModelListForSetter: ArrayList<AssetModel>,
    resources: ArrayList<Int>
) {
    when (resource) {
        is ApiResult.Success -> {
            // A null response adds nothing, so the chart is built from whatever the two lists
            // already hold.
            resource.response?.let {
                model.addAll(it)
                assetModelListForSetter.addAll(it)
            }
            val tiliTypeFace: Typeface? =
                ResourcesCompat.getFont(requireContext(), R.font.sans_main_reg)
            // An 80% hole with no slices drawn under it leaves a thin ring, and the transparent
            // hole shows the background.
            val PIECHART_HOLE_RADIUS = 80f
            val description: Description = assetDistributionChart.description
            description.isEnabled = false
            assetDistributionChart.holeRadius = PIECHART_HOLE_RADIUS
            assetDistributionChart.setDrawEntryLabels(false)
            assetDistributionChart.setHoleColor(Color.TRANSPARENT)
            assetDistributionChart.setDrawSlicesUnderHole(false)
            assetDistributionChart.isDrawHoleEnabled = true
            val legend: Legend = assetDistributionChart.getLegend()
            legend.setTypeface(tiliTypeFace)
            legend.setForm(Legend.LegendForm.SQUARE)
            legend.textColor = ContextCompat.getColor(
                requireContext(),
                R.color.text_secondary
            )
            // Custom entries from an earlier call are discarded here; setCustom below installs
            // fresh ones.
            legend.resetCustom()
            legend.setOrientation(
                Legend.LegendOrientation.VERTICAL
            )
            legend.setVerticalAlignment(
                Legend.LegendVerticalAlignment.TOP
            )
            legend.setHorizontalAlignment(
                if (requireContext().isPersian()) Legend.LegendHorizontalAlignment.LEFT else Legend.LegendHorizontalAlignment.RIGHT
            )
            legend.setDirection(
                if (requireContext().isPersian()) Legend.LegendDirection.RIGHT_TO_LEFT else Legend.LegendDirection.LEFT_TO_RIGHT
            )
            legend.xOffset = 10f
            legend.setDrawInside(false)
            assetDistributionChart.setNoDataText("")
            val pieEntries = ArrayList<PieEntry>()
            var totalPct = 0f
            model?.let { assetModel ->
                for (assetModel1 in assetModel) {
                    // totalPct sums the raw percents before the zero substitution, so it stays 0
                    // only when every asset is 0 or the list is empty.
                    totalPct += assetModel1.percent.toFloat()

                    // A zero share becomes 0.0001 so its slice and legend row still exist; the
                    // legend looks for this exact value and prints %0.
                    val percentFloat = if (assetModel1.percent.toFloat() == 0f) 0.0001f else assetModel1.percent.toFloat()

                    pieEntries.add(
                        PieEntry(
                            percentFloat,
                            assetModel1.name
                        )
                    )
                }
            }
            // With percents 0, 40 and 60, totalPct is 100 and a marker is attached; if all are 0
            // the chart gets no new marker, but the list is still cleared.
            assetModelListForSetter?.let { assetModels ->
                if (totalPct != 0f) {
                    val layout =
                        if (assetDistributionChart.context.isPersian()) R.layout.pie_chart_custom_marker_view_persian else R.layout.pie_chart_custom_marker_view
                    val performanceMarkerView =
                        AssetDistributionMarkerView(
                            assetDistributionChart.context,
                            layout,
                            assetModels,
                            resources
                        )
                    // topAssets must already be non-null after construction, or the !! throws.
                    performanceMarkerView.topAssets!!.addAll(
                        assetModels
                    )
                    assetDistributionChart.setMarker(performanceMarkerView)
                }
                // Emptied after use, so the next call starts from an empty list.
                assetModels.clear()
            }
            val dataSet = PieDataSet(pieEntries, "")
            val colorData: MutableList<Int> = ArrayList()
            // MPAndroidChart cycles these five colors by slice index, so a sixth slice reuses the
            // first color; getColor(i) in the legend follows the same cycle.
            colorData.add(Color.parseColor("#4885ED"))
            colorData.add(Color.parseColor("#FCD434"))
            colorData.add(Color.parseColor("#00A88A"))
            colorData.add(Color.parseColor("#CF3538"))
            colorData.add(Color.parseColor("#717294"))
            dataSet.setColors(colorData)
            dataSet.setDrawIcons(false)
            assetDistributionChart.legend.apply {
                val entries = ArrayList<LegendEntry>()

                for (i in 0..dataSet.entryCount - 1) {
                    var name = (dataSet.getEntryForIndex(i) as PieEntry).label.getCoinName(
                        requireContext()
                    )
                    // Labels that resolve to the not-detected text or to no name are listed as
                    // other.
                    if (name == getString(R.string.not_detected)) {
                        name = null
                    }
                    if (name == null) {
                        name =
                            getString(R.string.other)
                    }
                    // percentages are shown only while balances are visible
                    val percent =
                        if (!telreNexViewModel.getHideBalance().value()) if ((dataSet.getEntryForIndex(
                                i
                            ) as PieEntry).value == 0.0001f) "%0" else "%" + (dataSet.getEntryForIndex(
                            i
                        ) as PieEntry).value else hiddenValueReplacement
                    // drop one padding space per name character so the percentages line up
                    var legendFormat = "%s            %s"
                    // Each name character removes one space from the padding, so a three-letter
                    // name leaves three fewer spaces; once the spaces run out, further passes
                    // change nothing.
                    for (j in 0 until name.length) {
                        legendFormat = legendFormat.replaceFirst(" ", "")
                    }
                    // For an entry of 40 with balances visible, the text is the name, padding and
                    // %40.0; with balances hidden, hiddenValueReplacement stands in for the
                    // percent.
                    entries.add(
                        LegendEntry(
                            String.format(legendFormat, name, percent),
                            Legend.LegendForm.SQUARE,
                            8f,
                            3f,
                            null,
                            dataSet.getColor(i)
                        )
                    )
                }

                // These entries replace the automatic legend, so legend text never comes from the
                // data set's own labels.
                setCustom(entries.toTypedArray<LegendEntry>())
            }
            val data = PieData(dataSet)
            // Slice values are drawn as empty text, which leaves the percentages to the legend and
            // the marker.
            data.setValueFormatter(EmptyValueFormatter())
            assetDistributionChart.data = data
            // The 50 extra offset sits on the same side as the legend: left for Persian, right
            // otherwise.
            val extraLeftOffset: Float = if (assetDistributionChart.context.isPersian()) 50f else 0f
            val extraRightOffset: Float = if (assetDistributionChart.context.isPersian()) 0f else 50f
            assetDistributionChart.extraLeftOffset = extraLeftOffset
            assetDistributionChart.extraTopOffset = 0f
            assetDistributionChart.extraRightOffset = extraRightOffset
            assetDistributionChart.extraBottomOffset = 0f
            assetDistributionChart.invalidate()
            assetDistributionChart.showChart()
            // model is emptied last, after its entries have been turned into slices.
            model.clear()
        }

    }
}
