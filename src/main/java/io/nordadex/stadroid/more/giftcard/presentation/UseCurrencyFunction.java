package io.nordadex.stadroid.more.giftcard.presentation;

import reflect.FunctionRef;

import app.wallet.usecase.CurrencyCacheUseCase;

import network.converter.UnaryFunction;

// Function reference bound to a CurrencyCacheUseCase receiver.
public final class UseCurrencyFunction extends FunctionRef implements UnaryFunction {
    @Override
    public final Object invoke(Object p1) {
        // The argument must be a String; any other type throws ClassCastException.
        String currencyCode = (String) p1;
        return ((CurrencyCacheUseCase) this.receiver).findCurrency(currencyCode);
    }

    /**
     * Arity is 1. The receiver must be a CurrencyCacheUseCase, because invoke casts it.
     */
    public UseCurrencyFunction(Object what) {
        super(1, what, CurrencyCacheUseCase.class, "getUseCurrency", "getUseCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;");
    }
}
