/*
 * Function reference that forwards a currency symbol to getUseCurrency on the captured currency
 * cache use case and returns that Currency.
 */
package app.referral2;

import app.wallet.usecase.CurrencyCacheUseCase;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

public final class UseCurrencyReference extends FunctionReferenceImpl implements Function1 {
    public UseCurrencyReference(Object receiver) {
        super(1, receiver, CurrencyCacheUseCase.class, "getUseCurrency", "getUseCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        String symbol = (String) o;
        // The receiver must be a CurrencyCacheUseCase, or this cast fails.
        return ((CurrencyCacheUseCase) this.receiver).getUseCurrency(symbol);
    }
}
