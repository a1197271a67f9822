/*
 * Wraps CurrencyCacheUseCase.getUseCurrency as a one-argument function bound to one use case
 * instance.
 */
package app.wallet.ui;

import app.wallet.usecase.CurrencyCacheUseCase;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

public final class UseCurrencyReference extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String; anything else throws ClassCastException.
        String symbol = (String) obj;
        return ((CurrencyCacheUseCase) receiver).getUseCurrency(symbol);
    }

    public UseCurrencyReference(Object obj) {
        // Arity 1, with obj as the bound receiver and the method's JVM signature for reflection.
        super(1, obj, CurrencyCacheUseCase.class, "getUseCurrency",
                "getUseCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;", 0);
    }
}
