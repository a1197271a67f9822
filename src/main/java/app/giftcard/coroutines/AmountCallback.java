/*
 * Kotlin one-argument lambda that takes a String from its caller and passes it to the held
 * EnterCardValueStepFragment's openSwap, returning Unit.
 */
package app.giftcard.coroutines;

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AmountCallback extends Lambda implements Function1 {
    public final EnterCardValueStepFragment fragment;

    public AmountCallback(EnterCardValueStepFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        EnterCardValueStepFragment fragment = this.fragment;
        int initialValue = EnterCardValueStepFragment.INITIAL_VALUE;
        // The argument is cast to String without a null check, so an input of any other type
        // throws ClassCastException here.
        fragment.openSwap(it);
        return Unit.INSTANCE;
    }
}
