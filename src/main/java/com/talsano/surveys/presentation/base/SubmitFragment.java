/*
 * Base class for the submit area of a survey screen. After the activity is created, it fetches the
 * hosting SurveyActivity's current color scheme and hands it to the subclass's applyColorScheme,
 * by which time the subclass view exists.
 */
package com.talsano.surveys.presentation.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talsano.surveys.SurveyActivity;
import com.talsano.surveys.entities.ThemeColorScheme;

import listeners.SubmitListener;

public abstract class SubmitFragment extends Fragment
{
    public SubmitListener answerListener;
    
    public SubmitFragment() {
        super();
    }
    
    public abstract void applyColorScheme(final ThemeColorScheme colorScheme);
    
    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        this.applyColorScheme(((SurveyActivity)this.requireActivity()).colorSchemeProvider.getColorScheme());
    }
}
