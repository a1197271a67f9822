/*
 * Kotlin function reference that binds one CurrencyCacheUseCase and calls its getUseCurrency with
 * a symbol String, returning a Currency. Its name, signature and owner are what Kotlin reflection
 * reports for the reference.
 */
package app.market;

import app.wallet.usecase.CurrencyCacheUseCase;

import io.nordadex.stadroid.wallet.data.model.Currency;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CurrencyLookupFunction extends FunctionReference implements Function1 {

    /**
     * Passes arity 1 and the receiver that invoke casts. An argument of any other type fails only
     * when invoke is first called.
     */
    public CurrencyLookupFunction(Object currencyCacheUseCase) {
        super(1, currencyCacheUseCase);
    }

    public final String getName() {
        return "getUseCurrency";
    }

    public final String getSignature() {
        return "getUseCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CurrencyCacheUseCase.class);
    }

    @Override
    public final Object invoke(Object str) {
        return ((CurrencyCacheUseCase) this.receiver).getUseCurrency((String) str);
    }
}
