/*
 * Turns a list of fiat-value pairs into at most three balance overviews ordered by
 * AmountComparator, and also holds string-concatenation and state-view helpers. The Function
 * instance is stateless and shared through one static field.
 */
package androidx.activity;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import collections.CollectionUtils;
import text.StringUtils;

import androidx.arch.core.util.Function;

import ui.loading.LoadingStateAttacher;

import app.observers2.AmountComparator;

public final class u_2 implements Function {
    /**
     * Single shared instance; apply() keeps no state, so reuse across calls is fine.
     */
    public static final u_2 d = new u_2();

    // Keeps the first three sorted entries and maps each to its balance overview.
    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        // Throws with a message naming "fiatValue" when the incoming list is null.
        Intrinsics.checkNotNullExpressionValue(list, "fiatValue");
        // Sorting happens before the cut, so the three kept entries are the first three in
        // AmountComparator order.
        Iterable take = StringUtils.take(StringUtils.sortedWith(list, new AmountComparator<>()), 3);
        // Capacity comes from CollectionUtils.sizeOrDefault on the taken entries, with 10 passed
        // as the default.
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(take, 10));
        Iterator it = take.iterator();
        // Returns the list once the iterator runs out, so an empty input yields an empty list.
        while (true) {
            if (!it.hasNext()) {
                return arrayList;
            }
            // Each element must be a Pair whose second value is a BalanceOverview. Anything else
            // throws ClassCastException.
            arrayList.add((BalanceOverview) ((kotlin.Pair) it.next()).getSecond());
        }
    }

    /**
     * Example: a("n=", 3, "!") returns "n=3!".
     */
    public static String a(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String b(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String c(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Appends to the caller's builder, so its earlier contents stay in the returned text and the
     * builder itself is changed.
     */
    public static String d(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String e(StringBuilder builder, String s1, String s2, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder.toString();
    }

    public static String f(StringBuilder builder, List list, char suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Only component is null-checked; the new state is set on stateView, a separate argument,
     * wrapped in a LoadingStateAttacher built from state.
     */
    public static void g(StateViewComponent component, String paramName, int state, StateViewComponent stateView) {
        Intrinsics.checkNotNullExpressionValue(component, paramName);
        StateViewComponent.setState(stateView, new LoadingStateAttacher(state));
    }
}
