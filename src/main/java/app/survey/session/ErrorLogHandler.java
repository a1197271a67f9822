package app.survey.session;

import app.async.Consumer;

public final class ErrorLogHandler implements Consumer<Throwable> {

  public final SurveyManager manager;

  /**
   * Reports the throwable as it is, without wrapping it.
   */
  @Override public final void accept(Throwable throwable) {
    manager.errorReporter.report(throwable);
  }

  public ErrorLogHandler(SurveyManager manager) {
    this.manager = manager;
  }
}
