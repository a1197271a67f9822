/*
 * Kotlin function reference to CurrencyCacheUseCase.getUseCurrency, bound to a receiver given at
 * construction. invoke casts the stored receiver and forwards the string argument, so a receiver
 * of any other type throws ClassCastException.
 */
package app.observers2;

import app.wallet.usecase.CurrencyCacheUseCase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

import io.nordadex.stadroid.wallet.data.model.Currency;

public final class UseCurrencyLookupTwo extends FunctionReference implements Function1<String, Currency> {
    public UseCurrencyLookupTwo(Object receiver) {
        super(1, receiver, CurrencyCacheUseCase.class, "getUseCurrency", "getUseCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;", 0);
    }

    @Override
    public final Currency invoke(String p1) {
        return ((CurrencyCacheUseCase) this.receiver).getUseCurrency(p1);
    }
}
