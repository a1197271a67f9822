package trade;

import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;

/**
 * Search callback for the horizontal trade screen; every string it receives, empty included, goes
 * to searchQuery unchanged.
 */
public final class HorizontalSearchLambda extends aw.k_2 implements zv.l_2 {

    public final HorizontalTradeFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        py.b0_2.h(str, "it");
        HorizontalTradeFragment horizontalTradeFragment = this.fragment;
        int i = HorizontalTradeFragment.DEFAULT_INDEX;
        horizontalTradeFragment.getViewModel().searchQuery.setValue(str);
        return nv.m_2.a;
    }

    public HorizontalSearchLambda(HorizontalTradeFragment horizontalTradeFragment) {
        super(1);
        this.fragment = horizontalTradeFragment;
    }
}
