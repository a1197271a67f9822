package app.remoteconfig;

import app.splash.SplashRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the given SplashRepository in a final public field after rejecting null with an exception
 * during construction.
 */
public final class SyncRemoteConfigUseCase {

    public final SplashRepository repository;

    public SyncRemoteConfigUseCase(SplashRepository repository){
        super();
        Intrinsics.checkNotNullParameter( repository , "repository");
        this.repository = repository;
    }

}
