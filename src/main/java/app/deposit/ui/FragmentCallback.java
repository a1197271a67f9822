/*
 * Single-method listener that receives a CardToCardFragment instance.
 */
package app.deposit.ui;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;

public interface FragmentCallback {
    void onFragmentReady(CardToCardFragment cardToCardFragment);
}
