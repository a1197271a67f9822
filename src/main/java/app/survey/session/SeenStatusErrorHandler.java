/*
 * Reports a failure to save a survey's seen status through the SDK context's error reporter,
 * wrapped in an IllegalStateException with a fixed message.
 */
package app.survey.session;

import async.ResultConsumer;

public final class SeenStatusErrorHandler implements ResultConsumer<Throwable> {

  public final SdkContext sdk;

  public SeenStatusErrorHandler(SdkContext sdk) {
    this.sdk = sdk;
  }

  @Override public final void accept(Throwable throwable) {
    String errorMessage = "Could not save the `seen` status of the survey";
    sdk.errorReporter.report(new IllegalStateException(errorMessage, throwable));
  }
}
