package app.usecase;

import androidx.activity.s_2;

import app.profile.repository.RefreshMeContinuation;
import app.profile.repository.UserRepository;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.User;
import kotlinx.coroutines.BuildersKt;

public final class UserLoader {
  public final UserRepository container;

  public UserLoader(UserRepository container) {
    this.container = container;
  }

  /**
   * Builds a new RefreshMeContinuation on every call and hands it to s_2.h0 with ioDispatcher.
   */
  public final Object loadUser(kotlin.coroutines.Continuation<? super ApiResult<User>> completion) {
    return BuildersKt.withContext(container.ioDispatcher, new RefreshMeContinuation(container, null),
        completion);
  }
}
