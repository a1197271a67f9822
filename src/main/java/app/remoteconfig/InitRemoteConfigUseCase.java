package app.remoteconfig;

import app.splash.SplashRepository;

import py.b0_2;

/**
 * Has no fields, so an instance keeps no repository reference.
 */
public final class InitRemoteConfigUseCase {

    public InitRemoteConfigUseCase(SplashRepository repository){
        b0_2.h( repository , "repository");
    }

}
