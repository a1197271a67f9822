/*
 * Configuration block for a navigation popUpTo call that makes the pop inclusive. One shared
 * instance serves every call.
 */
package app.giftcard;


import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PopUpToBuilder extends Lambda implements Function1 {

    public static final PopUpToBuilder instance = new PopUpToBuilder();

    public PopUpToBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be the navigation library's PopUpToBuilder, otherwise this cast
        // throws.
        androidx.navigation.PopUpToBuilder builder = (androidx.navigation.PopUpToBuilder) o;
        Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
        builder.setInclusive(true);
        return Unit.INSTANCE;
    }

}
