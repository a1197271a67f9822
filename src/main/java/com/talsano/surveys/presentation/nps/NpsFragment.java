/*
 * Shows an eleven-point score row, 0 through 10, with a caption at each end, and hands each tap to
 * a ScoreClickListener built with this fragment and the tapped position. onCreateView finds the
 * caption and score views. onActivityCreated fills the captions from the first answer of the
 * survey point passed under the SURVEY_POINT argument, then wires the listeners. applyColorScheme
 * paints the row and captions, and both it and the wiring need onCreateView to have stored the
 * views first.
 */
package com.talsano.surveys.presentation.nps;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.exbito.app.R;
import com.talsano.surveys.entities.NpsSurveyAnswer;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.SubmitFragment;

import java.util.Arrays;
import java.util.List;

import npsscore.ScoreClickListener;

public class NpsFragment extends SubmitFragment {

    /**
     * Serves both as the position of the answer whose captions are shown and as the first score
     * position to be wired.
     */
    public static final int INITIAL_INDEX = 0;

    public TextView leftText;
    public TextView rightText;
    /**
     * Holds the eleven score views in score order, so position 0 is score 0 and position 10 is
     * score 10.
     */
    public List<View> scoreViews;
    public SurveyNpsSurveyPoint surveyPoint;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_submit_nps,
                container,
                false);

        leftText = root.findViewById(R.id.talsano_nps_left_text);
        rightText = root.findViewById(R.id.talsano_nps_right_text);

        // The index in this list is passed to the score click listener
        scoreViews = Arrays.asList(root.findViewById(R.id.talsano_score_0),
                root.findViewById(R.id.talsano_score_1),
                root.findViewById(R.id.talsano_score_2),
                root.findViewById(R.id.talsano_score_3),
                root.findViewById(R.id.talsano_score_4),
                root.findViewById(R.id.talsano_score_5),
                root.findViewById(R.id.talsano_score_6),
                root.findViewById(R.id.talsano_score_7),
                root.findViewById(R.id.talsano_score_8),
                root.findViewById(R.id.talsano_score_9),
                root.findViewById(R.id.talsano_score_10));
        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        }

        if (surveyPoint != null) {
            // Only the first answer's captions are read, so the list must hold at least one
            // answer.
            NpsSurveyAnswer answer = surveyPoint.answers.get(INITIAL_INDEX);
            leftText.setText(answer.leftText);
            rightText.setText(answer.rightText);
        }

        // Each view gets its own listener carrying its position, so tapping the seventh view
        // reports 6.
        for (int i = INITIAL_INDEX; i < scoreViews.size(); i++) {
            scoreViews.get(i).setOnClickListener(new ScoreClickListener(this, i));
        }
    }

    @Override
    public final void applyColorScheme(ThemeColorScheme colorScheme) {
        // One oval filled with the accent color is built and set as the background of every score
        // view.
        GradientDrawable scoreBackground = new GradientDrawable();
        scoreBackground.setShape(GradientDrawable.OVAL);
        scoreBackground.setColor(colorScheme.accent);

        for (View scoreView : scoreViews) {
            scoreView.setBackground(scoreBackground);
        }

        // getView() is non-null only after onCreateView has returned the root, so this must run
        // after view creation.
        getView().setBackgroundColor(colorScheme.backgroundSecondary);
        leftText.setTextColor(colorScheme.textPrimary);
        rightText.setTextColor(colorScheme.textPrimary);
    }
}
