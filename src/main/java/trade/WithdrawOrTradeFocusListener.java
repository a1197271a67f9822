/*
 * Focus listener whose classId picks the fragment type. With 0 it works on a
 * HorizontalTradeFragment: price-idle follows focus, and when focus is lost a positive sell price
 * is rewritten through floorToStep with the market's price step. With any other value it works on
 * a WithdrawAmountFragment and only marks that fragment's amount input as idle while unfocused.
 */
package trade;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;

public final class WithdrawOrTradeFocusListener implements View.OnFocusChangeListener {
    public final int classId;
    /**
     * Cast on every focus change to the class that the classId branch needs; a mismatch throws a
     * ClassCastException.
     */
    public final Fragment fragment;

    public WithdrawOrTradeFocusListener(Fragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.classId) {
            case 0: {
                HorizontalTradeFragment horizontalFragment = (HorizontalTradeFragment) this.fragment;
                horizontalFragment.getViewModel().priceInputIdle.setValue(!hasFocus);
                // Snap the sell price to the market's price step once the field loses focus
                if (!hasFocus && horizontalFragment.getViewModel().sellOrderPrice.getValue() != null) {
                    Object value = horizontalFragment.getViewModel().sellOrderPrice.getValue();
                    // Zero or negative sell prices are left as entered.
                    if (((BigDecimal) value).compareTo(BigDecimal.ZERO) > 0) {
                        Market market = (Market) horizontalFragment.getViewModel().market.getValue();
                        BigDecimal priceStep;
                        // Falls back to defaultPriceStep when the market or its price step is
                        // missing.
                        if (market == null || (priceStep = market.getPriceStep()) == null) {
                            priceStep = horizontalFragment.defaultPriceStep;
                        }
                        MutableLiveData<BigDecimal> sellOrderPrice = horizontalFragment.getViewModel().sellOrderPrice;
                        BigDecimal currentPrice = horizontalFragment.getViewModel().sellOrderPrice.getValue();
                        // The value was already checked non-null above; the zero default only
                        // covers this second read.
                        if (currentPrice == null) {
                            currentPrice = BigDecimal.ZERO;
                        }
                        sellOrderPrice.setValue(TradeUtilsKt.floorToStep(currentPrice, priceStep));
                    }
                }
                return;
            }
            default: {
                WithdrawAmountFragment withdrawFragment = (WithdrawAmountFragment) this.fragment;
                // Idle is the inverse of focus; the withdraw amount itself is not adjusted here.
                withdrawFragment.getViewModel().amountInputIdle.setValue(!hasFocus);
                return;
            }
        }
    }
}
