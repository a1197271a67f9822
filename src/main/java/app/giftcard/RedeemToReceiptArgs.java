/*
 * Navigation directions from the redeem gift card screen to its receipt screen, carrying the gift
 * card id and symbol as arguments. Two instances are equal, and hash alike, when their id and
 * symbol match.
 */
package app.giftcard;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;


final public class RedeemToReceiptArgs implements NavDirections {

    final public long giftCardId;

    final public String symbol;

    final public int actionId;

    public RedeemToReceiptArgs(long id, String symbol) {
        this.giftCardId = id;
        this.symbol = symbol;
        // Always the same action, so actionId never varies between instances.
        this.actionId = R.id.action_redeemGiftCardFragment_to_redeemedGiftCardReceiptFragment;
    }

    /** Returns the action id. */
    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();

        // The receipt destination has to read the keys "id" and "symbol" for these values to
        // arrive.
        bundle.putLong("id", giftCardId);
        bundle.putString("symbol", symbol);

        return bundle;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionRedeemGiftCardFragmentToRedeemedGiftCardReceiptFragment(id=")
                .append(giftCardId).append(", symbol=");
        return sb.append(symbol).append(')').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RedeemToReceiptArgs))
            return false;
        if (giftCardId != ((RedeemToReceiptArgs) o).giftCardId)
            return false;
        // Intrinsics.areEqual treats two null symbols as equal.
        if (!Intrinsics.areEqual(symbol, ((RedeemToReceiptArgs) o).symbol))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the long id into an int the same way Long.hashCode does, multiplies by 31 and adds
        // the symbol's hash, or 0 when the symbol is null.
        return (((int) (giftCardId ^ (giftCardId >>> 32))) * 31) + (symbol != null ? symbol.hashCode() : 0);
    }

}
