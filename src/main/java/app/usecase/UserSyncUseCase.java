package app.usecase;

import androidx.activity.s_2;

import app.profile.repository.LogoutCoroutine;
import app.profile.repository.UserRepository;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class UserSyncUseCase {
  public final UserRepository container;

  public UserSyncUseCase(UserRepository container) {
    this.container = container;
  }

  /**
   * Runs LogoutCoroutine through s_2.h0 on ioDispatcher. A completed result is discarded, and
   * Unit.INSTANCE is returned in its place.
   */
  public final Object syncUser(kotlin.coroutines.Continuation<? super Unit> completion) {
    Object result =
        BuildersKt.withContext(container.ioDispatcher, new LogoutCoroutine(container, null), completion);
    Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Pass a suspension through; otherwise the call has completed.
    return result == coroutineSuspended ? result : Unit.INSTANCE;
  }
}
