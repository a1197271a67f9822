/*
 * One-argument function that forwards an asset name to SelectCurrencyViewModel.useCurrency on the
 * held receiver and returns the Currency it yields.
 */
package app.giftcard.coroutines;

import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCurrencyViewModel;

import kotlin.jvm.functions.Function1;

public final class UseCurrencyFunction extends kotlin.jvm.internal.Lambda<io.nordadex.stadroid.wallet.data.model.Currency> implements Function1<String, io.nordadex.stadroid.wallet.data.model.Currency> {
    public final Object receiver;

    public UseCurrencyFunction(Object viewModel) {
        super(1);
        this.receiver = viewModel;
    }

    @Override
    public final io.nordadex.stadroid.wallet.data.model.Currency invoke(String assetName) {
        // receiver is typed Object and cast on every call, so a receiver of another type fails
        // here with ClassCastException rather than at construction.
        return ((SelectCurrencyViewModel) this.receiver).useCurrency(assetName);
    }
}
