package app.giftcard;

import navigation.SpanClickListener;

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
        SpanClickListener builder = (SpanClickListener) o;
        Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
        // inclusive makes the popUpTo destination itself pop as well, not only the entries above
        // it.
        builder.inclusive = true;
        return Unit.INSTANCE;
    }

}
