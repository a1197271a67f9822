/*
 * Focus listener shared by two unrelated fields, with classId deciding what target is. With 0,
 * target is a HorizontalTradeFragment: the view model's price-idle flag follows focus, and when
 * focus is lost a positive buy price is rewritten through floorToStep with the market's price
 * step. With any other value, target is a BottomSheetBehavior whose state follows focus.
 */
package trade;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;

public final class BuyPriceOrSheetFocusListener implements View.OnFocusChangeListener {
    /**
     * Chooses the branch in onFocusChange; only 0 is special, and every other value takes the
     * bottom sheet branch.
     */
    public final int classId;
    /**
     * Cast on each focus change to the type that the classId branch expects; a mismatch throws a
     * ClassCastException.
     */
    public final Object target;

    public BuyPriceOrSheetFocusListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.classId) {
            case 0: {
                HorizontalTradeFragment horizontalFragment = (HorizontalTradeFragment) this.target;
                // Idle is the inverse of focus, so it is true while the price field is not being
                // edited.
                horizontalFragment.getViewModel().priceInputIdle.setValue(!hasFocus);
                // Snap the buy price to the market's price step once the field loses focus
                if (!hasFocus && horizontalFragment.getViewModel().buyOrderPrice.getValue() != null) {
                    Object value = horizontalFragment.getViewModel().buyOrderPrice.getValue();
                    // Zero or negative prices are left as typed.
                    if (((BigDecimal) value).compareTo(BigDecimal.ZERO) > 0) {
                        Market market = (Market) horizontalFragment.getViewModel().market.getValue();
                        BigDecimal priceStep;
                        // Falls back to the fragment's defaultPriceStep when no market is loaded
                        // yet or the market has no price step.
                        if (market == null || (priceStep = market.getPriceStep()) == null) {
                            priceStep = horizontalFragment.defaultPriceStep;
                        }
                        MutableLiveData<BigDecimal> buyOrderPrice = horizontalFragment.getViewModel().buyOrderPrice;
                        BigDecimal currentPrice = horizontalFragment.getViewModel().buyOrderPrice.getValue();
                        // The value was checked non-null above, so the zero default only guards
                        // this second read.
                        if (currentPrice == null) {
                            currentPrice = BigDecimal.ZERO;
                        }
                        buyOrderPrice.setValue(TradeUtilsKt.floorToStep(currentPrice, priceStep));
                    }
                }
                return;
            }
            default: {
                // Any classId other than 0 requires target to be a BottomSheetBehavior.
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
                CryptocurrencyFilterFragment.Companion companion = CryptocurrencyFilterFragment.Companion;
                // Expanded while the field has focus, collapsed otherwise
                if (hasFocus) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return;
            }
        }
    }
}
