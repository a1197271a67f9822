/*
 * Wraps a currency lookup as a Function1: each invoke casts the stored receiver to
 * CurrencyCacheUseCase and returns getUseCurrency for the given symbol.
 */
package app.charity;

import app.wallet.usecase.CurrencyCacheUseCase;
import io.nordadex.stadroid.wallet.data.model.Currency;
import kotlin.jvm.functions.Function1;

public final class CurrencyLookupReference extends kotlin.jvm.internal.Lambda<Currency> implements Function1<String, Currency> {
    /**
     * Typed as Object, so a receiver of another type fails with ClassCastException only when
     * invoke runs.
     */
    public final Object receiver;

    public CurrencyLookupReference(Object receiver) {
        super(1);
        this.receiver = receiver;
    }

    @Override
    public final Currency invoke(String symbol) {
        return ((CurrencyCacheUseCase) receiver).getUseCurrency(symbol);
    }
}
