package trade;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;

/**
 * Maps a picked order-type label back to its OrderType by comparing localized titles.
 */
public final class OrderTypeSelectLambda extends aw.k_2 implements zv.l_2 {

    public final HorizontalTradeFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        OrderType orderType;
        String str = (String) obj;
        py.b0_2.h(str, "selectedValue");
        HorizontalTradeFragment horizontalTradeFragment = this.fragment;
        int index = HorizontalTradeFragment.DEFAULT_INDEX;
        androidx.lifecycle.l0_2<OrderType> orderTypeLiveData = horizontalTradeFragment.getViewModel().orderType;
        OrderType[] values = OrderType.values();
        Fragment hostFragment = this.fragment;
        int length = values.length;
        int i = 0;
        // Find the order type whose localized title matches the selection
        while (true) {
            if (i >= length) {
                // When no title matches, null is written to the order type.
                orderType = null;
                break;
            }
            orderType = values[i];
            // requireContext throws while the fragment is detached, so this must only run while it
            // is attached.
            Context requireContext = hostFragment.requireContext();
            py.b0_2.g(requireContext, "requireContext()");
            if (py.b0_2.b(orderType.getLocalizedTitle(requireContext), str)) {
                // If two types share a title, the first in declaration order wins.
                break;
            }
            i++;
        }
        orderTypeLiveData.setValue(orderType);
        return nv.m_2.a;
    }

    public OrderTypeSelectLambda(HorizontalTradeFragment horizontalTradeFragment) {
        super(1);
        this.fragment = horizontalTradeFragment;
    }
}
