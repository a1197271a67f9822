/*
 * Shows a smiley scale of three or five faces with captions at both ends, and passes the fragment
 * and a face label to a SmileyClickListener on each tap. onActivityCreated indexes the survey
 * point's answers by their possibleAnswer value into answersByOption. When that index holds three
 * entries it hides the two outer faces, and it fills the captions from the point's settings.
 * applyColorScheme colors only the background and the captions, and relies on the view having been
 * created.
 */
package com.talsano.surveys.presentation.question.smileyscale;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.exbito.app.R;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.SurveySmileSurveyPointSettings;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.SubmitFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import smiley.SmileyClickListener;

public class SmileyScaleFragment extends SubmitFragment {

    public static final int INITIAL_INDEX = 0;

    public ImageView extremelyUnsatisfiedView;
    public ImageView unsatisfiedView;
    public ImageView neutralView;
    public ImageView happyView;
    public ImageView extremelyHappyView;

    public TextView leftText;
    public TextView rightText;

    /**
     * Keys are the answers' possibleAnswer values and values are the answers themselves; left
     * unset when no survey point is supplied.
     */
    public HashMap answersByOption;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_submit_smiley,
                container,
                false);

        extremelyUnsatisfiedView = root.findViewById(R.id.talsano_smile_extremely_unsatisfied);
        unsatisfiedView = root.findViewById(R.id.talsano_smile_unsatisfied);
        neutralView = root.findViewById(R.id.talsano_smile_neutral);
        happyView = root.findViewById(R.id.talsano_smile_happy);
        extremelyHappyView = root.findViewById(R.id.talsano_smile_extremely_happy);

        leftText = root.findViewById(R.id.talsano_smiley_left_text);
        rightText = root.findViewById(R.id.talsano_smiley_right_text);

        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments no listeners are attached, so taps on the faces do nothing.
        if (getArguments() == null) {
            return;
        }

        SurveyQuestionSurveyPoint surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        if (surveyPoint != null) {
            List<QuestionPointAnswer> answers = surveyPoint.answers;
            HashMap answersByOption = new HashMap(answers.size());
            for (int i = 0; i < answers.size(); i++) {
                QuestionPointAnswer answer = answers.get(i);
                // A repeated possibleAnswer overwrites the earlier entry, so the map size counts
                // distinct values: four answers with one duplicate give a size of 3.
                answersByOption.put(answer.possibleAnswer, answer);
            }

            this.answersByOption = answersByOption;

            //Display 3 smileys
            if (answersByOption.size() == 3) {
                // Three distinct options keep the unsatisfied, neutral and happy faces; any other
                // count leaves all five visible.
                extremelyHappyView.setVisibility(View.GONE);
                extremelyUnsatisfiedView.setVisibility(View.GONE);
            }

            SurveySmileSurveyPointSettings settings = surveyPoint.settings;

            // Without settings the captions keep their layout text.
            if (settings != null) {
                leftText.setText(settings.leftText);
                rightText.setText(surveyPoint.settings.rightText);
            }

            // Every face gets a listener carrying its fixed label, even a hidden one, ordered from
            // most unsatisfied to most happy.
            List<Pair<ImageView, String>> imagesWithOptions = Arrays.asList(
                    Pair.create(extremelyUnsatisfiedView, "Extremely unsatisfied"),
                    Pair.create(unsatisfiedView, "Unsatisfied"),
                    Pair.create(neutralView, "Neutral"),
                    Pair.create(happyView, "Happy"),
                    Pair.create(extremelyHappyView, "Extremely happy"));

            for (int i = INITIAL_INDEX; i < imagesWithOptions.size(); i++) {
                ImageView imageView = imagesWithOptions.get(i).first;
                String option = imagesWithOptions.get(i).second;
                imageView.setOnClickListener(new SmileyClickListener(this, option));
            }
        }
    }

    @Override
    public final void applyColorScheme(ThemeColorScheme colorScheme) {
        getView().setBackgroundColor(colorScheme.backgroundSecondary);
        leftText.setTextColor(colorScheme.textPrimary);
        rightText.setTextColor(colorScheme.textPrimary);
    }
}
