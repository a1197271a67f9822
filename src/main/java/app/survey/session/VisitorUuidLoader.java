/*
 * Loads the stored visitor uuid from survey storage when called; SurveyStore runs it in the
 * background to fill the visitor uuid cache.
 */
package app.survey.session;

import app.storage.PreferencesSurveyStorage;
import app.storage.SurveyStorage;

import java.util.concurrent.Callable;

public final class VisitorUuidLoader implements Callable<String> {

  public final SurveyStorage surveyStorage;

  public VisitorUuidLoader(SurveyStorage surveyStorage) {
    this.surveyStorage = surveyStorage;
  }

  @Override public final String call() throws Exception {
    return ((PreferencesSurveyStorage) surveyStorage).getVisitorUuid();
  }
}
