package app.io.walk;

import aw.Lambda;

import java.util.ArrayList;

import nv.Unit;

import py.Intrinsics;

import zv.Function1;

/**
 * Appends every string it receives to the shared list; a non-String argument fails the cast.
 */
public final class CollectIntoList extends Lambda implements Function1 {

    public final ArrayList<String> $result;

    public CollectIntoList(ArrayList<String> arrayList) {
        super(1);
        this.$result = arrayList;
    }

    @Override // zv.Function1
    public final Object invoke(Object o) {
        String str = (String) o;
        Intrinsics.h(str, "it");
        this.$result.add(str);
        return Unit.INSTANCE;
    }
}
