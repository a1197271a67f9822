package app.remoteconfig;

import androidx.activity.s_2;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.splashscreen.data.model.RemoteConfig;

import app.splash.FetchConfigContinuation;
import app.splash.SplashRepository;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class FetchRemoteConfigUseCase {

    /**
     * This field holds the SplashRepository itself.
     */
    public final SplashRepository fetchRemoteConfig;

    public FetchRemoteConfigUseCase(SplashRepository repository){
        super();
        Intrinsics.checkNotNullParameter( repository , "repository");
        this.fetchRemoteConfig = repository;
    }

    public final Object invoke(Continuation<? super ApiResult<RemoteConfig>> $completion) {
        SplashRepository repository = this.fetchRemoteConfig;
        Objects.requireNonNull(repository);
        // Each call builds a new FetchConfigContinuation over the repository and hands it, with
        // Dispatchers.b and the completion, to s_2.h0.
        return BuildersKt.withContext(Dispatchers.getIO(), new FetchConfigContinuation(repository, null), $completion);
    }

}
