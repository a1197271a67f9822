/*
 * Holds the arguments of the balance detail screen: one symbol string that must be present and
 * non-null. fromBundle rebuilds an instance from the screen's argument bundle and rejects a
 * missing or null symbol with IllegalArgumentException. Equality and hashing use only the symbol.
 */
package app.balance;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceDetailFragmentArgs implements NavArgs {
    public final String symbol;

    public BalanceDetailFragmentArgs(String symbol) {
        this.symbol = symbol;
    }

    public static final BalanceDetailFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader first lets the bundle unparcel its contents with this app's
        // classes before any key is read.
        bundle.setClassLoader(BalanceDetailFragmentArgs.class.getClassLoader());
        String symbol;
        // A key that is present with a null value and a key that is absent are handled apart: the
        // first fails as a null value, the second as a missing argument with no default.
        if (bundle.containsKey("symbol")) {
            symbol = bundle.getString("symbol");
            if (symbol == null) {
                throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"symbol\" is missing and does not have an android:defaultValue");
        }

        // Reaching this point guarantees a non-null symbol.
        return new BalanceDetailFragmentArgs(symbol);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("BalanceDetailFragmentArgs(symbol=");
        result.append(this.symbol);
        result.append(')');
        return result.toString();
    }

    @Override
    public int hashCode() {
        String value = this.symbol;
        int hash = value.hashCode();
        return  hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if(!(other instanceof BalanceDetailFragmentArgs)) {
            return false;
        }
        BalanceDetailFragmentArgs that = (BalanceDetailFragmentArgs) other;
        if (!Intrinsics.areEqual(this.symbol, that.symbol))
            return false;
        return true;
    }
}
