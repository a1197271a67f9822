/*
 * Adapts a CurrencyCacheUseCase into a one-argument Kotlin function that maps a currency code to a
 * Currency through findCurrency.
 */
package io.nordadex.stadroid.more.giftcard.presentation;

import app.wallet.usecase.CurrencyCacheUseCase;

import kotlin.jvm.functions.Function1;
import io.nordadex.stadroid.wallet.data.model.Currency;

// Function bound to a CurrencyCacheUseCase receiver (its findCurrency).
public final class UseCurrencyFunction extends kotlin.jvm.internal.Lambda<Currency> implements Function1<String, Currency> {
    /**
     * Declared as Object, so a receiver of the wrong type only fails, with a ClassCastException,
     * when invoke runs.
     */
    public final Object receiver;

    @Override
    public final Currency invoke(String currencyCode) {
        return ((CurrencyCacheUseCase) this.receiver).findCurrency(currencyCode);
    }

    public UseCurrencyFunction(Object receiver) {
        // Passes arity 1 to Kotlin's Lambda base class, matching Function1.
        super(1);
        this.receiver = receiver;
    }
}
