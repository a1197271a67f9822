package app.referral2;

import app.wallet.usecase.CurrencyCacheUseCase;

import aw.i_2;

import zv.l_2;

/**
 * Function wrapper around getUseCurrency on the given receiver. Keep the name and descriptor
 * strings in step with that method's signature.
 */
public final class UseCurrencyReference extends i_2 implements l_2 {
    public UseCurrencyReference(Object obj) {
        super(1, obj, CurrencyCacheUseCase.class, "getUseCurrency", "getUseCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;");
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        return ((CurrencyCacheUseCase) this.receiver).getUseCurrency(str);
    }
}
