/*
 * A dialog for picking a date range on a Persian calendar. Start and end dates arrive as long
 * values in the arguments and are read in onCreate. onViewCreated configures the calendar view,
 * its range listener and setup task, and the submit and cancel buttons. onResume sizes the window
 * and, after the next layout pass, shrinks the content to leave side margins.
 */
package io.nordadex.stadroid.more.security.logs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.sardari.daterangepicker.utils.PersianCalendar
import com.google.android.material.button.MaterialButton
import com.sardari.daterangepicker.customviews.DateRangeCalendarView
import coroutines.ViewCoroutines
import io.nordadex.stadroid.R
import securitylogs.CalendarSetupTask
import securitylogs.PickerButtonClickListener
import securitylogs.RangeSelectedListener
import utils.Dimensions

class DateRangePickerFragment : DialogFragment() {

    /**
     * Null when the argument is missing or zero; when set, onViewCreated makes it the calendar's
     * current date.
     */
    private var startDate: PersianCalendar? = null
    private var endDate: PersianCalendar? = null
    var rangeListener: ((PersianCalendar, PersianCalendar) -> Unit)? = null

    // The dialog exists only from here on: in onCreate it is still null.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getLong returns 0 for a missing key, so 0 means "no date" and a range starting
            // exactly at 0 cannot be passed in.
            startDate = it.getLong("start_date").let { if (it != 0L) PersianCalendar(it) else null }
            endDate = it.getLong("end_date").let { if (it != 0L) PersianCalendar(it) else null }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_date_range_picker, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Wrap content in both directions so the dialog takes the calendar's own size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The size-dependent work waits for a global layout, when the calendar's width is known;
        // the listener removes itself in finally, so it runs once even if a step throws.
        view?.findViewById<DateRangeCalendarView>(R.id.date_picker)?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        val margin = Dimensions.dpToPx(requireActivity(), 8)
                        val width = view?.findViewById<DateRangeCalendarView>(R.id.date_picker)?.width?.toFloat() ?: 0f
                        dialog?.window?.setBackgroundDrawable(
                            InsetDrawable(
                                ColorDrawable(Color.TRANSPARENT),
                                margin,
                                0,
                                margin,
                                0
                            )
                        )
                        // Shrinks the content so its scaled width plus both insets equals the
                        // measured width; for example, width 400 px and margin 16 px give (400 -
                        // 32) / 400 = 0.92.
                        val ratio = (width - (margin * 2)) / width
                        view?.scaleX = ratio
                        view?.scaleY = ratio
                    } finally {
                        view?.findViewById<DateRangeCalendarView>(R.id.date_picker)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<DateRangeCalendarView>(R.id.date_picker).apply {
            setDisableDaysAgo(false)
            maxDate = PersianCalendar()
            setCalendarListener(RangeSelectedListener(this@DateRangePickerFragment))
            ViewCoroutines.launchOnView(this, CalendarSetupTask(this@DateRangePickerFragment, this, null))
            startDate?.let { currentDate = it }
            a()
        }
        // Submit and cancel use the same listener type, each given this fragment and a different
        // integer.
        view.findViewById<MaterialButton>(R.id.submit).setOnClickListener(PickerButtonClickListener(this, 0))
        view.findViewById<MaterialButton>(R.id.cancel).setOnClickListener(PickerButtonClickListener(this, 1))
    }
    companion object {
        const val DEFAULT_CODE = 0
    }
}
