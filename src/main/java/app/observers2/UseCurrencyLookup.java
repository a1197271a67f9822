/*
 * Kotlin function reference bound to a CurrencyCacheUseCase that turns an asset name into its
 * Currency through getUseCurrency; OrderClickHandler passes it to the cancel-order dialog.
 */
package app.observers2;

import kotlin.jvm.functions.Function1;
import app.wallet.usecase.CurrencyCacheUseCase;

public final class UseCurrencyLookup extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public final Object invoke(Object obj) {
        // The receiver must be a CurrencyCacheUseCase and the argument a String, or the casts
        // throw.
        return ((CurrencyCacheUseCase) this.receiver).getUseCurrency((String) obj);
    }

    public UseCurrencyLookup(Object obj) {
        super(1, obj, CurrencyCacheUseCase.class, "getUseCurrency", "getUseCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;", 0);
    }
}
