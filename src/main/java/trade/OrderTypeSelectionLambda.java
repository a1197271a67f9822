/*
 * Maps a localized order-type title chosen in the vertical trade screen back to its OrderType and
 * stores it in the view model.
 */
package trade;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderTypeSelectionLambda extends Lambda implements Function1 {
    public final VerticalTradeFragment $fragment;

    public OrderTypeSelectionLambda(VerticalTradeFragment verticalTradeFragment) {
        super(1);
        this.$fragment = verticalTradeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        MutableLiveData<OrderType> orderTypeData = this.$fragment.getViewModel().orderType;
        VerticalTradeFragment verticalTradeFragment = this.$fragment;
        // Stays null when no title matches, and null is then stored as the order type.
        OrderType orderType = null;
        // Pick the first order type whose localized title matches the selection
        for (OrderType candidate : OrderType.values()) {
            // requireContext throws an IllegalStateException if the fragment is no longer
            // attached.
            Context requireContext = verticalTradeFragment.requireContext();
            if (Objects.equals(candidate.getLocalizedTitle(requireContext), str)) {
                orderType = candidate;
                break;
            }
        }
        orderTypeData.setValue(orderType);
        return Unit.INSTANCE;
    }
}
