package app.myorders.tasks;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments: tabIndex is required and non-null, and showCancelAllOrders defaults to
 * true when it is absent.
 */
public final class MyOrdersFragmentArgs implements NavArgs {
    public final boolean showCancelAllOrders;
    public final String tabIndex;

    public MyOrdersFragmentArgs(String str, boolean z) {
        this.tabIndex = str;
        this.showCancelAllOrders = z;
    }

    /**
     * Throws IllegalArgumentException if tabIndex is missing or null; showCancelAllOrders is read
     * only once tabIndex is valid.
     */
    public static final MyOrdersFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(MyOrdersFragmentArgs.class.getClassLoader());
        boolean z = true;
        if (bundle.containsKey("tabIndex")) {
            String string = bundle.getString("tabIndex");
            if (string != null) {
                if (bundle.containsKey("showCancelAllOrders")) {
                    z = bundle.getBoolean("showCancelAllOrders");
                }
                return new MyOrdersFragmentArgs(string, z);
            }
            throw new IllegalArgumentException("Argument \"tabIndex\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"tabIndex\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final String toString() {
        return "MyOrdersFragmentArgs(tabIndex=" + this.tabIndex + ", showCancelAllOrders=" + this.showCancelAllOrders + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyOrdersFragmentArgs)) {
            return false;
        }
        MyOrdersFragmentArgs myOrdersFragmentArgs = (MyOrdersFragmentArgs) obj;
        if (!Intrinsics.areEqual((Object) this.tabIndex, (Object) myOrdersFragmentArgs.tabIndex) || this.showCancelAllOrders != myOrdersFragmentArgs.showCancelAllOrders) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The tabIndex hash is multiplied by 31, then 1 is added for true or 0 for false; e.g. "a"
        // with true gives 97*31+1 = 3008.
        int hashCode = this.tabIndex.hashCode() * 31;
        boolean z = this.showCancelAllOrders;
        if (z) {
            z = true;
        }
        return hashCode + (z ? 1 : 0);
    }
}
