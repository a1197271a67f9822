/*
 * Maps the text picked in the order type selector back to an OrderType and stores it in the
 * fragment's orderType LiveData. The match compares each enum value's localized title with the
 * picked text, so the picked text has to equal one of those titles exactly.
 */
package trade;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeSelectLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final HorizontalTradeFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        OrderType orderType;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "selectedValue");
        HorizontalTradeFragment horizontalTradeFragment = this.fragment;
        androidx.lifecycle.MutableLiveData<OrderType> orderTypeLiveData = horizontalTradeFragment.getViewModel().orderType;
        OrderType[] values = OrderType.values();
        Fragment hostFragment = this.fragment;
        int length = values.length;
        int i = 0;
        // Find the order type whose localized title matches the selection
        while (true) {
            // If the loop reaches the end without a match, orderType stays null, and null is then
            // written to the LiveData.
            if (i >= length) {
                orderType = null;
                break;
            }
            orderType = values[i];
            // requireContext throws if the fragment is not attached; it is called once for each
            // candidate, in declaration order.
            Context requireContext = hostFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The first value whose title equals the text wins.
            if (Intrinsics.areEqual(orderType.getLocalizedTitle(requireContext), str)) {
                break;
            }
            i++;
        }
        orderTypeLiveData.setValue(orderType);
        return Unit.INSTANCE;
    }

    public OrderTypeSelectLambda(HorizontalTradeFragment horizontalTradeFragment) {
        super(1);
        this.fragment = horizontalTradeFragment;
    }
}
