/*
 * Holds the navigation arguments for the orders screen: a required tab index string and a flag for
 * showing the cancel-all option. fromBundle reads them with validation, and equals, hashCode and
 * toString make instances compare and print by value.
 */
package app.myorders.tasks;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class MyOrdersFragmentArgs implements NavArgs {
    public final boolean showCancelAllOrders;
    public final String tabIndex;

    public MyOrdersFragmentArgs(String tabIndex, boolean showCancelAllOrders) {
        this.tabIndex = tabIndex;
        this.showCancelAllOrders = showCancelAllOrders;
    }

    public static final MyOrdersFragmentArgs fromBundle(Bundle bundle) {
        // Points the bundle at this class's class loader before any value is read from it.
        bundle.setClassLoader(MyOrdersFragmentArgs.class.getClassLoader());
        // showCancelAllOrders defaults to true when the bundle lacks that key. A missing or null
        // tabIndex instead throws IllegalArgumentException.
        boolean showCancelAllOrders = true;
        if (bundle.containsKey("tabIndex")) {
            String tabIndex = bundle.getString("tabIndex");
            if (tabIndex != null) {
                if (bundle.containsKey("showCancelAllOrders")) {
                    showCancelAllOrders = bundle.getBoolean("showCancelAllOrders");
                }
                return new MyOrdersFragmentArgs(tabIndex, showCancelAllOrders);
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
        // Adds 1 for true or 0 for false to 31 times the tabIndex hash. For tabIndex "0" (hash 48)
        // and true, this gives 48*31+1 = 1489. tabIndex must be non-null here, which fromBundle
        // ensures.
        int hashCode = this.tabIndex.hashCode() * 31;
        boolean showCancelAll = this.showCancelAllOrders;
        if (showCancelAll) {
            showCancelAll = true;
        }
        return hashCode + (showCancelAll ? 1 : 0);
    }
}
