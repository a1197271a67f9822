/*
 * Stateless Kotlin lambda for a navigation popUpTo block: it casts its argument to PopUpToBuilder,
 * sets inclusive to true and returns Unit, so the shared INSTANCE serves every call.
 */
package io.nordadex.stadroid.authentication;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class PopUpToInclusive extends Lambda implements Function1 {
    public static final PopUpToInclusive INSTANCE = new PopUpToInclusive();

    public PopUpToInclusive() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        PopUpToBuilder popUpTo = (PopUpToBuilder) obj;
        // Throws if the receiver is null.
        Intrinsics.checkNotNullParameter(popUpTo, "$this$popUpTo");
        popUpTo.setInclusive(true);
        return Unit.INSTANCE;
    }
}
