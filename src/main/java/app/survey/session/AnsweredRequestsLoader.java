/*
 * Loads the pending answered-survey requests from answer storage when called, and SurveyStore runs
 * it in the background to fill its answered-requests cache.
 */
package app.survey.session;

import app.storage.AnswerStorage;
import app.storage.PreferencesAnswerStorage;
import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest;

import java.util.Set;
import java.util.concurrent.Callable;

public final class AnsweredRequestsLoader implements Callable<Set<AnsweredSurveyStatusRequest>> {

  public final AnswerStorage answerStorage;

  public AnsweredRequestsLoader(AnswerStorage answerStorage) {
    this.answerStorage = answerStorage;
  }

  @Override public final Set<AnsweredSurveyStatusRequest> call() throws Exception {
    // The cast requires a PreferencesAnswerStorage, and any other storage makes call() throw
    // ClassCastException.
    return ((PreferencesAnswerStorage) answerStorage).getAnsweredSurveys();
  }
}
