/*
 * Stores the option picked in the vertical trade screen as the view model's displayOption,
 * unchanged.
 */
package trade;

import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VerticalTradeFieldSetter extends Lambda implements Function1 {
    public final VerticalTradeFragment $fragment;

    public VerticalTradeFieldSetter(VerticalTradeFragment verticalTradeFragment) {
        super(1);
        this.$fragment = verticalTradeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a String fails this cast with a ClassCastException.
        String str = (String) obj;
        this.$fragment.getViewModel().displayOption.setValue(str);
        return Unit.INSTANCE;
    }
}
