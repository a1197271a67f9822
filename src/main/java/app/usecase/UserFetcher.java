package app.usecase;

import app.profile.repository.UserRepository;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.User;

public final class UserFetcher {
  public final UserRepository container;

  public UserFetcher(UserRepository container) {
    this.container = container;
  }

  /**
   * Delegates straight to fetchMe, with no dispatcher of its own.
   */
  public final Object fetchUser(kotlin.coroutines.Continuation<? super ApiResult<User>> completion) {
    return container.fetchMe(completion);
  }
}
