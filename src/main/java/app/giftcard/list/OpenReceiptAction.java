/*
 * Function that, given a receipt, navigates from the fragment's nav controller using a
 * ReceiptNavigationAction that carries the receipt's id.
 */
package app.giftcard.list;

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt;
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment;

import app.util.FragmentExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the receipt screen for the clicked gift card.
 */
public final class OpenReceiptAction extends Lambda<Unit> implements Function1<GiftCardReceipt, Unit> {
    public final GiftCardListFragment fragment;

    public OpenReceiptAction(GiftCardListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(GiftCardReceipt gift) {
        // A null receipt fails here, reported under the name item.
        Intrinsics.checkNotNullParameter((GiftCardReceipt)gift, "item");
        // Only the id travels to the next screen, not the receipt object.
        FragmentExtensions.findNavController(fragment).navigate(new ReceiptNavigationAction(((GiftCardReceipt)gift).getId()));
        return Unit.INSTANCE;
    }
}
