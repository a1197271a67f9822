/*
 * A single-method callback that hands a CryptocurrencyFilterFragment to an implementer.
 */
package app.coroutines;

import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment;

public interface FilterFragmentBinder {
    void bindFilterFragment(CryptocurrencyFilterFragment fragment);
}
