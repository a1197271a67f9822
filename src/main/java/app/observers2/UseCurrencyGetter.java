/*
 * Function object that passes a symbol string to getUseCurrency on the CurrencyCacheUseCase given
 * to the constructor and returns the Currency found, so the cache lookup can be used as a plain
 * one-argument function.
 */
package app.observers2;

import app.wallet.usecase.CurrencyCacheUseCase;

public final class UseCurrencyGetter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public UseCurrencyGetter(Object obj) {
        super(1, obj, CurrencyCacheUseCase.class, "getUseCurrency",
                "getUseCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String symbol = (String) obj;
        return ((CurrencyCacheUseCase) this.receiver).getUseCurrency(symbol);
    }
}
