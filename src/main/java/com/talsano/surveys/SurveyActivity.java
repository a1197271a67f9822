/*
 * Builds the survey screen in code: a vertical layout holding the question text, a content
 * container and a submit container. It places an EmptyContentFragment and an NpsFragment that
 * shows the displayed survey's first point. Container ids and the fragments' answer listener
 * survive recreation. A submitted answer is sent off in the background, the displayed survey is
 * cleared, and the screen closes.
 */
package com.talsano.surveys;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.EmptyContentFragment;
import com.talsano.surveys.presentation.nps.NpsFragment;

import java.util.ArrayList;
import java.util.List;

import app.survey.session.AnswerSaveErrorHandler;
import app.survey.session.SendAnsweredStatusTask;
import app.survey.session.SurveySdk;
import async.AsyncTask;
import events.AnswerListener;
import repository.SurveyRepository;

/**
 * The screen that hosts the displayed survey's question (content) and submit fragments (started by
 * survey.SurveyController): the survey's NPS point, its question above the score row; a submitted answer is queued with SendAnsweredStatusTask, which the SDK syncs.
 */
public final class SurveyActivity extends AppCompatActivity {
    public interface ColorSchemeProvider { ThemeColorScheme getColorScheme(); }

    /**
     * Each call returns a new ThemeColorScheme with its fields at their defaults.
     */
    public final ColorSchemeProvider colorSchemeProvider = ThemeColorScheme::new;

    /**
     * The same listener is handed to a new NpsFragment and to one restored after recreation, so
     * both reach submitAnswer.
     */
    public final AnswerListener answerListener = this::submitAnswer;

    private int contentId, submitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this), submit = new FrameLayout(this);
        // Restored ids must match the ids the fragment manager saved its fragments under, or the
        // restored fragments would find no container.
        if (savedInstanceState != null) {
            contentId = savedInstanceState.getInt("content_id");
            submitId = savedInstanceState.getInt("submit_id");
        } else {
            contentId = View.generateViewId();
            submitId = View.generateViewId();
        }
        content.setId(contentId);
        submit.setId(submitId);
        // pointOf tolerates a null survey or an empty point list, so the title and the argument
        // may be null.
        SurveyNpsSurveyPoint point = pointOf(SurveySdk.instance.errorLogger.displayedSurvey);
        TextView question = new TextView(this);
        question.setText(point != null ? point.title : null);
        root.addView(question);
        root.addView(content);
        root.addView(submit);
        setContentView(root);
        NpsFragment nps = new NpsFragment();
        nps.answerListener = answerListener;
        Bundle args = new Bundle();
        args.putParcelable("SURVEY_POINT", point);  // the end labels of the score row
        nps.setArguments(args);
        // Fragments are added only on first creation; after recreation the fragment manager
        // restores them. The listener field is not restored with them, so it is set again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(content.getId(), new EmptyContentFragment()).add(submit.getId(), nps).commitNow();
        } else if (getSupportFragmentManager().findFragmentById(submitId) instanceof NpsFragment) {
            ((NpsFragment) getSupportFragmentManager().findFragmentById(submitId)).answerListener = answerListener;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("content_id", contentId);
        outState.putInt("submit_id", submitId);
    }

    /** The survey's NPS question: its first point, or null when it has none. */
    static SurveyNpsSurveyPoint pointOf(Survey survey) {
        // An empty or null list gives null; a list of two points gives the first.
        return survey != null && survey.points != null && !survey.points.isEmpty() ? survey.points.get(0) : null;
    }

    public void submitAnswer(SurveyAnswer answer) {
        SurveyRepository repository = SurveySdk.instance.errorLogger;
        List<SurveyAnswer> answers = new ArrayList<>();
        // A null answer becomes a default SurveyAnswer, so the list always holds one entry.
        answers.add(answer != null ? answer : new SurveyAnswer());
        if (repository.displayedSurvey != null) {
            // Runs on AsyncTask's pool with no success consumer, so only a failure is reported,
            // through AnswerSaveErrorHandler on the main thread.
            new AsyncTask<>(new SendAnsweredStatusTask(repository.sdkContext, repository.displayedSurvey, 0, answers, null)).execute(null, new AnswerSaveErrorHandler(repository.sdkContext, null));
        }
        // Cleared whether or not a request was sent, so a second submit sends nothing before the
        // screen finishes.
        repository.displayedSurvey = null;
        finish();
    }
}
