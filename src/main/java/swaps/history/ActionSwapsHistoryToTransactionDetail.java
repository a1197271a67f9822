/*
 * Navigation directions from the swaps-history screen to the transaction-detail destination,
 * carrying one transaction's arguments. The navigation component calls getActionId to choose the
 * action and getArguments to build the destination's Bundle. equals, hashCode and toString cover
 * all five argument fields but not actionId, which is the same constant for every instance.
 */
package swaps.history;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.exbito.app.R;

import io.nordadex.stadroid.more.charity.data.model.DonationResponse;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionSwapsHistoryToTransactionDetail implements NavDirections {
    public final int actionId;
    public final DonationResponse donate;
    public final boolean hasFullData;
    public final String symbol;
    public final long transactionId;
    public final String type;

    public ActionSwapsHistoryToTransactionDetail(long id, String symbol, boolean hasFullData, DonationResponse donate) {
        this.transactionId = id;
        // Type is fixed to "swap" for every instance, so it is never null; hashCode calls
        // type.hashCode() without a null check.
        this.type = "swap";
        this.symbol = symbol;
        this.hasFullData = hasFullData;
        this.donate = donate;
        this.actionId = R.id.action_swapsHistoryFragment_to_transactionDetailFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("symbol", this.symbol);
        bundle.putLong("id", this.transactionId);
        bundle.putString("type", this.type);
        bundle.putBoolean("hasFullData", this.hasFullData);
        // The check is made on the DonationResponse class, not on the value, so the same branch
        // runs every time. A null donate is still stored under its key. If the class is neither
        // Parcelable nor Serializable, no donate entry is written.
        if (Parcelable.class.isAssignableFrom(DonationResponse.class)) {
            bundle.putParcelable("donate", this.donate);
        } else if (Serializable.class.isAssignableFrom(DonationResponse.class)) {
            bundle.putSerializable("donate", (Serializable) (Object) this.donate);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionSwapsHistoryToTransactionDetail)) {
            return false;
        }
        ActionSwapsHistoryToTransactionDetail actionSwapsHistoryToTransactionDetail = (ActionSwapsHistoryToTransactionDetail) obj;
        if (this.transactionId != actionSwapsHistoryToTransactionDetail.transactionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, actionSwapsHistoryToTransactionDetail.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, actionSwapsHistoryToTransactionDetail.symbol)) {
            return false;
        }
        if (this.hasFullData != actionSwapsHistoryToTransactionDetail.hasFullData) {
            return false;
        }
        if (!Intrinsics.areEqual(this.donate, actionSwapsHistoryToTransactionDetail.donate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.transactionId;
        // Combines fields with the usual 31 multiplier, starting from the long folded to an int by
        // XORing its two halves. For example, id 4294967297 (2^32 + 1) folds to (2^32 + 1) ^ 1,
        // whose low 32 bits are 0.
        int typeHash = (((int) (id ^ (id >>> 32))) * 31 + this.type.hashCode()) * 31;
        String symbol = this.symbol;
        int hashCode = (typeHash + (symbol == null ? 0 : symbol.hashCode())) * 31;
        // The flag adds 1 when true and 0 when false, and a null symbol or donate adds 0, so
        // hashCode agrees with the null-tolerant equals.
        int i = this.hasFullData ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        int result = (hashCode + i) * 31;
        DonationResponse donationResponse = this.donate;
        return result + (donationResponse != null ? donationResponse.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionSwapsHistoryFragmentToTransactionDetailFragment(id=");
        builder.append(this.transactionId);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", symbol=");
        builder.append(this.symbol);
        builder.append(", hasFullData=");
        builder.append(this.hasFullData);
        builder.append(", donate=");
        builder.append(this.donate);
        builder.append(')');
        return builder.toString();
    }
}
