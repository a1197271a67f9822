/*
 * Loads the stored user traits from survey storage when called; SurveyStore runs it in the
 * background to fill its user traits cache, which CacheSetter fills only while still empty.
 */
package app.survey.session;

import app.model.UserAttribute;
import app.storage.PreferencesSurveyStorage;
import app.storage.SurveyStorage;

import java.util.List;
import java.util.concurrent.Callable;

public final class UserTraitsLoader implements Callable<List<UserAttribute>> {

  public final SurveyStorage surveyStorage;

  public UserTraitsLoader(SurveyStorage surveyStorage) {
    this.surveyStorage = surveyStorage;
  }

  @Override public final List<UserAttribute> call() throws Exception {
    return ((PreferencesSurveyStorage) surveyStorage).getUserTraits();
  }
}
