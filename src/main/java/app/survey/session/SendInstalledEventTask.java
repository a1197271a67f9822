package app.survey.session;

import java.util.concurrent.Callable;

public final class SendInstalledEventTask implements Callable<Object> {

  public final SurveyManager manager;

  @Override
  public final Object call() throws Exception {
    // Returns the surveys the server answers with; SurveyManager saves them as the workspace.
    return manager.api.a();
  }

  public SendInstalledEventTask(SurveyManager manager) {
    this.manager = manager;
  }
}
