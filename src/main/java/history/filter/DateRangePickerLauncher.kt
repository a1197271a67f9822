/*
 * Opens a date range picker for the transaction filter sheet: a DateRangePickerFragment on large
 * screens, otherwise a MaterialDatePicker. Both open preset from the view model's
 * selectedDateRange, and each passes its result to a handler object that is given the picker and
 * the fragment.
 */
package history.filter

import android.content.Context
import com.google.android.material.datepicker.MaterialDatePicker
import views.ViewUtils
import com.sardari.daterangepicker.utils.PersianCalendar
import io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment
import com.google.android.material.datepicker.DateValidatorPointBackward

/**
 * Handles the launching of the date range picker.
 */
internal class DateRangePickerLauncher(private val fragment: TransactionFilterBottomSheetFragment) {
    /**
     * Shows either a DateRangePickerFragment or a MaterialDatePicker,
     * both preset to the currently selected range.
     */
    fun launch() {
        val context: Context = fragment.requireContext()
        if (ViewUtils.isLargeScreen(context)) {
            // With no range selected, both calendars are built from 0L, the epoch, rather than
            // left empty.
            val picker = DateRangePickerFragment.newInstance(
                PersianCalendar(
                    fragment.viewModel.selectedDateRange.value?.first ?: 0L
                ), PersianCalendar(
                    fragment.viewModel.selectedDateRange.value?.second ?: 0L
                ), null
            )
            // The handler receives the picker itself as well as the fragment that owns the view
            // model.
            picker.onRangeSelected = DateRangeSelectionHandler(picker, fragment)
            picker.show(fragment.childFragmentManager, null)
        } else {
            val picker = MaterialDatePicker.Builder.dateRangePicker().apply {
                setCalendarConstraints(com.google.android.material.datepicker.CalendarConstraints.Builder().apply {
                    // DateValidatorPointBackward.now() makes every day after today unselectable.
                    setValidator(DateValidatorPointBackward.now())
                }.build())
                // When no range is selected, both ends of this pair are null.
                setSelection(androidx.core.util.Pair(
                    fragment.viewModel.selectedDateRange.value?.first,
                    fragment.viewModel.selectedDateRange.value?.second
                ))
            }.build()
            picker.addOnPositiveButtonClickListener(DatePickerSelectionListener(picker, fragment))
            // Showing it through the child fragment manager ties the picker to the bottom sheet's
            // lifecycle.
            picker.show(fragment.childFragmentManager, null)
        }
    }
}
