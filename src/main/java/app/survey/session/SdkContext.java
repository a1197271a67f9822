package app.survey.session;

import common.ErrorReporter;
import app.common.EventTracker;

/**
 * Helper class which holds some data used by the SDK’s session.
 */

public final class SdkContext {

  public ErrorReporter errorReporter;

  public final SurveyStore store;

  public EventTracker eventTracker;

  /**
   * Bundles the store, error reporter and event tracker that the session tasks and error handlers
   * share.
   */
  public SdkContext(SurveyStore store, ErrorReporter errorReporter, EventTracker eventTracker) {
    this.store = store;
    this.errorReporter = errorReporter;
    this.eventTracker = eventTracker;
  }
}
