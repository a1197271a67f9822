/*
 * Passes a row's tap on to the adapter's callback: invoke unboxes the position, forwards it to
 * FaqAdapter.clickAction and returns Unit.
 */
package app.kyc.ui;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FaqClickHandler extends Lambda implements Function1 {
    public final FaqAdapter adapter;

    public FaqClickHandler(FaqAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object argument) {
        // An argument that is not a Number fails this cast with ClassCastException.
        int position = ((Number) argument).intValue();
        this.adapter.clickAction.invoke(position);
        return Unit.INSTANCE;
    }
}
