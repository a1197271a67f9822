/*
 * Holds a CoinNameRepository in a final public field for callers; a null repository is rejected
 * with an exception at construction.
 */
package app.remoteconfig;

import app.splash.CoinNameRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ObserveCurrencyUseCase {

    public final CoinNameRepository repository;

    public ObserveCurrencyUseCase(CoinNameRepository repository){
        super();
        Intrinsics.checkNotNullParameter( repository , "repository");
        this.repository = repository;
    }

}
