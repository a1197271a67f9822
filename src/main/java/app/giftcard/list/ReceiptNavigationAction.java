package app.giftcard.list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.exbito.app.R;

/**
 * Navigation directions for the action from the gift card list to the receipt screen, carrying one
 * long argument.
 */
public final class ReceiptNavigationAction implements NavDirections {
    public final long giftCardId;

    public ReceiptNavigationAction(long giftCardId) {
        this.giftCardId = giftCardId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The destination reads the id under the key gift_card_id.
        result.putLong("gift_card_id", this.giftCardId);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_giftCardListFragment_to_giftCardReceiptFragment;
    }

    /**
     * Equality depends only on giftCardId, so two actions for the same card compare equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReceiptNavigationAction)) {
            return false;
        } else {
            ReceiptNavigationAction that = (ReceiptNavigationAction)other;
            return this.giftCardId == that.giftCardId;
        }
    }

    public int hashCode() {
        // Kept consistent with equals by hashing the same single field.
        return Long.hashCode(giftCardId);
    }

    @Override
    public String toString() {
        return "ActionGiftCardListFragmentToGiftCardReceiptFragment(giftCardId=" + this.giftCardId + ')';
    }
}
