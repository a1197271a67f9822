/*
 * Shows a calendar view in single-selection mode inside a dialog and hands the chosen date to a
 * callback. onCreate restores a starting date from the "selected_date" long argument.
 * onViewCreated configures the calendar view and the two buttons. onResume sizes the window and,
 * once the calendar has been laid out, insets and scales the content. Submit passes selectedDate
 * to onDateSelected only when a date is set, and both buttons dismiss the dialog.
 */
package io.nordadex.stadroid.ui.widget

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.sardari.daterangepicker.utils.PersianCalendar
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.sardari.daterangepicker.customviews.DateRangeCalendarView
import app.widget.DatePickerListener
import dimens.dpToPx

class DatePickerFragment : DialogFragment() {

    private val viewCache = mutableMapOf<Int, View>()

    @JvmField var selectedDate: PersianCalendar? = null
    /**
     * Assigned by the host; Cancel never calls it.
     */
    var onDateSelected: ((PersianCalendar) -> Unit)? = null

    // The dialog exists only from here on: in onCreate it is still null.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives null and a stored 0 counts as no date, so selectedDate stays
        // null in both cases.
        val initialDateValue = arguments?.getLong("selected_date")
        if (initialDateValue != null && initialDateValue != 0L)
            selectedDate = PersianCalendar(initialDateValue)
    }


    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The calendar width is known only after layout, so the inset and scaling run from a
        // one-shot layout listener. The finally block removes it even if the body throws, and each
        // onResume registers a fresh one.
        view?.findViewById<DateRangeCalendarView>(R.id.date_picker)?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    val inset = this@DatePickerFragment.dpToPx(8)
                    val calendarPickerWidth = view
                        ?.findViewById<DateRangeCalendarView>(R.id.date_picker)
                        ?.width
                        ?.toFloat()
                        ?: 0f
                    // The transparent fill leaves the 8 dp side gaps see-through; there is no top
                    // or bottom inset.
                    val drawable = ColorDrawable(Color.TRANSPARENT)
                    // InsetDrawable | Appy sides insets
                    val insetLayoutGap = InsetDrawable(drawable, inset, 0, inset, 0)
                    dialog?.window?.setBackgroundDrawable(insetLayoutGap)
                    // Shrinks the content by both side insets: a 400 px calendar with a 16 px
                    // inset gives (400 - 32) / 400 = 0.92, applied to both axes to keep the aspect
                    // ratio.
                    val scaleFactor = (calendarPickerWidth - (inset * 2)) / calendarPickerWidth
                    view?.scaleX = scaleFactor
                    view?.scaleY = scaleFactor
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

        view.findViewById<DateRangeCalendarView>(R.id.date_picker).let {
            // Hides the calendar's own header row before the view is built.
            it.findViewById<ConstraintLayout>(R.id.rlHeaderCalendar).visibility = View.GONE
            with(it) {
                setSelectionMode(DateRangeCalendarView.SelectionMode.Single.value)

                // Past days are disabled and no maximum date is passed.
                setDisableDaysAgo(true)

                setMaxDate(null)

                setCalendarListener(DatePickerListener(this@DatePickerFragment))

                build()
            }
        }

        view.findViewById<MaterialButton>(R.id.submit).setOnClickListener {
            selectedDate?.let { onDateSelected?.invoke(it) }
            dismiss()
        }

        view.findViewById<MaterialButton>(R.id.cancel).setOnClickListener { dismiss() }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_date_range_picker, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

}
