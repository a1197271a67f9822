/*
 * A one-argument Kotlin function that passes the chosen string to the fragment's onItemSelected
 * callback, if one is set, and then closes the fragment. Any argument that is not a String fails
 * the cast.
 */
package app.coroutines;

import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CryptocurrencyFilterSelectAction extends Lambda implements Function1 {
    public final CryptocurrencyFilterFragment fragment;

    public CryptocurrencyFilterSelectAction(CryptocurrencyFilterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        String value = (String) it;
        Function1<? super String, Unit> onItemSelected = this.fragment.onItemSelected;
        if (onItemSelected != null) {
            onItemSelected.invoke(value);
        }
        // The fragment is dismissed even when no callback is registered, so every selection closes
        // it.
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
