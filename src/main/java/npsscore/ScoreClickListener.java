/*
 * Each score button gets its own listener holding the fragment and a fixed score. A click builds a
 * fresh SurveyAnswer whose content is that score as decimal text, so 7 becomes "7", and passes it
 * to the fragment's answerListener.
 */
package npsscore;

import android.view.View;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.presentation.nps.NpsFragment;

/** Submits the clicked NPS score (0-10) as the answer's content. */
public final class ScoreClickListener implements View.OnClickListener {
    public final NpsFragment fragment;
    public final int score;

    public ScoreClickListener(NpsFragment fragment, int score) {
        this.fragment = fragment;
        this.score = score;
    }

    @Override
    public final void onClick(View view) {
        SurveyAnswer answer = new SurveyAnswer();
        answer.content = String.valueOf(score);
        fragment.answerListener.submitAnswer(answer);
    }
}
