package app.wallet.usecase;

import androidx.activity.s_2;

import app.wallet.repository.CurrencyListFetch;
import app.wallet.repository.WalletRepository;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.List;

import py.Intrinsics;

import rv.Continuation;

public final class CurrencyListUseCase {
    public final WalletRepository repository;

    public CurrencyListUseCase(WalletRepository repository) {
        Intrinsics.h(repository, "repository");
        this.repository = repository;
    }

    /**
     * Suspending call: the Object result is the currency list or a suspension marker, so read it
     * only through the continuation.
     */
    public final Object fetchCurrencies(Continuation<? super List<Currency>> $completion) {
        return s_2.h0(repository.dispatcher, new CurrencyListFetch(repository, null), $completion);
    }
}
