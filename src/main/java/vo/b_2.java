/*
 * Immutable triple with value equality. Two instances are equal when their values are equal (two
 * nulls match), their times are equal and their units are equal.
 */
package vo;

import androidx.activity.u_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a value together with a time and its unit.
 */
public final class b_2<T> {
    public final T a;
    public final long b;
    public final TimeUnit c;

    public b_2(T a, long b, TimeUnit c) {
        this.a = a;
        this.b = b;
        // A null unit throws NullPointerException with the message "unit is null"; the value may
        // be null.
        Objects.requireNonNull(c, "unit is null");
        this.c = c;
    }

    @Override
    public final boolean equals(Object o) {
        boolean isSameType = o instanceof b_2;
        boolean result = false;
        if (isSameType) {
            b_2 other = (b_2) o;
            if (Intrinsics.areEqual(a, other.a) && b == other.b && Intrinsics.areEqual(c, other.c)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        T a = this.a;
        // A null value contributes 0 here, which fits equals treating two null values as equal.
        int i = (a != null ? a.hashCode() : 0) * 31;
        long time = b;
        return c.hashCode() + (i + (int) (time ^ time >>> 31)) * 31;
    }

    @Override
    public final String toString() {
        return u_2.d(new StringBuilder("Timed[time=").append(b).append(", unit=").append(c).append(", value="), a, "]");
    }
}
