/*
 * Shows a survey point's options as a one-choice list and returns the chosen one as a single
 * answer. onViewCreated reads the SURVEY_POINT argument and builds the adapter with the color
 * scheme stored by applyColorScheme, so that call has to come first. getAnswers reads the
 * adapter's selection directly, so validate must pass before it is called.
 */
package com.talsano.surveys.presentation.question.single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ContentFragment;

import java.util.Collections;
import java.util.List;

import surveyoptions.ViewUtils;
import singlechoice.SingleChoiceAdapter;

public class QuestionSingleFragment extends ContentFragment {

    public static final int INITIAL_INDEX = 0;

    public RecyclerView optionsList;

    public SurveyQuestionSurveyPoint surveyPoint;
    public SingleChoiceAdapter adapter;
    public ThemeColorScheme colorScheme;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_content_singlechoice, container, false);
        optionsList = root.findViewById(R.id.options);
        return root;
    }

    @Override
    public final void onDestroyView() {
        // Dropping these references on teardown means getAnswers and validate work only while the
        // view exists.
        optionsList = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        }

        if (surveyPoint != null) {
            // A fresh adapter is built on each view creation, since onDestroyView clears the
            // previous one; with no survey point the adapter stays null.
            adapter = new SingleChoiceAdapter(ViewUtils.toOptions(surveyPoint), colorScheme);
            optionsList.setAdapter(adapter);
        }
    }

    @Override
    public final List<SurveyAnswer> getAnswers() {
        SurveyAnswer surveyAnswer = new SurveyAnswer();
        // Both the id and the content come from the single selected option.
        surveyAnswer.questionAnswerId = adapter.selectedAnswer.id;
        surveyAnswer.content = adapter.selectedAnswer.comment;
        return Collections.singletonList(surveyAnswer);
    }

    @Override
    public final boolean validate() {
        if (adapter.selectedAnswer == null) {
            answerListener.showError(requireContext(),
                    getString(R.string.talsano_error_select_one_option));
            return false;
        }
        return true;
    }

    @Override
    public final void applyColorScheme(ThemeColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }
}
