/*
 * Shows the gift-card list filters in a bottom-sheet dialog bound to the list screen's view model,
 * which is taken from the parent fragment so both screens share one instance. onCreate applies the
 * sheet style, onCreateView inflates and binds the layout, and onViewCreated sizes the sheet and
 * subscribes to the view model's flows. Picker events open the crypto or date-range pickers, the
 * filters-applied event dismisses the dialog, and each date range is passed to initDateFilter. The
 * fragment must have a parent fragment, or requireParentFragment throws.
 */
package io.nordadex.stadroid.more.giftcard.presentation.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GiftCardFilterBinding as FragmentGiftCardFilterBottomSheetBinding
import flows.collectLatestFragmentLifecycleFlow
import app.filter.dismissDialog
import app.filter.initDateFilter
import app.filter.showCryptocurrencyPicker
import app.filter.showDateRangePicker
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListViewModel

@AndroidEntryPoint
class GiftCardFilterBottomSheetFragment : Hilt_GiftCardFilterBottomSheetFragment() {

    /**
     * Scoping to the parent fragment means choices made here land in the view model the list
     * reads, not in a fresh, unconnected instance.
     */
    val viewModel: GiftCardListViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it belongs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AdjustBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewDataBinding = FragmentGiftCardFilterBottomSheetBinding.inflate(inflater).apply {
            setViewModel(this@GiftCardFilterBottomSheetFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collapse the sheet to the height of its content once it has been laid out
        requireView().doOnLayout {
            // The cast assumes the dialog is a BottomSheetDialog and throws ClassCastException
            // otherwise.
            val behavior = (dialog as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // Using the measured height as the peek height makes the collapsed sheet show all of
            // its content, e.g. a 480px view peeks at 480px.
            behavior.peekHeight = it.height
        }

        // The first three handlers ignore the emitted value, so only an event's arrival matters to
        // them.
        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.cryptoSelectEvents,
            { showCryptocurrencyPicker(this) }
        )

        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.datePickerEvents,
            { showDateRangePicker(this) }
        )

        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.filtersAppliedEvents,
            { dismissDialog(this) }
        )

        // Unlike the event flows above, this flow's value is passed on, so initDateFilter sees
        // each new range.
        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.dateRangeFilter,
            { initDateFilter(this, it) }
        )
    }

}
