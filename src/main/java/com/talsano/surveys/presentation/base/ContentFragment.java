/*
 * Base class for fragments that show a survey point's content. Once its view exists, it takes the
 * answer listener and the color scheme from the hosting SurveyActivity, and it drops the listener
 * when the view is destroyed. Subclasses inherit defaults of no answers (null) and always passing
 * validation.
 */
package com.talsano.surveys.presentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talsano.surveys.SurveyActivity;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;

import java.util.List;

import events.AnswerListener;

public abstract class ContentFragment extends Fragment
{
    public AnswerListener answerListener;
    
    public ContentFragment() {
        super();
    }
    
    public abstract void applyColorScheme(final ThemeColorScheme colorScheme);
    
    public List<SurveyAnswer> getAnswers() {
        return null;
    }
    
    @Override
    public void onDestroyView() {
        this.answerListener = null;
        super.onDestroyView();
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The host must be a SurveyActivity, or this cast throws.
        this.answerListener = ((SurveyActivity)this.requireActivity()).answerListener;
        this.applyColorScheme(((SurveyActivity)this.requireActivity()).colorSchemeProvider.getColorScheme());
    }
    
    public boolean validate() {
        return true;
    }
}
