package app.verification;

import app.profile.repository.FetchVerificationStatusCoroutineKt;
import app.profile.repository.UserRepository;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

/**
 * Loads the user's verification status through the repository.
 */
public final class VerificationStatusFetcher {
    public final UserRepository repository;

    public VerificationStatusFetcher(UserRepository repository) {
        this.repository = repository;
    }

    /** Returns the user's verification status as a suspend value. */
    public final Object fetch(Continuation<? super ApiResult<UserVerificationStatus>> continuation) {
        // Runs the repository's fetchVerificationStatus on repository.ioDispatcher with the caller's continuation.
        return BuildersKt.withContext(repository.getIoDispatcher(), (scope, c) -> FetchVerificationStatusCoroutineKt.fetchVerificationStatus(repository, c), continuation);
    }
}
