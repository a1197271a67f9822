/*
 * Navigation directions from the order screen to the issued gift card receipt. The card id travels
 * as a long under the argument key "id".
 */
package app.giftcard.coroutines;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.exbito.app.R;

// To handle issued gift card receipt
public final class OrderToReceiptAction implements NavDirections {


    public final long id;

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        arguments.putLong("id", id);
        return arguments;
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionOrderGiftCardFragmentToIssuedGiftCardReceiptFragment(id=")
                .append(id).append(')').toString();
    }

    @Override
    public int getActionId() {
        return R.id.action_orderGiftCardFragment_to_issuedGiftCardReceiptFragment;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on id, so two actions for the same card are interchangeable.
        return this == o || ((o instanceof OrderToReceiptAction) && id == ((OrderToReceiptAction) o).id);
    }

    @Override
    public int hashCode() {
        // Uses the same folding as Long.hashCode: for id 4294967301 (high word 1, low word 5) the
        // result is 5 ^ 1 = 4.
        return (int)(id ^ id >>> 32);
    }

    public OrderToReceiptAction(long i) {
        id = i;
    }
}
