/*
 * Lets the user pick a calendar date in a dialog opened from a card, and returns it as one answer
 * in yyyy-MM-dd form. onActivityCreated builds the set-listener first and then the
 * DatePickerDialog, seeded from the saved date or today, so the dialog always carries the
 * listener. Each pick flows through onDateSet into setSelectedDate, which stores the date and
 * writes it to the text view. onSaveInstanceState keeps both the chosen date and the dialog's own
 * state. getAnswers formats selectedDate, so it relies on validate having confirmed that a date
 * was chosen.
 */
package com.talsano.surveys.presentation.question.date;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.exbito.app.R;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ContentFragment;

import datepick.DatePickerOpenListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class QuestionDateFragment extends ContentFragment {

    public static final int INITIAL_INDEX = 0;

    public CardView pickDateCard;
    public TextView dateText;

    /**
     * Stays null until a date is picked or restored; validate uses that null to block submission.
     */
    public Date selectedDate = null;

    public DatePickerDialog datePickerDialog;
    public DatePickerDialog.OnDateSetListener dateSetListener = null;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_content_date,
                container,
                false);

        pickDateCard = root.findViewById(R.id.talsano_pick_date);
        dateText = root.findViewById(R.id.talsano_date);

        return root;

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog field is read only when the card is tapped, and by then it has been assigned
        // further down in this method.
        pickDateCard.setOnClickListener(new DatePickerOpenListener() {
            @Override
            public final void open() {
                datePickerDialog.show();
            }
        });

        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                Calendar calendar = Calendar.getInstance();
                // month arrives zero-based, as Calendar expects; the time of day from getInstance
                // stays set but is dropped later by the yyyy-MM-dd format.
                calendar.set(year, month, dayOfMonth);
                setSelectedDate(calendar.getTime());
            }
        };

        Date storedDate = null;
        Bundle dialogState = null;

        if (savedInstanceState != null) {
            storedDate = (Date) savedInstanceState.getSerializable("SELECTED_DATE");
            dialogState = savedInstanceState.getBundle("QuestionDateFragment.internal_state");
        }

        // Seeds the dialog with the restored date, or with today when nothing was saved.
        Calendar calendar = Calendar.getInstance();
        if (storedDate != null) {
            calendar.setTime(storedDate);
        }

        datePickerDialog = new DatePickerDialog(getContext(),
                R.style.Widget_Talsano_CalendarDialog,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // A null stored date returns early inside setSelectedDate, so the text keeps its layout
        // value.
        setSelectedDate(storedDate);

        // Restored after construction so that the dialog's own saved state replaces the date it
        // was seeded with.
        if (dialogState != null) {
            datePickerDialog.onRestoreInstanceState(dialogState);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("SELECTED_DATE", selectedDate);
        // datePickerDialog exists only once onActivityCreated has run, so state can be saved only
        // after that point.
        outState.putBundle("QuestionDateFragment.internal_state", datePickerDialog.onSaveInstanceState());
        super.onSaveInstanceState(outState);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public final List<SurveyAnswer> getAnswers() {

        SurveyAnswer surveyAnswer = new SurveyAnswer();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String content = dateFormat.format(selectedDate);
        surveyAnswer.content = content;

        return Collections.singletonList(surveyAnswer);
    }

    @Override
    public final boolean validate() {
        if (selectedDate == null) {
            answerListener.showError(requireContext(),
                    getString(R.string.talsano_error_select_date_option));
            return false;
        }
        return true;
    }

    @Override
    public final void applyColorScheme(ThemeColorScheme colorScheme) {
        pickDateCard.setCardBackgroundColor(colorScheme.backgroundSecondary);
        dateText.setBackgroundColor(colorScheme.backgroundSecondary);
        dateText.setTextColor(colorScheme.textSecondary);
    }

    public final void setSelectedDate(Date date) {
        if (date == null) {
            return;
        }

        selectedDate = date;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);

        // Calendar.MONTH is zero-based, so 1 is added: a date in the year's first month reads 0
        // from Calendar and is shown as 1.
        dateText.setText(getString(R.string.talsano_question_date_full_format,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR)));
    }
}
