package app.usecase;

import app.profile.repository.UserRepository;
import app.profile.repository.VerifyUserEmailAddressCoroutine;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.User;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class UserByIdLoader {
  public final UserRepository container;

  public UserByIdLoader(UserRepository container) {
    this.container = container;
  }

  /**
   * Uses Dispatchers.b rather than the repository's ioDispatcher. The id is passed to the coroutine as
   * given, without any check.
   */
  public final Object fetchUserById(String id, kotlin.coroutines.Continuation<? super ApiResult<User>> completion) {
    return BuildersKt.withContext(Dispatchers.getIO(),
        new VerifyUserEmailAddressCoroutine(container, id, null), completion);
  }
}
