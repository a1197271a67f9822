/*
 * Opens a date range picker preset to the view model's current range: a Persian-calendar dialog on
 * tablets, otherwise a Material picker, each handing its result to a listener.
 */
package app.filter

import androidx.core.util.Pair
import com.sardari.daterangepicker.utils.PersianCalendar
import app.filter2.DatePickerListener
import views.ViewUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment
import com.google.android.material.datepicker.DateValidatorPointBackward

fun showDateRangePicker(self: GiftCardFilterBottomSheetFragment) {
    if (ViewUtils.isTablet(self.requireContext())) {
        // A missing bound is passed as 0L.
        val dialog = DateRangePickerFragment.newInstance(
            PersianCalendar(self.viewModel.dateRange.value?.first ?: 0L),
            PersianCalendar(self.viewModel.dateRange.value?.second ?: 0L),
            null
        )
        // The handler is attached before show, so no selection can arrive without it.
        dialog.onRangeSelected = DateRangeChangeHandler(dialog, self)
        dialog.show(self.childFragmentManager, null)
    } else {
        val picker = MaterialDatePicker.Builder.dateRangePicker()
        val constraintsBuilder = CalendarConstraints.Builder()
        // Only days up to now can be picked.
        constraintsBuilder.setValidator(DateValidatorPointBackward.now())
        picker.setCalendarConstraints(constraintsBuilder.build())
        // Unlike the tablet path, missing bounds stay null here instead of becoming 0L.
        picker.setSelection(
            Pair<Long, Long>(
                self.viewModel.dateRange.value?.first,
                self.viewModel.dateRange.value?.second
            )
        )
        picker.build().apply {
            // The listener receives the built picker and this fragment.
            addOnPositiveButtonClickListener(DatePickerListener(this, self, 1))
            show(self.childFragmentManager, null)
        }
    }
}
