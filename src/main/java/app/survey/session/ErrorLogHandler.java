/*
 * Forwards each failure it receives, unwrapped, to the survey manager's error reporter;
 * SurveyManager uses it for workspace save errors.
 */
package app.survey.session;

import async.ResultConsumer;

public final class ErrorLogHandler implements ResultConsumer<Throwable> {

  public final SurveyManager manager;

  @Override public final void accept(Throwable throwable) {
    manager.errorReporter.report(throwable);
  }

  public ErrorLogHandler(SurveyManager manager) {
    this.manager = manager;
  }
}
