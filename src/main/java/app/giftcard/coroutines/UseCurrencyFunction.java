package app.giftcard.coroutines;

import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCurrencyViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to SelectCurrencyViewModel.useCurrency. invoke calls the view model's use case
 * (findCurrency) directly with the asset name, and a receiver of any other type fails the cast.
 */
public final class UseCurrencyFunction extends FunctionReferenceImpl implements Function1 {
    public UseCurrencyFunction(Object viewModel) {
        super(1, viewModel, SelectCurrencyViewModel.class, "useCurrency", "useCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        String p1 = (String) o;
        return ((SelectCurrencyViewModel) this.receiver).useCurrencyUseCase.findCurrency(p1);
    }
}
