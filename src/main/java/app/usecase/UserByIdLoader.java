package app.usecase;

import androidx.activity.s_2;

import app.profile.repository.UserRepository;
import app.profile.repository.VerifyUserEmailAddressCoroutine;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.User;

import py.k0_2;

public final class UserByIdLoader {
  public final UserRepository container;

  public UserByIdLoader(UserRepository container) {
    this.container = container;
  }

  /**
   * Uses k0_2.b rather than the repository's ioDispatcher. The id is passed to the coroutine as
   * given, without any check.
   */
  public final Object fetchUserById(String id, rv.d_2<? super ApiResult<User>> completion) {
    return s_2.h0(k0_2.b,
        new VerifyUserEmailAddressCoroutine(container, id, null), completion);
  }
}
