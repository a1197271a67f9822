/*
 * Holds the deposit screen's single navigation argument, symbol, and rebuilds it from a Bundle;
 * equality, hash and string form all derive from that one string.
 */
package deposit;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class DepositFragmentArgs implements androidx.navigation.NavArgs {
    public final String symbol;

    public DepositFragmentArgs(String symbol) {
        this.symbol = symbol;
    }

    /**
     * The bundle must hold a non-null "symbol" string. A missing key and a stored null each raise
     * IllegalArgumentException, with different messages. The class loader is set before the bundle
     * is read.
     */
    public static final DepositFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(DepositFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("symbol")) {
            String string = bundle.getString("symbol");
            if (string != null) {
                return new DepositFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"symbol\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepositFragmentArgs) || !Intrinsics.areEqual(this.symbol, ((DepositFragmentArgs) obj).symbol)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes symbol directly; fromBundle never builds an instance with a null symbol.
        return this.symbol.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("DepositFragmentArgs(symbol=").append(this.symbol).append(')').toString();
    }
}
