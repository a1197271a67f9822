package app.usecase;

import androidx.activity.s_2;

import app.profile.repository.GetMeCoroutine;
import app.profile.repository.UserRepository;

import io.nordadex.stadroid.profile.data.model.User;

public final class UserProfileLoader {
  public final UserRepository container;

  public UserProfileLoader(UserRepository container) {
    this.container = container;
  }

  /**
   * Passes the repository's ioDispatcher and a new GetMeCoroutine to s_2.h0 and returns that
   * call's result.
   */
  public final Object getUser(rv.d_2<? super User> completion) {
    return s_2.h0(container.ioDispatcher, new GetMeCoroutine(container, null), completion);
  }
}
