/*
 * Looks up Currency values by name in the repository's currencies holder; all three public lookups
 * give the same result.
 */
package app.wallet.usecase;

import app.wallet.repository.WalletRepository;
import io.nordadex.stadroid.wallet.data.model.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyCacheUseCase {
    public final WalletRepository repository;

    public CurrencyCacheUseCase(WalletRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Currency findCurrency(String name) {
        // The result of get is cast to Currency; a null result passes through the cast unchanged.
        return (Currency) repository.currencies.get(name);
    }

    public final Currency getUseCurrency(String name) {
        return findCurrency(name);
    }

    public final Currency getCurrency(String name) {
        return findCurrency(name);
    }
}
