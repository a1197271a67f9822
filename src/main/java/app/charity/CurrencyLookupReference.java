package app.charity;

import app.wallet.usecase.CurrencyCacheUseCase;
import io.nordadex.stadroid.wallet.data.model.Currency;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference to CurrencyCacheUseCase.getUseCurrency. The receiver must be a CurrencyCacheUseCase or
 * invoke throws ClassCastException.
 */
public final class CurrencyLookupReference extends FunctionReferenceImpl implements Function1<String, Currency> {
    public CurrencyLookupReference(Object obj) {
        super(1, obj, CurrencyCacheUseCase.class, "getUseCurrency", "getUseCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;", 0);
    }

    @Override
    public final Currency invoke(String symbol) {
        return ((CurrencyCacheUseCase) receiver).getUseCurrency(symbol);
    }
}
