/*
 * Callback that receives the EnterCardValueStepFragment through onCardValueStepReady.
 */
package app.giftcard.coroutines;

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment;

public interface EnterCardValueStepCallback {
    void onCardValueStepReady(EnterCardValueStepFragment fragment);
}
