/*
 * Opens a date range picker for the filter sheet: tablets get a DateRangePickerFragment seeded
 * with Persian calendars, other devices get a MaterialDatePicker limited to past dates. Each
 * picker is seeded from viewModel.dateRange and hands its result to a listener object that also
 * receives the fragment.
 */
package app.filter2

import androidx.core.util.Pair
import com.sardari.daterangepicker.utils.PersianCalendar
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment
import com.google.android.material.datepicker.DateValidatorPointBackward
import views.ViewUtils

/**
 * Opens date range picker when date range selector is clicked.
 */
class DateRangePickerClickHandler(private val fragment: TelreNexFilterBottomSheetFragment) {

    suspend fun handle() {
        val isTablet = ViewUtils.isTablet(fragment.requireContext())

        if (isTablet) {
            // Missing range ends start at 0
            val dateRangePicker = DateRangePickerFragment.newInstance(
                start = PersianCalendar(fragment.viewModel.dateRange.value?.first ?: 0L),
                end = PersianCalendar(fragment.viewModel.dateRange.value?.second ?: 0L),
                portfolio = "portfolio"
            )

            // The callback receives both the picker and the filter fragment.
            dateRangePicker.onRangeSelected = DateRangeSelectionHandler(dateRangePicker, fragment)

            dateRangePicker.show(fragment.childFragmentManager, null)

        } else {
            val datePicker =
                MaterialDatePicker.Builder.dateRangePicker().apply {
                    // DateValidatorPointBackward.now() disables days after the current moment.
                    val constraints = CalendarConstraints.Builder()
                        .setValidator(DateValidatorPointBackward.now())
                        .build()

                    setCalendarConstraints(constraints)

                    // When dateRange is null, both ends passed here are null.
                    setSelection(
                        Pair(
                            fragment.viewModel.dateRange.value?.first,
                            fragment.viewModel.dateRange.value?.second
                        )
                    )

                }.build()

            // Only a positive-button confirmation reaches DatePickerListener.
            datePicker.addOnPositiveButtonClickListener(
                DatePickerListener(datePicker, fragment, 0)
            )

            // Both pickers use the child fragment manager without a tag.
            datePicker.show(fragment.childFragmentManager, null)
        }
    }
}
