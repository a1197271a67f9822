package app.usecase;

import app.profile.repository.ScheduleEmailVerificationCall;
import app.profile.repository.UserRepository;
import kotlinx.coroutines.BuildersKt;

public final class CurrentUserLoader {
  public final UserRepository container;

  public CurrentUserLoader(UserRepository container) {
    this.container = container;
  }

  /**
   * Static form that takes the loader explicitly. It runs ScheduleEmailVerificationCall, with two
   * null arguments, on ioDispatcher.
   */
  public static Object fetchCurrentUser(CurrentUserLoader loader, kotlin.coroutines.Continuation completion) {
    return BuildersKt.withContext(loader.container.ioDispatcher, new ScheduleEmailVerificationCall(
        loader.container, null, null), completion);
  }
}
