package app.survey.session;

import async.AsyncTask;
import common.ErrorReporter;
import com.talsano.surveys.infrastructure.network.TalsanoApi;

/**
 * Sends the installed event through the API.
 */

public final class SurveyManager {

  /**
   * API client.
   */
  public final TalsanoApi api;

  /**
   * Survey storage.
   */
  public final SurveyStore store;

  /**
   * Receives errors.
   */
  public ErrorReporter errorReporter;

  public SurveyManager(TalsanoApi api, SurveyStore store, ErrorReporter errorReporter) {
    this.api = api;
    this.store = store;
    this.errorReporter = errorReporter;
  }

  /**
   * Sends the installed event in the background.
   */
  public final void sendInstalledEvent() {
    // The work runs in the background. The surveys received are saved as the workspace; a failure
    // goes to the error handler, which receives this manager.
    SendInstalledEventTask presentTask = new SendInstalledEventTask(this);
    new AsyncTask<>(presentTask)
      .execute(surveys -> new AsyncTask<>(new SaveWorkspaceTask(this, (java.util.List<com.talsano.surveys.entities.Survey>) surveys)).execute(null, new ErrorLogHandler(this)),
        new InstalledEventErrorHandler(SurveyManager.this));
  }
}
