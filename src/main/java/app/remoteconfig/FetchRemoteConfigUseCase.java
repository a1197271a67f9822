package app.remoteconfig;

import androidx.activity.s_2;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.splashscreen.data.model.RemoteConfig;

import app.splash.FetchConfigContinuation;
import app.splash.SplashRepository;

import java.util.Objects;

import py.b0_2;
import py.k0_2;

import rv.d_2;

public final class FetchRemoteConfigUseCase {

    /**
     * This field holds the SplashRepository itself.
     */
    public final SplashRepository fetchRemoteConfig;

    public FetchRemoteConfigUseCase(SplashRepository repository){
        super();
        b0_2.h( repository , "repository");
        this.fetchRemoteConfig = repository;
    }

    public final Object invoke(d_2<? super ApiResult<RemoteConfig>> $completion) {
        SplashRepository repository = this.fetchRemoteConfig;
        Objects.requireNonNull(repository);
        // Each call builds a new FetchConfigContinuation over the repository and hands it, with
        // k0_2.b and the completion, to s_2.h0.
        return s_2.h0(k0_2.b, new FetchConfigContinuation(repository, null), $completion);
    }

}
