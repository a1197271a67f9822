/*
 * Handles a date chosen in a Persian date picker. It stores the selection on the fragment as a
 * PersianDateParts built from the picked time, then formats that same instant twice, once with
 * DateUtilsKt.formatDate and once as a Jalali date. It writes the Persian-locale text or the other
 * text into the edit text of the fragment's birthday field. The fragment's stepHandler is shared
 * state that this callback overwrites on every selection, and dismissing the picker changes
 * nothing.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.exbito.app.R;
import com.google.android.material.textfield.TextInputLayout;

import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment;

import java.util.Calendar;
import java.util.Date;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import app.datepicker.DatePickerCallback;
import app.dates.PersianDateParts;
import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;
import app.ui3.DateUtilsKt;
import views.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the picked birthday in the birthday field.
 * @see OnboardingFinnotech1Fragment
 * */

// when user select his/her birthday
public final class BirthdayPickerListener implements DatePickerCallback {

    /**
     * Fragment that receives the selection in stepHandler and whose view holds the birthday field.
     */
    public final OnboardingFinnotech1Fragment fragment;

    public BirthdayPickerListener(OnboardingFinnotech1Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null selection is ignored. stepHandler is assigned first, so the fragment keeps the picked
     * date even when its view is gone and no text can be shown.
     */
    @Override
    public final void onDateSelected(PersianCalendar selection) {
        PersianCalendar dateSelection = selection;
        if (dateSelection != null) {
            OnboardingFinnotech1Fragment fragment =
                    this.fragment;
            fragment.stepHandler = new PersianDateParts(dateSelection.getTimeInMillis());
            Integer year = fragment.stepHandler.getYear();
            PersianDateParts current = fragment.stepHandler;
            String monthName = current != null ? current.getMonthName() : null;
            PersianDateParts latest = fragment.stepHandler;
            Integer day = latest != null ? latest.getDay() : null;
            if ((year == null || monthName == null || day == null)) {
                fragment.getString(R.string.enter);
            }

            // With no stored date, both texts stay empty and the field is set to an empty string.
            String birthdayText = "";
            String persianBirthdayText;
            // PersianDateParts is assignable to Calendar here, so its getTimeInMillis gives the
            // one instant used by both formats.
            Calendar persianDate = fragment.stepHandler;
            if (persianDate != null) {

                // One Date feeds both formatters, so the two strings describe the same instant.
                // The Persian result must be non-null or Intrinsics throws.
                Date date = new Date(persianDate.getTimeInMillis());
                PersianDate jalaliDate = new PersianDate(date);
                PersianDateFormat iranianDateFormat = new PersianDateFormat("d F Y");
                birthdayText = DateUtilsKt.formatDate(date , "dd MMMM yyyy");
                persianBirthdayText = iranianDateFormat.format(jalaliDate);
                Intrinsics.checkNotNullExpressionValue(persianBirthdayText, "dateFormat.format(persianDate)");
            } else {
                persianBirthdayText = "";
            }
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

            // Only a Persian locale switches the field to the Jalali text; every other locale
            // keeps the formatDate text.
            if(ViewUtils.isPersianLocale(context)){
                birthdayText = persianBirthdayText;
            }

            // getView is null once the fragment's view is destroyed. In that case, or when the
            // birthday layout or its edit text is absent, nothing is displayed.
            View view = fragment.getView();
            if (view != null) {
                TextInputLayout layout =
                        ((io.nordadex.stadroid.ui.widget.TextInputLayout) view.findViewById(R.id.birthday));
                if (layout != null) {
                    TextView editText = layout.getEditText();
                    if (editText != null) {
                        editText.setText(birthdayText);
                    }
                }

            }
        }
    }

    /**
     * Closing the picker without a choice leaves stepHandler and the field unchanged.
     */
    @Override
    public final void onDismiss() {
    }
}
