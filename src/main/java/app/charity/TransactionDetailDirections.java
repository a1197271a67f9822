/*
 * Navigation action from the charity fragment to the transaction detail fragment. It carries a
 * transaction id, a currency symbol, a full-data flag and an optional DonationResponse, with type
 * fixed to donate. getArguments packs these into a Bundle under the keys symbol, id, type,
 * hasFullData and donate. equals, hashCode and toString all cover the same five values.
 */
package app.charity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.exbito.app.R;

import io.nordadex.stadroid.more.charity.data.model.DonationResponse;

import java.io.Serializable;
import java.util.Objects;

public final class TransactionDetailDirections implements NavDirections {
    public final int actionId;
    public final DonationResponse donate;
    public final boolean hasFullData;
    public final long id;
    public final String symbol;
    public final String type;

    public TransactionDetailDirections(long id, String symbol, boolean hasFullData, DonationResponse donationResponse) {
        this.id = id;
        // Type is not a parameter; every instance carries donate.
        this.type = "donate";
        this.symbol = symbol;
        this.hasFullData = hasFullData;
        this.donate = donationResponse;
        // The action id is fixed too, so getActionId always returns this one action.
        this.actionId = R.id.action_charityFragment_to_transactionDetailFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("symbol", this.symbol);
        bundle.putLong("id", this.id);
        bundle.putString("type", this.type);
        bundle.putBoolean("hasFullData", this.hasFullData);
        // The response is stored as Parcelable if its class implements Parcelable, otherwise as
        // Serializable; if it implements neither, the donate key is left out. A null donate is
        // still put under the key by whichever branch runs.
        if (Parcelable.class.isAssignableFrom(DonationResponse.class)) {
            bundle.putParcelable("donate", this.donate);
        } else if (Serializable.class.isAssignableFrom(DonationResponse.class)) {
            bundle.putSerializable("donate", (Serializable) (Object) this.donate);
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // The long id is folded to an int by XOR-ing its high and low halves, then multiplied by
        // 31 and the type's hash added. Example: id 7 gives 7, and id 2^32+1 gives 0.
        int typeHash = (((((int) (id ^ (id >>> 32))) * 31) + 0) + this.type.hashCode()) * 31;
        String symbol = this.symbol;
        int hashCode = (typeHash + (symbol == null ? 0 : symbol.hashCode())) * 31;
        // A boolean contributes 1 when true, 0 when false
        int fullDataHash = this.hasFullData ? 1 : 0;
        // Example: with symbol and donate null and hasFullData true, those steps add 0, 1 and 0
        // between the multiplications by 31, so equal fields always give equal hashes, consistent
        // with equals.
        int result = (hashCode + (fullDataHash != 0 ? 1 : fullDataHash)) * 31;
        DonationResponse donationResponse = this.donate;
        return result + (donationResponse != null ? donationResponse.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActionCharityFragmentToTransactionDetailFragment(id=");
        builder.append(this.id);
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionDetailDirections)) {
            return false;
        }
        TransactionDetailDirections transactionDetailDirections = (TransactionDetailDirections) obj;
        if (this.id != transactionDetailDirections.id) {
            return false;
        }
        if (!Objects.equals(this.type, transactionDetailDirections.type)) {
            return false;
        }
        if (!Objects.equals(this.symbol, transactionDetailDirections.symbol)) {
            return false;
        }
        if (this.hasFullData != transactionDetailDirections.hasFullData) {
            return false;
        }
        return Objects.equals(this.donate, transactionDetailDirections.donate);
    }
}
