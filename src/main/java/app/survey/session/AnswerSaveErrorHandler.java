/*
 * Reports a failed answer save through the SDK context's error reporter, wrapping the cause in an
 * IllegalStateException whose message carries the question id.
 */
package app.survey.session;

import async.ResultConsumer;

public final class AnswerSaveErrorHandler implements ResultConsumer<Throwable> {

  public final SdkContext sdk;

  public final Long questionId;

  public AnswerSaveErrorHandler(SdkContext sdk, Long questionId) {
    this.sdk = sdk;
    this.questionId = questionId;
  }

  @Override public final void accept(Throwable throwable) {
    String errorMessage = "Could not save the answer to the question with id: " + questionId;
    sdk.errorReporter.report(new IllegalStateException(errorMessage, throwable));
  }
}
