package app.usecase;

import androidx.activity.s_2;

import app.profile.repository.ScheduleEmailVerificationCall;
import app.profile.repository.UserRepository;

public final class CurrentUserLoader {
  public final UserRepository container;

  public CurrentUserLoader(UserRepository container) {
    this.container = container;
  }

  /**
   * Static form that takes the loader explicitly. It runs ScheduleEmailVerificationCall, with two
   * null arguments, on ioDispatcher.
   */
  public static Object fetchCurrentUser(CurrentUserLoader loader, rv.d_2 completion) {
    return s_2.h0(loader.container.ioDispatcher, new ScheduleEmailVerificationCall(
        loader.container, null, null), completion);
  }
}
