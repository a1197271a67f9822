/*
 * Wraps a SplashRepository, rejected with an exception when null at construction, and exposes its
 * config fetch as an invoke that takes a Continuation and yields an ApiResult of RemoteConfig.
 */
package app.remoteconfig;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.splashscreen.data.model.RemoteConfig;

import app.splash.SplashRepository;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class FetchRemoteConfigUseCase {

    public final SplashRepository fetchRemoteConfig;

    public FetchRemoteConfigUseCase(SplashRepository repository){
        super();
        Intrinsics.checkNotNullParameter( repository , "repository");
        this.fetchRemoteConfig = repository;
    }

    /**
     * Hands the caller's continuation straight to fetchConfig, so the value returned is
     * fetchConfig's own, whether suspended or completed.
     */
    public final Object invoke(Continuation<? super ApiResult<RemoteConfig>> $completion) {
        SplashRepository repository = this.fetchRemoteConfig;
        Objects.requireNonNull(repository);
        // SplashRepository.fetchConfig switches to the IO dispatcher itself.
        return repository.fetchConfig((Continuation) $completion);
    }

}
