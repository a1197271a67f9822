/*
 * Shows a dialog of selectable indicator labels arranged by a ConstraintLayout Flow helper and
 * positions its window at the chart's tab row. The class is itself a function that takes a list of
 * label/tag pairs and a callback. Each label's click handler receives the fragment, its pair and
 * the dialog. The callback is not called here; it is handed only to the dialog's dismiss listener
 * together with the fragment.
 */
package app.market.coroutines

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.exbito.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

import io.nordadex.stadroid.market.presentation.MarketFragment
import io.nordadex.stadroid.ui.BaseActivity

import extensions.applyTextColor
import extensions.selectableBackground

class IndicatorsDialogInitializer(
    private val fragment: MarketFragment,
    private val view: View,
) : (List<Pair<*, *>>, (Any?) -> Unit) -> Unit {
    override operator fun invoke(indicators: List<Pair<*, *>>, onIndicatorSelected: (Any?) -> Unit) {
        val contentView = fragment.layoutInflater.inflate(R.layout.layout_flow, null, false)
        val dialog = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
            .setView(contentView)
            .show()

        for (indicator in indicators) {
            val tv = MaterialTextView(fragment.requireContext())
            // The first of each pair must be a CharSequence or this cast throws; the second is
            // kept as the view's tag.
            tv.text = indicator.first as CharSequence
            tv.tag = indicator.second
            tv.applyTextColor(R.color.text_secondary)
            // Flow references its views by id, so each label needs a generated id and must also be
            // a direct child of the same ConstraintLayout, which is why the view is added to both.
            tv.id = View.generateViewId()
            tv.isClickable = true
            tv.isFocusable = true
            tv.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sans_en_num_med)
            tv.setBackgroundResource(fragment.requireContext().selectableBackground())
            tv.setOnClickListener(MarketSnackClickHandler(fragment, indicator, dialog, 0))
            (contentView as ConstraintLayout).addView(tv)
            contentView.findViewById<Flow>(R.id.flow).addView(tv)
        }

        dialog.setOnDismissListener(MarketDismissListener(onIndicatorSelected, fragment))

        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent))
        )
        // Place the dialog right below the chart tabs
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            gravity = Gravity.TOP
            val p = IntArray(2)
            val tabLayout = view.findViewById<TabLayout>(R.id.chart_tabs)
            tabLayout.getLocationInWindow(p)
            val statusBarHeight = (fragment.requireActivity() as? BaseActivity)?.statusBarHeight ?: 0
            // y is the tab row's top in window coordinates plus the status bar height, or plus 0
            // when the activity is not a BaseActivity.
            y = p[1] + statusBarHeight
            flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
    }
}
