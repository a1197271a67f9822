/*
 * Opens a date range picker seeded with the view model's current range: a Persian-calendar picker
 * fragment on tablets, and a Material range picker on other devices. The chosen range goes to the
 * owner's dateRangePickerCoroutine or dateRangeApplyCoroutine respectively, which applies it to
 * the filter.
 */
package swap.filter.coroutines

import androidx.core.util.Pair
import com.sardari.daterangepicker.utils.PersianCalendar
import views.ViewUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment

internal class OpenDateRangePickerCoroutine(private val owner: SwapFilterBottomSheetFragment) {
    operator fun invoke() {
        if (ViewUtils.isTablet(owner.requireContext())) {
            // With no stored range, both ends fall back to 0L.
            val dsDateFilterFrom = PersianCalendar(
                owner.viewModel.dateRange.value?.first ?: 0L
            )
            val dsDateFilterTo = PersianCalendar(
                owner.viewModel.dateRange.value?.second ?: 0L
            )
            val dateRangePickerFragment =
                DateRangePickerFragment.newInstance(dsDateFilterFrom, dsDateFilterTo, null)
            dateRangePickerFragment.onRangeSelected =
                { start, end -> owner.dateRangePickerCoroutine(start, end) }
            dateRangePickerFragment.show(owner.childFragmentManager, null)
        } else {
            val builder =
                MaterialDatePicker.Builder.dateRangePicker()
            val constraintsBuilder = CalendarConstraints.Builder()
            // DateValidatorPointBackward.now() rejects later dates, so only today and earlier days
            // can be picked.
            constraintsBuilder.setValidator(DateValidatorPointBackward.now())
            builder.setCalendarConstraints(constraintsBuilder.build())
            // Prefills the current range, and either end may be null when no range is stored.
            builder.setSelection(
                Pair(
                    owner.viewModel.dateRange.value?.first,
                    owner.viewModel.dateRange.value?.second
                )
            )
            val picker = builder.build()
            // The listener receives the selection as a Pair of start and end milliseconds.
            picker.addOnPositiveButtonClickListener { owner.dateRangeApplyCoroutine(it) }
            picker.show(owner.childFragmentManager, null)
        }
    }

}
