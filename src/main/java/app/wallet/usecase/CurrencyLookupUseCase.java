package app.wallet.usecase;

import androidx.activity.s_2;

import app.wallet.repository.CurrencyFetch;
import app.wallet.repository.WalletRepository;
import io.nordadex.stadroid.wallet.data.model.Currency;

import py.Intrinsics;

import rv.Continuation;

public final class CurrencyLookupUseCase {
    public final WalletRepository repository;

    public CurrencyLookupUseCase(WalletRepository repository) {
        Intrinsics.h(repository, "repository");
        this.repository = repository;
    }

    /**
     * The name reaches CurrencyFetch unchanged; the Object result is the currency or a suspension
     * marker.
     */
    public final Object fetchCurrency(String name, Continuation<? super Currency> $completion) {
        return s_2.h0(repository.dispatcher, new CurrencyFetch(repository, name, null), $completion);
    }
}
