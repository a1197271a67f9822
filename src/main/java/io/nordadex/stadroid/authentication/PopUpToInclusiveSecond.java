/*
 * Function1 singleton that casts its argument to PopUpToBuilder, rejects null, marks the pop-up-to
 * destination as inclusive so it is removed too, and returns Unit.
 */
package io.nordadex.stadroid.authentication;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class PopUpToInclusiveSecond extends Lambda implements Function1 {
    /**
     * It holds no state, so this one instance is reused.
     */
    public static final PopUpToInclusiveSecond INSTANCE = new PopUpToInclusiveSecond();

    public PopUpToInclusiveSecond() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        PopUpToBuilder popUpTo = (PopUpToBuilder) obj;
        Intrinsics.checkNotNullParameter(popUpTo, "$this$popUpTo");
        popUpTo.setInclusive(true);
        return Unit.INSTANCE;
    }
}
