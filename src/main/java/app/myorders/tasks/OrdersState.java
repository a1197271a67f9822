/*
 * Models the orders screen's states: a shared Loading instance, a shared Empty instance, and
 * Loaded, which carries a list of orders and compares by value.
 */
package app.myorders.tasks;

import io.nordadex.stadroid.data.websocket.model.Orders;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public abstract class OrdersState {

    public static final class Loading extends OrdersState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Loaded extends OrdersState {
        public final List<Orders> orders;

        /**
         * The no-argument constructor always starts with the empty list, so every Loaded built
         * here equals every other one.
         */
        public Loaded() {
            this.orders = EmptyList.INSTANCE;
        }

        @Override
        public final String toString() {
            // The text reads "Result(data=...)" rather than the class name.
            return "Result(data=" + this.orders + ')';
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loaded)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.orders, (Object) ((Loaded) obj).orders)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            List<Orders> list = this.orders;
            // A null list hashes to 0, consistent with equals, where Intrinsics.areEqual treats
            // two null lists as equal.
            return list == null ? 0 : list.hashCode();
        }
    }

    public static final class Empty extends OrdersState {
        public static final Empty INSTANCE = new Empty();
    }
}
