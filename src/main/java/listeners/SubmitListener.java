package listeners;

import com.talsano.surveys.entities.SurveyAnswer;

/** Receives a submit fragment's answer (null: submit without answer data). */
public interface SubmitListener {
    void submitAnswer(SurveyAnswer answer);
}
