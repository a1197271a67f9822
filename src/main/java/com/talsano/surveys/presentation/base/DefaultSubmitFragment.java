/*
 * Shows one submit button labelled from the "submit" argument, and a click submits a null answer
 * through the listener declared in SubmitFragment. The button is colored later, when
 * SubmitFragment.onActivityCreated calls applyColorScheme, which relies on the view from
 * onCreateView already existing.
 */
package com.talsano.surveys.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.exbito.app.R;
import com.talsano.surveys.entities.ThemeColorScheme;

import app.survey.theme.ButtonRippleDrawable;

import listeners.DatePickerOpenListener;

public class DefaultSubmitFragment extends SubmitFragment
{
    public DefaultSubmitFragment() {
        super();
    }
    
    @Override
    public final void applyColorScheme(final ThemeColorScheme themeColorScheme) {
        final TextView textView = (TextView)this.getView().findViewById(R.id.submit_button);
        textView.setTextColor(themeColorScheme.textAccent);
        textView.setBackground(new ButtonRippleDrawable(this.requireContext(), themeColorScheme));
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_submit_default, viewGroup, false);
        final TextView textView = (TextView)inflate.findViewById(R.id.submit_button);
        textView.setOnClickListener(new DatePickerOpenListener() {
            @Override
            public final void onClicked() {
                // No answer object is built here, and answerListener must have been set from
                // outside this class before the click, since it is dereferenced directly.
                DefaultSubmitFragment.this.answerListener.submitAnswer(null);
            }
        });
        // Without arguments, getArguments() returns null and this call throws.
        textView.setText(this.getArguments().getString("submit"));
        return inflate;
    }
}
