package app.remoteconfig;

import app.splash.SplashRepository;

import py.b0_2;

/**
 * Only stores the SplashRepository; it defines no operation here.
 */
public final class SyncRemoteConfigUseCase {

    public final SplashRepository repository;

    public SyncRemoteConfigUseCase(SplashRepository repository){
        super();
        b0_2.h( repository , "repository");
        this.repository = repository;
    }

}
