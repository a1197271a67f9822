package app.survey.session;

import app.async.Single;
import app.callables.EventCallable;
import common.ErrorReporter;
import app.dispatch.DispatchErrorHandler;
import app.handlers.InstalledSuccessHandler;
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
    // The work runs through a Single. Success and failure go to the two handlers, and both receive
    // this manager.
    EventCallable presentTask = new EventCallable(this, 1);
    new Single<>(presentTask)
      .subscribe(new InstalledSuccessHandler(SurveyManager.this),
        new DispatchErrorHandler(SurveyManager.this, 6));
  }
}
