/*
 * Shows a dialog with a Persian-calendar range picker and hands the chosen pair of dates back
 * through the onRangeSelected callback. newInstance stores the start and end as epoch
 * milliseconds, plus an optional portfolio string, in the fragment arguments. onCreate rebuilds
 * the calendars from those values, and onViewCreated uses them to preselect the range and the
 * visible month. onResume sizes the window to its content and, after the picker's first layout
 * pass, shrinks the whole view to make room for a transparent side inset. The callback is not kept
 * in the arguments, so the caller sets it on the instance.
 */
package io.nordadex.stadroid.more.security.presentation.logs

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.sardari.daterangepicker.utils.PersianCalendar
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.sardari.daterangepicker.customviews.DateRangeCalendarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.securitylogs.DateRangeListener
import dimens.dpToPx

class DateRangePickerFragment : DialogFragment() {
    /**
     * Called when the accept button is pressed, with the picker's first and second dates or the
     * current date for whichever is missing. It stays null unless the caller assigns it.
     */
    var onRangeSelected: ((PersianCalendar, PersianCalendar) -> Unit)? = null
    /**
     * A value from the arguments replaces anything assigned before onCreate. onViewCreated reads
     * it to preselect the range and to choose the month shown first.
     */
    @JvmField var startDate: PersianCalendar? = null
    @JvmField var endDate: PersianCalendar? = null
    var portfolio: String? = null

    // The dialog exists only from here on: in onCreate it is still null.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A zero timestamp, which is also what getLong returns for a missing key, leaves the
        // matching date null, so no range is preselected.
        arguments?.let { args ->
            args.getLong(ARG_START_DATE).takeIf { it != 0L }?.let {
                startDate = PersianCalendar(it)
            }
            args.getLong(ARG_END_DATE).takeIf { it != 0L }?.let {
                endDate = PersianCalendar(it)
            }
            args.getString(ARG_PORTFOLIO)?.let { portfolio = it }
        }
    }

    override fun onResume() {
        super.onResume()

        // Size the dialog window to wrap its content
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The listener runs once the picker has been measured, so its width is known. For example,
        // with a 300 px wide picker and an inset that comes to 24 px, newWidth is 252 and the view
        // is scaled to 0.84 in both axes.
        view?.findViewById<DateRangeCalendarView>(R.id.date_picker)?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // Calculate the inset margin in dp, converted to pixels
                    val inset = dpToPx(8)
                    val originalWidth = view?.findViewById<DateRangeCalendarView>(R.id.date_picker)?.width?.toFloat() ?: 0f
                    val insetDrawable =
                        InsetDrawable(ColorDrawable(0x00000000), inset, 0, inset, 0)

                    // Apply the inset background to the dialog's window
                    dialog?.window?.setBackgroundDrawable(insetDrawable)

                    // Calculate the new width after applying the insets
                    val newWidth = originalWidth - 2 * inset

                    // Calculate the scale factor based on the available space
                    val scaleFactor = newWidth / originalWidth
                    view?.scaleX = scaleFactor
                    view?.scaleY = scaleFactor
                } finally {
                    // Remove the listener to avoid multiple invocations
                    view?.findViewById<DateRangeCalendarView>(R.id.date_picker)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_date_range_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val datePicker = view.findViewById<DateRangeCalendarView>(R.id.date_picker)
        datePicker.setDisableDaysAgo(false)
        // Today is the latest selectable day. setDisableDaysAgo(false) leaves earlier days
        // selectable down to the minimum set next.
        datePicker.setMaxDate(PersianCalendar())
        // The earliest selectable date lies a fixed span before the latest one
        datePicker.setMinDate(PersianCalendar(datePicker.getMaxDate().timeInMillis - 1471228928))
        datePicker.setCalendarListener(DateRangeListener(this))
        // The coroutine is dispatched on the main dispatcher, so the preselection runs after the
        // rest of onViewCreated, including build(), has finished.
        lifecycleScope.launch(Dispatchers.Main) {
            val start = startDate
            val end = endDate
            if (start != null && end != null) {
                datePicker.setSelectedDateRange(start, end)
            }
        }
        // Opens the calendar on the month of the stored start date instead of the current month.
        startDate?.let {
            datePicker.setCurrentDate(it)
        }
        datePicker.build()

        val acceptButton = view.findViewById<MaterialButton>(R.id.submit)

        // Missing dates fall back to now, so selecting one day or none still reports a full pair.
        // The dialog closes after the callback returns.
        acceptButton.setOnClickListener {
            onRangeSelected?.invoke(
                datePicker.getFirstDate() ?: PersianCalendar(),
                datePicker.getSecondDate() ?: PersianCalendar()
            )
            dismiss()
        }
        val cancelButton = view.findViewById<MaterialButton>(R.id.cancel)
        cancelButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_START_DATE = "start_date"
        private const val ARG_END_DATE = "end_date"
        private const val ARG_PORTFOLIO = "portfolio"

        /**
         * Only timeInMillis of each calendar is stored, so onCreate later builds new
         * PersianCalendar instances from those values.
         */
        fun newInstance(
            start: PersianCalendar,
            end: PersianCalendar,
            portfolio: String?
        ): DateRangePickerFragment {
            val fragment = DateRangePickerFragment()
            val args = bundleOf(
                ARG_START_DATE to start.timeInMillis,
                ARG_END_DATE to end.timeInMillis,
                ARG_PORTFOLIO to portfolio
            )
            fragment.arguments = args
            return fragment
        }
    }
}
