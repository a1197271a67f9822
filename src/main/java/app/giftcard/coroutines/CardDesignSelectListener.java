/*
 * Callback that hands a SelectCardDesignStepFragment to whoever implements onCardDesignSelected.
 */
package app.giftcard.coroutines;

import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCardDesignStepFragment;

public interface CardDesignSelectListener {
    void onCardDesignSelected(SelectCardDesignStepFragment fragment);
}
