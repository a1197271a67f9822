package app.remoteconfig;

import app.splash.CoinNameRepository;

import py.b0_2;

/**
 * Only stores the CoinNameRepository; it defines no operation here.
 */
public final class ObserveCurrencyUseCase {

    public final CoinNameRepository repository;

    public ObserveCurrencyUseCase(CoinNameRepository repository){
        super();
        b0_2.h( repository , "repository");
        this.repository = repository;
    }

}
