/*
 * Stores the selected string as the horizontal trade view model's depthIntervalLabel and returns
 * Unit.
 */
package trade;

import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HorizontalSelectionHandler extends Lambda implements Function1 {
    public final HorizontalTradeFragment this$0;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        String str = (String) o;
        // A null argument fails this Kotlin parameter check before the view model is touched.
        Intrinsics.checkNotNullParameter(str, "it");
        HorizontalTradeFragment horizontalTradeFragment = this.this$0;
        horizontalTradeFragment.getViewModel().depthIntervalLabel.setValue(str);
        return Unit.INSTANCE;
    }

    public HorizontalSelectionHandler(HorizontalTradeFragment horizontalTradeFragment) {
        super(1);
        this.this$0 = horizontalTradeFragment;
    }
}
