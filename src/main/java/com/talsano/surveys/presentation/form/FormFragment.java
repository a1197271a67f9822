/*
 * Builds an input form from a SurveyFormSurveyPoint's field list and turns what the user typed
 * back into answers. onCreateView inflates the layout and keeps the field container.
 * onActivityCreated then reads the point from the "SURVEY_POINT" argument, adds one FormFieldView
 * per ordinary field, fills the security-info text and appends any confirmation checkbox last.
 * getAnswers and validate walk the same list in the same order, skipping the two special types, so
 * the n-th ordinary field lines up with the n-th container child. The field styling reads
 * colorScheme, which the base onViewCreated stores before onActivityCreated runs.
 */
package com.talsano.surveys.presentation.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.exbito.app.R;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyFormField;
import com.talsano.surveys.entities.SurveyFormSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ContentFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.survey.theme.CheckmarkCheckboxDrawable;

import widgets.FormFieldView;

public class FormFragment extends ContentFragment
{
    public static final int DEFAULT_VALUE;
    /**
     * Created during form building for a "confirmation" field and added only after the loop. With
     * several confirmation fields, each replaces the previous one, so only the last is shown.
     */
    public AppCompatCheckBox confirmationCheckBox;
    /**
     * Stored by applyColorScheme; onActivityCreated dereferences it for every field, the checkbox
     * and the security text.
     */
    public ThemeColorScheme colorScheme;
    /**
     * Holds the FormFieldViews in field order and then the checkbox, so text-field child indexes
     * never include the special types.
     */
    public LinearLayout fieldContainer;
    /**
     * Null until onActivityCreated reads the argument; getAnswers and validate use it without a
     * null check.
     */
    public SurveyFormSurveyPoint surveyPoint;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public FormFragment() {
        super();
    }
    
    @Override
    public final void applyColorScheme(final ThemeColorScheme colorScheme) {
        ((CardView)this.getView().findViewById(R.id.talsano_form_card)).setCardBackgroundColor(colorScheme.backgroundSecondary);
        this.colorScheme = colorScheme;
    }
    
    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without arguments surveyPoint stays null and no fields are built.
        if (this.getArguments() != null) {
            this.surveyPoint = (SurveyFormSurveyPoint)this.getArguments().getParcelable("SURVEY_POINT");
        }
        if (this.surveyPoint != null) {
            for (int i = 0; i < this.surveyPoint.answers.size(); ++i) {
                final SurveyFormField surveyFormField = this.surveyPoint.answers.get(i);
                final String a = surveyFormField.getFieldType();
                // A field without a type throws NullPointerException here instead of falling
                // through to the default input.
                Objects.requireNonNull(a);
                if (!a.equals("security_info")) {
                    if (!a.equals("confirmation")) {
                        final FormFieldView formFieldView = new FormFieldView(this.getContext());
                        formFieldView.setTag(formFieldView);
                        final boolean required = surveyFormField.required;
                        final String label = surveyFormField.label;
                        // Required fields get " *" appended: a required "Email" label reads "Email
                        // *", while the hint below keeps the bare label.
                        final String asterisk = new StringBuilder(label).append(required ? " *" : "").toString();
                        formFieldView.setLabel(asterisk);
                        formFieldView.setHint(surveyFormField.label);
                        final String a2 = surveyFormField.getFieldType();
                        Objects.requireNonNull(a2);
                        // Map the field type to an index, then the index to an input type
                        int inputType = 0;
                        switch (a2) {
                            default: {
                                // Unknown types get -1, which the second switch sends to its
                                // default of plain text input.
                                inputType = -1;
                                break;
                            }
                            case "website": {
                                inputType = 3;
                                break;
                            }
                            case "phone": {
                                inputType = 2;
                                break;
                            }
                            case "last_name": {
                                inputType = 4;
                                break;
                            }
                            case "first_name": {
                                inputType = 0;
                                break;
                            }
                            case "email": {
                                inputType = 1;
                                break;
                            }
                        }
                        // These are android.text.InputType values: 1 is plain text, 3 is the phone
                        // class, 16 is the URI variation, 32 is the email variation and 8192 is
                        // the capitalize-words flag used for both name types; for example, "phone"
                        // maps to index 2 and then to 3.
                        switch (inputType) {
                            default: {
                                formFieldView.setInputType(1);
                                break;
                            }
                            case 4: {
                                formFieldView.setInputType(8192);
                                break;
                            }
                            case 3: {
                                formFieldView.setInputType(16);
                                break;
                            }
                            case 2: {
                                formFieldView.setInputType(3);
                                break;
                            }
                            case 1: {
                                formFieldView.setInputType(32);
                                break;
                            }
                            case 0: {
                                formFieldView.setInputType(8192);
                                break;
                            }
                        }
                        final ThemeColorScheme colorScheme = this.colorScheme;
                        // The accent and text colors are assigned before updateFocus runs, so that
                        // call already sees the theme values.
                        formFieldView.accentColor = colorScheme.accent;
                        final int textColor = formFieldView.textColor = colorScheme.textSecondary;
                        formFieldView.input.setTextColor(textColor);
                        formFieldView.updateFocus(formFieldView.input.isFocused());
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and content
                        // height, with a medium gap below each field.
                        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.talsano_space_md);
                        this.fieldContainer.addView(formFieldView, layoutParams);
                    }
                    else {
                        final AppCompatCheckBox confirmationCheckBox = new AppCompatCheckBox(this.requireContext(), null);
                        confirmationCheckBox.setTextColor(this.colorScheme.textSecondary);
                        confirmationCheckBox.setButtonDrawable(new CheckmarkCheckboxDrawable(this.requireContext(), this.colorScheme));
                        confirmationCheckBox.setText(surveyFormField.label);
                        // Only left padding is set, offsetting the label from the check mark.
                        confirmationCheckBox.setPadding(this.getResources().getDimensionPixelSize(R.dimen.talsano_question_item_horizontal_padding), 0, 0, 0);
                        this.confirmationCheckBox = confirmationCheckBox;
                    }
                }
                else {
                    // A security_info field adds no view; it fills the layout's existing info
                    // TextView and makes it visible (0 is View.VISIBLE). A later security_info
                    // field overwrites an earlier one's text.
                    final TextView textView = (TextView)this.getView().findViewById(R.id.talsano_security_info);
                    textView.setText(surveyFormField.label);
                    textView.setTextColor(this.colorScheme.textSecondary);
                    textView.setVisibility(0);
                }
            }
            // The confirmation checkbox always goes below all input fields
            final AppCompatCheckBox confirmationCheckBox2 = this.confirmationCheckBox;
            if (confirmationCheckBox2 != null) {
                this.fieldContainer.addView(confirmationCheckBox2);
            }
        }
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_content_form, viewGroup, false);
        // Kept so onActivityCreated can add fields and getAnswers and validate can read them back
        // by index.
        this.fieldContainer = (LinearLayout)inflate.findViewById(R.id.talsano_form_container);
        return inflate;
    }
    
    @Override
    public final List<SurveyAnswer> getAnswers() {
        final ArrayList<SurveyAnswer> list = new ArrayList<SurveyAnswer>();
        // Counts only ordinary fields to match container positions: for fields [security_info,
        // first_name, confirmation, email], the answers come from children 0 and 1.
        int fieldIndex = 0;
        for (int i = 0; i < this.surveyPoint.answers.size(); ++i) {
            final SurveyFormField surveyFormField = this.surveyPoint.answers.get(i);
            final String a = surveyFormField.getFieldType();
            Objects.requireNonNull(a);
            if (!a.equals("security_info") && !a.equals("confirmation")) {
                final FormFieldView formFieldView = (FormFieldView)this.fieldContainer.getChildAt(fieldIndex++);
                // getChildAt returns null past the last child, and such fields are skipped rather
                // than answered.
                if (formFieldView != null) {
                    final SurveyAnswer surveyAnswer = new SurveyAnswer();
                    // Each answer carries the field type as its type and the typed text as its
                    // content, one per ordinary field.
                    surveyAnswer.answerType = surveyFormField.getFieldType();
                    surveyAnswer.content = formFieldView.getText();
                    list.add(surveyAnswer);
                }
            }
        }
        return list;
    }
    
    @Override
    public final boolean validate() {
        // Stops at the first failure in field order. It shows one error and, for a text field,
        // marks its underline and label in the error color; later fields are neither checked nor
        // marked.
        int fieldIndex = 0;
        for (int i = 0; i < this.surveyPoint.answers.size(); ++i) {
            final SurveyFormField surveyFormField = this.surveyPoint.answers.get(i);
            final String a = surveyFormField.getFieldType();
            Objects.requireNonNull(a);
            if (!a.equals("security_info")) {
                if (!a.equals("confirmation")) {
                    final FormFieldView formFieldView = (FormFieldView)this.fieldContainer.getChildAt(fieldIndex++);
                    // Called on every visited field before its check, so the error colors set
                    // below come after it.
                    formFieldView.updateFocus(false);
                    // Only truly empty text fails; whitespace counts as filled.
                    if (surveyFormField.required && formFieldView.getText().isEmpty()) {
                        formFieldView.underline.setBackgroundColor(formFieldView.errorColor);
                        formFieldView.label.setTextColor(formFieldView.errorColor);
                        this.answerListener.showError(this.requireContext(), this.getString(R.string.talsano_error_form_fill_require_fields));
                        return false;
                    }
                }
                else if (!this.confirmationCheckBox.isChecked()) {
                    this.answerListener.showError(this.requireContext(), this.getString(R.string.talsano_error_form_check_confirmation));
                    return false;
                }
            }
        }
        // Reached only when every required field has text and any confirmation is checked.
        return true;
    }
}
