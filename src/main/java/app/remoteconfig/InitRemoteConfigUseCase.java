/*
 * The constructor rejects a null repository with an exception and keeps no reference to it.
 */
package app.remoteconfig;

import app.splash.SplashRepository;

import kotlin.jvm.internal.Intrinsics;

public final class InitRemoteConfigUseCase {

    public InitRemoteConfigUseCase(SplashRepository repository){
        Intrinsics.checkNotNullParameter( repository , "repository");
    }

}
