/*
 * Function object that appends every String it is invoked with to a caller-supplied list and
 * returns Unit.
 */
package app.io.walk;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class CollectIntoList extends Lambda implements Function1 {

    /**
     * Shared with the caller, who reads the collected values from it after the calls.
     */
    public final ArrayList<String> $result;

    public CollectIntoList(ArrayList<String> arrayList) {
        super(1);
        this.$result = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        String str = (String) o;
        Intrinsics.checkNotNullParameter(str, "it");
        this.$result.add(str);
        return Unit.INSTANCE;
    }
}
