/*
 * Navigation directions from the pay info screen to the receipt screen through the deposit action,
 * carrying one transaction id as the long argument "transactionId". Two instances are equal
 * exactly when their ids match, and the hash is derived from that id alone.
 */
package wallet.fiat.coroutines;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

public final class FiatPayInfoToDepositReceiptAction implements NavDirections {
    public final long transactionId;

    public FiatPayInfoToDepositReceiptAction(long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FiatPayInfoToDepositReceiptAction)) {
            return false;
        }
        FiatPayInfoToDepositReceiptAction other = (FiatPayInfoToDepositReceiptAction) obj;
        return this.transactionId == other.transactionId;
    }

    @Override
    public final int getActionId() {
        return R.id.action_fiatPayInfoFragment_to_fiatPayReceiptFragment_from_deposit;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each call returns a new bundle, so changing a returned bundle does not alter this
        // action.
        bundle.putLong("transactionId", this.transactionId);
        return bundle;
    }

    @Override
    public final int hashCode() {
        long value = this.transactionId;
        // Folds the 64-bit id into an int the way Long.hashCode does; for id 4294967297 (2^32+1)
        // the high word 1 XOR the low word 1 gives 0.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionFiatPayInfoFragmentToFiatPayReceiptFragmentFromDeposit(transactionId=");
        sb.append(this.transactionId);
        sb.append(')');
        return sb.toString();
    }
}
