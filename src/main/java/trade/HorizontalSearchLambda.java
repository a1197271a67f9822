/*
 * A Kotlin one-argument callback that copies each search text it receives into the horizontal
 * trade fragment's searchQuery LiveData and returns Unit.
 */
package trade;

import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HorizontalSearchLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final HorizontalTradeFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null text fails this check before searchQuery is touched.
        Intrinsics.checkNotNullParameter(str, "it");
        HorizontalTradeFragment horizontalTradeFragment = this.fragment;
        horizontalTradeFragment.getViewModel().searchQuery.setValue(str);
        return Unit.INSTANCE;
    }

    public HorizontalSearchLambda(HorizontalTradeFragment horizontalTradeFragment) {
        super(1);
        this.fragment = horizontalTradeFragment;
    }
}
