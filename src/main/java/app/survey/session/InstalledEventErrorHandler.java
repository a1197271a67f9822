/*
 * Reports a failure of the installed-event request to the survey manager's error reporter, wrapped
 * in an IllegalStateException with a fixed message.
 */
package app.survey.session;

import async.ResultConsumer;

public final class InstalledEventErrorHandler implements ResultConsumer<Throwable> {

  public final SurveyManager manager;

  public InstalledEventErrorHandler(SurveyManager manager) {
    this.manager = manager;
  }

  @Override public final void accept(Throwable throwable) {
    manager.errorReporter.report(new IllegalStateException("Error occurred during sending installed event.", throwable));
  }
}
