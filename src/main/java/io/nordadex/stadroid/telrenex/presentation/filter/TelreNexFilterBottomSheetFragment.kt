/*
 * Shows the PnL filter as a bottom sheet dialog bound to a TelreNexFilterViewModel owned by the
 * parent fragment. The layout is inflated through data binding with the view model as its filter
 * variable. Once laid out, the sheet opens collapsed with its peek height set to the content
 * height. The date field's end icon opens the date-range picker. Three flows then drive the sheet:
 * preset events, apply events that dismiss it, and date-range changes that update its label.
 */
package io.nordadex.stadroid.telrenex.presentation.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FilterChipsBinding
import flows.collectLatestFragmentLifecycleFlow
import io.nordadex.stadroid.ui.widget.TextInputLayout
import app.filter2.DateFilterLabelUpdater
import app.filter2.DateRangePickerClickHandler
import app.filter2.DismissFilterDialog
import pnlfilter.LayoutChangeHandler
import app.filter2.TelreNexFilterViewModel

@AndroidEntryPoint
class TelreNexFilterBottomSheetFragment : Hilt_TelreNexFilterBottomSheetFragment() {
    /**
     * The view model lives with the parent fragment, so filter state outlives this dialog.
     * requireParentFragment throws when the fragment has no parent fragment.
     */
    val viewModel: TelreNexFilterViewModel by viewModels(ownerProducer = ::requireParentFragment)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AdjustBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and attachToRoot false because the dialog attaches the root
        // itself.
        val binding: FilterChipsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_manage_pnl_filter_bottom_sheet, null, false
        )
        binding.filter = viewModel
        // Without a lifecycle owner, data binding would not observe LiveData in the layout.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the sheet collapsed with its peek height matching the content once laid out
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            // Before the first layout the view height is still zero, so the peek setup waits for a
            // layout pass.
            view.addOnLayoutChangeListener(LayoutChangeHandler(this))
        } else {
            // The cast throws if the dialog is not a BottomSheetDialog.
            val dialog = dialog as BottomSheetDialog
            val bottomSheetBehavior: BottomSheetBehavior<*> = dialog.behavior

            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // The peek equals the full content height, so a 600 px sheet peeks 600 px and shows
            // all of its content while collapsed.
            bottomSheetBehavior.peekHeight = view.height
        }

        view.findViewById<TextInputLayout>(R.id.date_range_selector)
            .setEndIconOnClickListener {
                findNavController().navigate(
                    TelreNexFilterBottomSheetFragmentDirections.actionTelreNexToDateRangePicker(
                        preSelectedRange = viewModel.dateRange.value?.let {
                            arrayOf(it.first, it.second)
                        }, isFromTelreNex = true
                    )
                )
            }

        collectLatestFragmentLifecycleFlow(
            this, viewModel.presetEvents,
            { DateRangePickerClickHandler(this).handle() }
        )

        collectLatestFragmentLifecycleFlow(
            this, viewModel.filterApplyEvents,
            { DismissFilterDialog(this).dismiss() }
        )

        // Each new dateRange value is passed to DateFilterLabelUpdater.update.
        collectLatestFragmentLifecycleFlow(
            this, viewModel.dateRange,
            DateFilterLabelUpdater(this)::update
        )
    }

    companion object {
        // Read by the dispatchers that serve this screen
        const val DEFAULT_FLAGS = 0
    }
}
