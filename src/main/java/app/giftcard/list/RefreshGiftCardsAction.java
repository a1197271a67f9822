/*
 * No-argument action that asks the fragment's view model to load cards each time it is invoked.
 */
package app.giftcard.list;

import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/*
  Refresh action
 */
public final class RefreshGiftCardsAction extends Lambda implements Function0 {
    public final GiftCardListFragment fragment;

    @Override
    public Object invoke() {
        // The view model is fetched on every call, not cached.
        fragment.getViewModel().loadCards();
        return Unit.INSTANCE;
    }

    public RefreshGiftCardsAction(GiftCardListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
