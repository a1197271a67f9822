/*
 * Session data source built on ParseApiResult that holds an injected coroutine dispatcher and a
 * SessionClearer, and overrides clearSession.
 */
package charity;

import io.nordadex.stadroid.data.ParseApiResult;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.coroutines.Continuation;

import charity.remote.SessionClearer;

public final class SessionLocalDataSource extends ParseApiResult {
	public final CoroutineDispatcher ioDispatcher;
	public final SessionClearer remoteDataSource;

	public SessionLocalDataSource(CoroutineDispatcher ioDispatcher, SessionClearer remoteDataSource) {
		this.ioDispatcher = ioDispatcher;
		this.remoteDataSource = remoteDataSource;
	}

	@Override
	public final Object clearSession(Continuation<? super Unit> continuation) {
		// Returning Unit rather than COROUTINE_SUSPENDED completes the suspend call at once,
		// without switching dispatcher.
		return Unit.INSTANCE;
	}
}
