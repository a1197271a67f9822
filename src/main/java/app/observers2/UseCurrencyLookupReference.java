/*
 * Same bound reference as UseCurrencyLookup: invoke casts the stored receiver to
 * CurrencyCacheUseCase and returns getUseCurrency for the String asset name it is given.
 */
package app.observers2;

import kotlin.jvm.functions.Function1;
import app.wallet.usecase.CurrencyCacheUseCase;

public final class UseCurrencyLookupReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public final Object invoke(Object obj) {
        return ((CurrencyCacheUseCase) this.receiver).getUseCurrency((String) obj);
    }

    public UseCurrencyLookupReference(Object obj) {
        // The receiver is kept by the reference base class and read back as this.receiver on each
        // call.
        super(1, obj, CurrencyCacheUseCase.class, "getUseCurrency", "getUseCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;", 0);
    }
}
