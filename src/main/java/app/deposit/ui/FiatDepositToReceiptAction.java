/*
 * A NavDirections value carrying a single transaction id. getArguments puts the id under the key
 * transactionId, and getActionId names the receipt action. equals and hashCode treat two actions
 * with the same id as equal.
 */
package app.deposit.ui;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

// Navigation action from the fiat deposit screen to the fiat pay receipt screen
public final class FiatDepositToReceiptAction implements NavDirections {
    public final long transactionId;

    public FiatDepositToReceiptAction(long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("transactionId", this.transactionId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_fiatDepositFragment_to_fiatPayReceiptFragment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FiatDepositToReceiptAction)) {
            return false;
        }
        FiatDepositToReceiptAction actionClass = (FiatDepositToReceiptAction) other;
        // Only the id is compared, since the action id is the same constant for every instance.
        return this.transactionId == actionClass.transactionId;
    }

    @Override
    public final int hashCode() {
        long j = this.transactionId;
        // Folds the 64-bit id into an int the same way Long.hashCode does. For id 4294967301
        // (2^32+5), 4294967301 ^ 1 = 4294967300, and the cast to int gives 4.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionFiatDepositFragmentToFiatPayReceiptFragment(transactionId=")
                .append(this.transactionId).append(')').toString();
    }
}
