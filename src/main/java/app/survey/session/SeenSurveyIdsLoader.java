/*
 * Loads the seen survey ids still pending to be sent from answer storage when called; SurveyStore
 * runs it in the background to fill the seen-ids cache.
 */
package app.survey.session;

import app.storage.AnswerStorage;
import app.storage.PreferencesAnswerStorage;

import java.util.Set;
import java.util.concurrent.Callable;

public final class SeenSurveyIdsLoader implements Callable<Set<String>> {

  public final AnswerStorage answerStorage;

  public SeenSurveyIdsLoader(AnswerStorage answerStorage) {
    this.answerStorage = answerStorage;
  }

  @Override public final Set<String> call() throws Exception {
    return ((PreferencesAnswerStorage) answerStorage).getSeenSurveyToSendIds();
  }
}
