/*
 * Handles one of two kinds of click, chosen by the public constructor that built the listener.
 * Kind 0 opens a chart-indicator picker for a market fragment, and kind 1 saves an edited address
 * name from an address-book dialog. The private constructor stores its arguments untyped in
 * target, secondary and tertiary, and onClick casts them back according to kind. The two public
 * constructors are therefore the only place where kind and argument types are kept in step. The
 * picker builds one clickable row per main and per sub indicator, wires each row to its own
 * listener sharing the dialog, then sizes and positions the dialog window at the chart's tab row.
 */
package app.market.coroutines

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import com.exbito.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

import io.nordadex.stadroid.market.presentation.MarketFragment
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment
import io.nordadex.stadroid.profile.data.model.ModifyAddressModel
import io.nordadex.stadroid.ui.BaseActivity
import io.nordadex.stadroid.ui.widget.TextInputLayout

import kotlinx.coroutines.launch

import addressbook.ModifyAddressNameCoroutine
import chart.MainIndicator
import extensions.applyTextColor
import extensions.dp
import extensions.selectableBackground
import listeners.FragmentDialogClickListener
import app.picker.SelectionClickListener

/**
 * kind selects the branch in onClick, and any value other than 0 takes the address path. view is
 * nullable here, but both public constructors pass a non-null view, which onClick relies on with
 * !!.
 */
class DialogClickListener private constructor(
    private val kind: Int,
    private val view: View?,
    private val target: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
) : View.OnClickListener {

    /**
     * Builds a kind 1 listener: target is the address model, secondary the address-book fragment,
     * tertiary the open dialog.
     */
    constructor(
        view: View,
        addressModel: ModifyAddressModel,
        fragment: MyAddressBookFragment,
        dialog: AlertDialog,
    ) : this(1, view, addressModel, fragment, dialog)

    /**
     * Builds a kind 0 listener: target is the fragment, and the two lists fill secondary and
     * tertiary in that order.
     */
    constructor(
        fragment: MarketFragment,
        mainIndicators: List<*>,
        subIndicators: List<*>,
        view: View,
    ) : this(0, view, fragment, mainIndicators, subIndicators)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val marketFragment = target as MarketFragment
                // These list casts are unchecked because of type erasure, so a wrong element type
                // fails only when an element is read in the loops below.
                val mainIndicators = secondary as List<MainIndicator>
                val subIndicators = tertiary as List<String>
                val view = view!!

                val contentView = marketFragment.layoutInflater.inflate(R.layout.layout_indicators, null, false)
                // The dialog's views are looked up only after show(), because the dialog installs
                // its content when it is first shown.
                val dialog = MaterialAlertDialogBuilder(marketFragment.requireContext(), 0)
                    .setView(contentView)
                    .show()

                for (indicator in mainIndicators) {
                    val tv = MaterialTextView(marketFragment.requireContext())
                    tv.text = indicator.name
                    // Each main row carries the indicator's ordinal as its tag and gets a click
                    // handler built from the fragment, the indicator and this dialog.
                    tv.tag = indicator.ordinal
                    tv.applyTextColor(R.color.text_secondary)
                    tv.id = View.generateViewId()
                    tv.isClickable = true
                    tv.isFocusable = true
                    // Padding and the start and end margins are each 8 dp, converted to pixels
                    // through the context.
                    val padding = marketFragment.requireContext().dp(8)
                    tv.setPadding(
                        padding,
                        padding,
                        padding,
                        padding,
                    )
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.marginStart = marketFragment.requireContext().dp(8)
                    lp.marginEnd = marketFragment.requireContext().dp(8)
                    tv.layoutParams = lp
                    tv.setBackgroundResource(marketFragment.requireContext().selectableBackground())
                    tv.setOnClickListener(MarketClickHandler(marketFragment, indicator, dialog, 0))
                    dialog.findViewById<LinearLayout>(R.id.content_main)!!.addView(tv)
                }

                // Sub rows carry no tag; the selection listener identifies the choice by position
                // instead, e.g. the third string yields index 2.
                subIndicators.forEachIndexed { index: Int, s: String ->
                    val tv = MaterialTextView(marketFragment.requireContext())
                    tv.text = s
                    tv.applyTextColor(R.color.text_secondary)
                    tv.id = View.generateViewId()
                    tv.isClickable = true
                    tv.isFocusable = true
                    val padding = marketFragment.requireContext().dp(8)
                    tv.setPadding(
                        padding,
                        padding,
                        padding,
                        padding,
                    )
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.marginStart = marketFragment.requireContext().dp(8)
                    lp.marginEnd = marketFragment.requireContext().dp(8)
                    tv.layoutParams = lp
                    tv.setBackgroundResource(marketFragment.requireContext().selectableBackground())
                    tv.setOnClickListener(SelectionClickListener(marketFragment, index, dialog))
                    dialog.findViewById<LinearLayout>(R.id.content_sub)!!.addView(tv)
                }

                // The !! calls here and in both loops require content_main, content_sub, hide_main
                // and hide_sub to exist in the inflated layout.
                dialog.findViewById<MaterialTextView>(R.id.hide_main)!!
                    .setOnClickListener(FragmentDialogClickListener(marketFragment, dialog, 1))
                dialog.findViewById<MaterialTextView>(R.id.hide_sub)!!
                    .setOnClickListener {
                        marketFragment.hideSubIndicator()
                        dialog.dismiss()
                    }

                // Full width with a transparent window background leaves the inflated layout to
                // draw the visible panel, while the height wraps its content.
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(ContextCompat.getColor(marketFragment.requireContext(), android.R.color.transparent))
                )
                // Place the dialog right below the chart tabs
                dialog.window?.attributes = dialog.window?.attributes?.apply {
                    gravity = Gravity.TOP
                    val p = IntArray(2)
                    val tabLayout = view.findViewById<TabLayout>(R.id.chart_tabs)
                    tabLayout.getLocationInWindow(p)
                    val statusBarHeight = (marketFragment.requireActivity() as? BaseActivity)?.statusBarHeight ?: 0
                    // y is the tab row's top in window coordinates plus the status bar height,
                    // which is 0 outside a BaseActivity; a 300 px top and a 24 px bar give 324.
                    y = p[1] + statusBarHeight
                    // Assigning flags replaces every earlier window flag with the dim-behind flag
                    // alone.
                    flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                }
            }
            else -> {
                val view = view!!
                val modifyAddressModel = target as ModifyAddressModel
                val fragment = secondary as MyAddressBookFragment
                val dialog = tertiary as AlertDialog

                // modify address name
                val newName = view.findViewById<TextInputLayout>(R.id.input_address_name).editText?.text.toString().trim()
                if (newName != modifyAddressModel.address.name) {
                    // copy keeps every other address field, and the original list position is
                    // carried into the new model.
                    val newAddress = modifyAddressModel.address.copy(name = newName)
                    val newModifyAddressModel = ModifyAddressModel(newAddress, modifyAddressModel.position)
                    val addressBookSharedViewModel = fragment.viewModel
                    // viewModelScope ties the update to the view model rather than to this dialog,
                    // so dismissing right afterwards does not cancel it.
                    addressBookSharedViewModel.viewModelScope.launch {
                        ModifyAddressNameCoroutine(addressBookSharedViewModel, newModifyAddressModel)()
                    }
                }

                // The dialog closes whether or not a rename was sent.
                dialog.dismiss()
            }
        }
    }
}
