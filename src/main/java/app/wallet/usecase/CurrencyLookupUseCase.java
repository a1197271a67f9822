package app.wallet.usecase;

import app.wallet.repository.CurrencyFetch;
import app.wallet.repository.WalletRepository;
import io.nordadex.stadroid.wallet.data.model.Currency;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class CurrencyLookupUseCase {
    public final WalletRepository repository;

    public CurrencyLookupUseCase(WalletRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * The name reaches CurrencyFetch unchanged; the Object result is the currency or a suspension
     * marker.
     */
    public final Object fetchCurrency(String name, Continuation<? super Currency> $completion) {
        return BuildersKt.withContext(repository.dispatcher, new CurrencyFetch(repository, name, null), $completion);
    }
}
