/*
 * Forwards a level card's Pair argument to the owning LevelAdapter's levelClickAction and returns
 * Unit. An argument that is not a Pair fails the cast, and a null one fails the check.
 */
package app.kyc.ui;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class LevelClickHandler extends Lambda implements Function1 {
    public final LevelAdapter adapter;

    public LevelClickHandler(LevelAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object argument) {
        Pair pair = (Pair) argument;
        Intrinsics.checkNotNullParameter(pair, "it");
        this.adapter.levelClickAction.invoke(pair);
        return Unit.INSTANCE;
    }
}
