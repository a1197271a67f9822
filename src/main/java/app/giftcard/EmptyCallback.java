/*
 * Function with no arguments that only returns Unit; the shared INSTANCE avoids creating new
 * objects.
 */
package app.giftcard;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmptyCallback extends Lambda implements Function0 {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

}
