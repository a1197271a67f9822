package app.usecase;

import androidx.activity.s_2;

import app.profile.repository.LogoutCoroutine;
import app.profile.repository.UserRepository;

import nv.m_2;

public final class UserSyncUseCase {
  public final UserRepository container;

  public UserSyncUseCase(UserRepository container) {
    this.container = container;
  }

  /**
   * Runs LogoutCoroutine through s_2.h0 on ioDispatcher. A completed result is discarded, and
   * m_2.a is returned in its place.
   */
  public final Object syncUser(rv.d_2<? super m_2> completion) {
    Object result =
        s_2.h0(container.ioDispatcher, new LogoutCoroutine(container, null), completion);
    Object coroutineSuspended = sv.a_2.COROUTINE_SUSPENDED;
    // Pass a suspension through; otherwise the call has completed.
    return result == coroutineSuspended ? result : m_2.a;
  }
}
