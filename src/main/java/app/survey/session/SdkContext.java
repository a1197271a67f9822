package app.survey.session;

import common.ErrorReporter;
import common.IdGenerator;

/**
 * Helper class which holds some data used by the SDK’s session.
 */

public final class SdkContext {

  public ErrorReporter errorReporter;

  public final SurveyStore store;

  public IdGenerator eventTracker;

  /**
   * Bundles the store, error reporter and event tracker that the session tasks and error handlers
   * share.
   */
  public SdkContext(SurveyStore store, ErrorReporter errorReporter, IdGenerator eventTracker) {
    this.store = store;
    this.errorReporter = errorReporter;
    this.eventTracker = eventTracker;
  }
}
