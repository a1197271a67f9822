/*
 * Repository that keeps an IO dispatcher and a remote session source, both null-checked when
 * constructed, and overrides clearSession from ParseApiResult so that it completes at once.
 */
package app.session;

import io.nordadex.stadroid.data.ParseApiResult;

import app.session6.ParseSessionRepository;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SessionRepository extends ParseApiResult {

  public final CoroutineDispatcher ioDispatcher;
  public final ParseSessionRepository remoteDataSource;

  public SessionRepository(CoroutineDispatcher ioDispatcher, ParseSessionRepository remoteDataSource) {
    super();
    // These Kotlin checks throw at construction when either argument is null, so neither field can
    // be null afterwards.
    Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
    Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
    this.ioDispatcher = ioDispatcher;
    this.remoteDataSource = remoteDataSource;
  }

  /**
   * Does no work: returns Unit.INSTANCE at once without using the dispatcher or the remote source.
   */
  @Override
  public final Object clearSession(kotlin.coroutines.Continuation<? super Unit> completion) {
    return Unit.INSTANCE;
  }
}
