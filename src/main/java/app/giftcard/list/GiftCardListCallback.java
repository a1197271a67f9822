/*
 * Single callback through which an implementer receives a GiftCardListFragment instance.
 */
package app.giftcard.list;

import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment;

public interface GiftCardListCallback {
    public void onFragmentAttached(GiftCardListFragment fragment);
}
