/*
 * Holds the one required "market" navigation argument and rebuilds it from a Bundle. A missing key
 * and a null value are rejected with different IllegalArgumentException messages. Equality,
 * hashing and toString depend only on the market string.
 */
package app.market.coroutines;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class MarketFragmentArgs implements NavArgs {

    public final String market;

    public MarketFragmentArgs(String market) {
        this.market = market;
    }

    public static final MarketFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(MarketFragmentArgs.class.getClassLoader());
        // getString alone returns null both when the key is absent and when it maps to null, so
        // containsKey is checked first to tell the two errors apart.
        if (!bundle.containsKey("market")) {
            throw new IllegalArgumentException("Required argument \"market\" is missing and does not have an android:defaultValue");
        } else {
            String marketName = bundle.getString("market");
            if (marketName != null) {
                return new MarketFragmentArgs(marketName);
            }
            throw new IllegalArgumentException("Argument \"market\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public final String toString() {
        return "MarketFragmentArgs(market=" + market + ')';
    }

    @Override
    public final int hashCode() {
        // Needs a non-null market, which fromBundle ensures; equals compares through areEqual and
        // accepts null.
        return this.market.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof MarketFragmentArgs)) {
                return false;
            }
            MarketFragmentArgs other = (MarketFragmentArgs) obj;
            if (!Intrinsics.areEqual(market, other.market)) {
                return false;
            }
        }
        return true;
    }
}
