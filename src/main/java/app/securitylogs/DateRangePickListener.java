package app.securitylogs;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import py.b0_2;

public final class DateRangePickListener implements MaterialPickerOnPositiveButtonClickListener {
    public final zv.p_2 onDateRangeSelected;

    public DateRangePickListener(zv.p_2 function2) {
        this.onDateRangeSelected = function2;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        // Both ends of the selection arrive as Numbers. Each is read as a long millisecond value
        // and wrapped separately before the callback runs.
        zv.p_2 onDateRangeSelected = this.onDateRangeSelected;
        k1.c_2 selection = (k1.c_2) obj;
        b0_2.h(onDateRangeSelected, "$onDateRangeSelected");
        Object first = selection.a;
        b0_2.g(first, "it.first");
        long startMillis = ((Number) first).longValue();
        com.sardari.daterangepicker.utils.PersianCalendar start = new com.sardari.daterangepicker.utils.PersianCalendar(startMillis);
        Object second = selection.b;
        b0_2.g(second, "it.second");
        long endMillis = ((Number) second).longValue();
        onDateRangeSelected.invoke(start, new com.sardari.daterangepicker.utils.PersianCalendar(endMillis));
    }
}
