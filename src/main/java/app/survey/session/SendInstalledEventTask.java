package app.survey.session;

import java.util.concurrent.Callable;

public final class SendInstalledEventTask implements Callable<Object> {

  public final SurveyManager manager;

  @Override
  public final Object call() throws Exception {
    // Returns null because the result of the call is never used.
    manager.api.a();
    return null;
  }

  public SendInstalledEventTask(SurveyManager manager) {
    this.manager = manager;
  }
}
