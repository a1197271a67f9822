/*
 * Supplies a clearSession step that finishes at once with Unit, without suspending or touching the
 * upload session it is given.
 */
package app.session4;

import app.kyc.verification.UploadSession;

import io.nordadex.stadroid.data.ParseApiResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SessionClearer extends ParseApiResult {
    public final UploadSession sessionStore;

    public SessionClearer(UploadSession sessionStore) {
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object clearSession(Continuation<? super Unit> continuation) {
        // Completes immediately, so callers awaiting this step never suspend.
        return Unit.INSTANCE;
    }
}
