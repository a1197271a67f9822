/*
 * Single-method callback that is handed a FiatPayInfoFragment instance.
 */
package wallet.fiat.coroutines;

import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayInfoFragment;

public interface FiatPayInfoListener {
    void onPayInfoAttached(FiatPayInfoFragment fragment);
}
