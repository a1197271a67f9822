package app.wallet.usecase;

import app.wallet.repository.CurrencyListFetch;
import app.wallet.repository.WalletRepository;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class CurrencyListUseCase {
    public final WalletRepository repository;

    public CurrencyListUseCase(WalletRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Suspending call: the Object result is the currency list or a suspension marker, so read it
     * only through the continuation.
     */
    public final Object fetchCurrencies(Continuation<? super List<Currency>> $completion) {
        return BuildersKt.withContext(repository.dispatcher, new CurrencyListFetch(repository, null), $completion);
    }
}
