package events;

import listeners.SubmitListener;

/** What SurveyActivity hands its question fragments (ContentFragment) to submit answers. */
public interface AnswerListener extends SubmitListener {
}
