/*
 * Three-way result type: Success carries a value, while Empty and Loading carry nothing. Each of
 * Empty and Loading keeps a shared static instance, and callers tell the cases apart by subclass.
 */
package app.myorders.tasks;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {
    public final static class Success<T> extends Result<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Success(value=");
            builder.append(this.value);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, ((Success) obj).value)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is taken straight from the value, so Successes that are equal also hash
            // alike.
            return this.value.hashCode();
        }
    }

    /**
     * Empty and Loading add no fields or equals: test them with instanceof (Kotlin callers make a
     * fresh one of the list's type).
     */
    public final static class Empty<T> extends Result<T> {
        public final static Empty instance = new Empty();
    }

    public final static class Loading<T> extends Result<T> {
        public final static Loading instance = new Loading();
    }
}
