/*
 * Wraps a remote data source for session work and rejects null at construction. The clearSession
 * override never reads that source.
 */
package app.session.data;

import app.referral.UserSessionResult;
import io.nordadex.stadroid.data.ParseApiResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class SessionRemoteRepository extends ParseApiResult {
    public final UserSessionResult remoteDataSource;

    public SessionRemoteRepository(UserSessionResult remoteDataSource) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    /** Nothing to clear here; completes immediately. */
    @Override
    public final Object clearSession(Continuation<? super Unit> continuation) {
        // Returning Unit.INSTANCE rather than a suspension marker means callers resume
        // synchronously, with nothing to await.
        return Unit.INSTANCE;
    }
}
