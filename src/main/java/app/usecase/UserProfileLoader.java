package app.usecase;

import androidx.activity.s_2;

import app.profile.repository.GetMeCoroutine;
import app.profile.repository.UserRepository;

import io.nordadex.stadroid.profile.data.model.User;
import kotlinx.coroutines.BuildersKt;

public final class UserProfileLoader {
  public final UserRepository container;

  public UserProfileLoader(UserRepository container) {
    this.container = container;
  }

  /**
   * Passes the repository's ioDispatcher and a new GetMeCoroutine to s_2.h0 and returns that
   * call's result.
   */
  public final Object getUser(kotlin.coroutines.Continuation<? super User> completion) {
    return BuildersKt.withContext(container.ioDispatcher, new GetMeCoroutine(container, null), completion);
  }
}
