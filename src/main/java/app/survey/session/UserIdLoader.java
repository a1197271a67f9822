/*
 * Loads the stored visitor id from survey storage when called; SurveyStore runs it in the
 * background to fill the user id cache.
 */
package app.survey.session;

import app.storage.PreferencesSurveyStorage;
import app.storage.SurveyStorage;

import java.util.concurrent.Callable;

public final class UserIdLoader implements Callable<Long> {

  public final SurveyStorage surveyStorage;

  public UserIdLoader(SurveyStorage surveyStorage) {
    this.surveyStorage = surveyStorage;
  }

  @Override public final Long call() throws Exception {
    return ((PreferencesSurveyStorage) surveyStorage).getVisitorId();
  }
}
