/*
 * Shows a survey point's options in a list where several can be chosen, and turns each chosen
 * option into an answer. The adapter is built in onActivityCreated from the SURVEY_POINT argument
 * and whatever color scheme is stored at that moment. applyColorScheme only stores the scheme, so
 * it must run before that point for its colors to reach the list.
 */
package com.talsano.surveys.presentation.question.multiple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ContentFragment;

import java.util.ArrayList;
import java.util.List;

import surveyoptions.ViewUtils;
import multiplechoice.MultipleChoiceAdapter;

public class QuestionMultipleFragment extends ContentFragment {

    public static final int INITIAL_INDEX = 0;

    public RecyclerView optionsList;

    public SurveyQuestionSurveyPoint surveyPoint;
    public MultipleChoiceAdapter adapter;
    public ThemeColorScheme colorScheme;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_content_singlechoice,
                container,
                false);

        optionsList = root.findViewById(R.id.options);
        // With no item animator, rows change in place without animation when a selection updates.
        optionsList.setItemAnimator(null);

        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        }

        if (surveyPoint != null) {
            adapter = new MultipleChoiceAdapter(ViewUtils.toOptions(surveyPoint), colorScheme);
            // The list takes no part in nested scrolling and leaves scrolling to its parent.
            optionsList.setNestedScrollingEnabled(false);
            optionsList.setAdapter(adapter);
        }
    }

    @Override
    public final List<SurveyAnswer> getAnswers() {
        List<SurveyAnswer> answers = new ArrayList<>();

        // Yields one answer per selected entry, carrying that entry's id and comment; when nothing
        // is selected the result is an empty list.
        for (QuestionPointAnswer selectedAnswer : (ArrayList<QuestionPointAnswer>) adapter.selectedAnswers) {
            SurveyAnswer surveyAnswer = new SurveyAnswer();
            surveyAnswer.questionAnswerId = selectedAnswer.id;
            surveyAnswer.content = selectedAnswer.comment;
            answers.add(surveyAnswer);
        }

        return answers;
    }

    @Override
    public final void applyColorScheme(ThemeColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }
}
