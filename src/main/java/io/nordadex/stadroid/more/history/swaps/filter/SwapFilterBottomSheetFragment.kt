/*
 * Shows swap-history filters in a bottom sheet whose data-bound layout uses the
 * SwapHistoryViewModel owned by the parent fragment, so the sheet and the screen behind it share
 * one filter state. Once the view exists, the sheet's peek height is set to the content height,
 * either at once or from a layout listener. Five view-model flows are then collected for the
 * view's lifecycle, each passing its emissions to a helper built with this fragment.
 */
package io.nordadex.stadroid.more.history.swaps.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import app.databinding.FragmentSwapFilterBottomSheetBinding
import flows.collectLatestFragmentLifecycleFlow
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.nordadex.stadroid.more.history.swaps.SwapHistoryViewModel
import swap.filter.coroutines.BottomSheetLayoutChangeListener
import swap.filter.coroutines.DismissFilterDialogCoroutine
import swap.filter.coroutines.InitDateFilterCoroutine
import swap.filter.coroutines.OpenCryptocurrencyPickerCoroutine
import swap.filter.coroutines.OpenDateRangePickerCoroutine
import swap.filter.coroutines.OpenSecondCryptocurrencyPickerCoroutine

class SwapFilterBottomSheetFragment : Hilt_SwapFilterBottomSheetFragment() {

    /**
     * Scoped to the parent fragment, so the sheet and its parent get the same instance;
     * requireParentFragment throws if the sheet is not hosted as a child fragment.
     */
    val viewModel: SwapHistoryViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because a DialogFragment style only affects a dialog created after it
        // is set.
        setStyle(STYLE_NORMAL, R.style.AdjustBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSwapFilterBottomSheetBinding.inflate(
            inflater
        ).apply {
            setViewModel(this@SwapFilterBottomSheetFragment.viewModel)
            // Bound observable values only refresh the views with a lifecycle owner set; the
            // view's owner stops those updates when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = requireView()
        // Peek the sheet at the full content height once the layout is known
        if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val behaviour = bottomSheetDialog.getBehavior()
            behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
            // With the peek height equal to the whole root height, the collapsed state shows all
            // of the content.
            behaviour.peekHeight = rootView.height
        } else {
            // The height is not yet known before layout, so the same setup is deferred to a
            // listener that receives this fragment.
            rootView.addOnLayoutChangeListener(BottomSheetLayoutChangeListener(this@SwapFilterBottomSheetFragment))
        }

        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.sourceCurrencyEvents,
            { OpenCryptocurrencyPickerCoroutine(this)() }
        )

        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.destCurrencyEvents,
            { OpenSecondCryptocurrencyPickerCoroutine(this)() }
        )

        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.datePickerEvents,
            { OpenDateRangePickerCoroutine(this)() }
        )

        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.filtersUpdatedEvents,
            { DismissFilterDialogCoroutine(this)() }
        )

        // Unlike the four event flows above, this handler is given the emitted value and passes it
        // on.
        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.dateRange,
            { InitDateFilterCoroutine(this)(it) }
        )
    }

    override fun onDestroyView() = super.onDestroyView()
}
