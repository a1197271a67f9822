/*
 * Shows a bottom sheet dialog for editing order-history filters that live in a MyOrderViewModel
 * shared with the parent fragment. The layout is data-bound to that view model, and the sheet then
 * reacts to its event flows. A crypto-select event opens a currency picker and a date-picker event
 * opens a range picker; each picker writes its choice back into the view model's filter state. An
 * apply event closes the sheet. The chosen date range is shown in the text field, and one chip per
 * entry of AppUrls.withdrawCurrencies is added to the chip container.
 */
package io.nordadex.stadroid.more.history.myorders.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import app.di3.AppUrls
import app.databinding.StopLimitConfirmAction as FragmentOrdersFilterBottomSheetBinding
import app.ui3.toAbsoluteDate
import com.sardari.daterangepicker.utils.PersianCalendar
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment
import java.util.Date
import flows.collectLatestFragmentLifecycleFlow
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel
import kotlinx.android.synthetic.main.fragment_orders_filter_bottom_sheet.*
import app.ui3.getCoinName
import dimens.dpToPx

class OrdersFilterBottomSheetFragment :
    Hilt_OrdersFilterBottomSheetFragment() {

    /**
     * The view model's owner is the parent fragment, so the sheet and its parent read and write
     * one shared instance. requireParentFragment throws if the sheet has no parent fragment.
     */
    private val viewModelDelegate = viewModels<MyOrderViewModel>(ownerProducer = {
        requireParentFragment()
    })
    private val viewModel get() = viewModelDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it is called in onCreate
        // rather than later.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.AdjustBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOrdersFilterBottomSheetBinding.inflate(inflater)
        binding.viewModel = viewModel
        // With the view lifecycle as owner, binding expressions update the layout only while the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet waits for layout so its measured height is known. Setting peekHeight to that
        // height makes the collapsed state show the whole sheet.
        requireView().doOnLayout {
            (dialog as BottomSheetDialog).behavior.apply {
                state = BottomSheetBehavior.STATE_COLLAPSED
                peekHeight = it.height
            }
        }

        collectLatestFragmentLifecycleFlow(viewModel.cryptoSelectEvents) {
            // The picker starts from the current crypto filter, and its callback stores the new
            // selection in the same view model.
            CryptocurrencyFilterFragment.newInstance(viewModel.cryptoFilter.value) { viewModel.cryptoFilter.value = it }.show(parentFragmentManager, null)
        }

        collectLatestFragmentLifecycleFlow(viewModel.datePickerEvents) {
            // When no range is set, both calendars start from 0L milliseconds, the epoch. A
            // selected range is stored as a pair of start and end milliseconds.
            DateRangePickerFragment.newInstance(PersianCalendar(viewModel.dateRangeFilter.value?.first ?: 0L), PersianCalendar(viewModel.dateRangeFilter.value?.second ?: 0L), null)
                .apply { onRangeSelected = { start, end -> viewModel.dateRangeFilter.value = start.timeInMillis to end.timeInMillis } }.show(parentFragmentManager, null)
        }

        collectLatestFragmentLifecycleFlow(viewModel.applyFiltersEvents) {
            dismiss()
        }

        // A null range clears the field. A set range is formatted through order_spinner_format
        // with both dates shown as absolute dates.
        collectLatestFragmentLifecycleFlow(viewModel.dateRangeFilter) {
            if (it == null) {
                dateRangeEditText.setText(null)
            } else {
                val context = requireContext()
                dateRangeEditText.setText(
                    context.getString(
                        R.string.order_spinner_format,
                        Date(it.first).toAbsoluteDate(),
                        Date(it.second).toAbsoluteDate()
                    )
                )
            }
        }
        // Each chip's tag holds its currency value and its id comes from that value's hashCode, so
        // chips in the container can be matched back to currencies.
        for (marketType in AppUrls.withdrawCurrencies) {
            val chip = Chip(requireContext(), null)

            val chipDrawable = ChipDrawable.createFromAttributes(
                requireContext(),
                null,
                0,
                R.style.Theme_Stadroid_Chip_Filter
            )

            chip.setChipDrawable(chipDrawable)

            chip.typeface = ResourcesCompat.getFont(requireContext(), R.font.sans_main_med)

            val format = getString(R.string.market_type_placeholder)

            // The placeholder string is filled with the coin name looked up for this currency.
            chip.text = format.format(getCoinName(marketType, requireContext()))

            chip.tag = marketType

            chip.id = marketType.hashCode()

            // The 100dp minimum width is converted to pixels for the current screen density.
            chip.minWidth = chip.dpToPx(100)

            chip.textSize = 11f

            chip.setTextColor(
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.filter_chip_text_color_selector
                )
            )

            chip.textAlignment = View.TEXT_ALIGNMENT_CENTER

            filters_market_type_placeholder.addView(chip)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
