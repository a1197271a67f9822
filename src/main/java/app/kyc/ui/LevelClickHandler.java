package app.kyc.ui;

import aw.Lambda;

import nv.Pair;
import nv.Unit;

import py.Intrinsics;

import zv.Function1;

public final class LevelClickHandler extends Lambda implements Function1 {
    public final LevelAdapter adapter;

    public LevelClickHandler(LevelAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object argument) {
        // A null pair throws here. Otherwise the pair goes unchanged to the adapter's
        // levelClickAction.
        Pair pair = (Pair) argument;
        Intrinsics.checkNotNullParameter(pair, "it");
        this.adapter.levelClickAction.invoke(pair);
        return Unit.INSTANCE;
    }
}
