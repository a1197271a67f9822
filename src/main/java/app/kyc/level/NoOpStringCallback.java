/*
 * Shared one-argument function over strings that only checks that its argument is non-null and
 * then returns Unit. SubmitEmailActionHandler passes it as the callback of
 * SubmitEmailBottomSheetFragment.
 */
package app.kyc.level;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class NoOpStringCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public static final NoOpStringCallback INSTANCE = new NoOpStringCallback();

    public NoOpStringCallback() {
        super(1);
    }

    @Override
    public Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
