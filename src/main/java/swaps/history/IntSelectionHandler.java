/*
 * One-argument function holding a history fragment; it turns the given number into an int and
 * passes it to FragmentKt.backPress for that fragment, returning Unit.
 */
package swaps.history;

import app.ext.FragmentKt;
import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntSelectionHandler extends Lambda implements Function1 {
    public final SwapsHistoryFragment fragment;

    public IntSelectionHandler(SwapsHistoryFragment swapsHistoryFragment) {
        super(1);
        this.fragment = swapsHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any boxed Number is accepted; intValue truncates a Long or Double.
        int intValue = ((Number) obj).intValue();
        FragmentKt.backPress(this.fragment, intValue);
        return Unit.INSTANCE;
    }
}
