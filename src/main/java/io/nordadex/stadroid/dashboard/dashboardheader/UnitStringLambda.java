/*
 * Holds a Kotlin one-argument function as a single shared instance; it requires a non-null String
 * and always returns Unit.
 */
package io.nordadex.stadroid.dashboard.dashboardheader;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class UnitStringLambda extends Lambda implements Function1 {
    /**
     * Assigned once in the static initialiser, so every use shares this instance.
     */
    public static final UnitStringLambda INSTANCE;

    static {
        UnitStringLambda obj = new UnitStringLambda();
        INSTANCE = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException for a non-String argument and NullPointerException for null.
        Intrinsics.checkNotNullParameter((String) obj, "it");
        return Unit.INSTANCE;
    }

    // Single-argument function.
    public UnitStringLambda() {
        super(1);
    }
}
