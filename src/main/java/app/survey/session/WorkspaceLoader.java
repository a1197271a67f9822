/*
 * Loads the stored workspace from survey storage when called; SurveyStore runs it in the
 * background to fill the workspace cache, unless that cache is set first.
 */
package app.survey.session;

import app.storage.PreferencesSurveyStorage;
import app.storage.SurveyStorage;
import com.talsano.surveys.entities.Workspace;

import java.util.concurrent.Callable;

public final class WorkspaceLoader implements Callable<Workspace> {

  public final SurveyStorage surveyStorage;

  public WorkspaceLoader(SurveyStorage surveyStorage) {
    this.surveyStorage = surveyStorage;
  }

  @Override public final Workspace call() throws Exception {
    return ((PreferencesSurveyStorage) surveyStorage).getWorkspace();
  }
}
