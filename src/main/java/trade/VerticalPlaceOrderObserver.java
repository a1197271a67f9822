/*
 * Observer of a currency for the vertical trade screen, bound to one order side at construction.
 * On each change it sets the amount-reset listener on the buy toggle, then checks the buy or sell
 * toggle to match the side. It sets the place-order button's text and tint for that side, and then
 * asks the fragment to refresh its suggested price, input hints and buy market flag.
 */
package trade;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import colors.ColorResources;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;
import app.ui3.CoinUtilsKt;

public final class VerticalPlaceOrderObserver implements Observer {
    public final View view;
    public final OrderSide side;
    public final VerticalTradeFragment fragment;

    public VerticalPlaceOrderObserver(View view, OrderSide side, VerticalTradeFragment fragment) {
        this.view = view;
        this.side = side;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.view;
        OrderSide side = this.side;
        VerticalTradeFragment host = this.fragment;
        Currency currency = (Currency) obj;
        // The check listener is attached before setChecked, so the toggle change below already
        // goes through it.
        String buy_label;
        ((AppCompatToggleButton) view.findViewById(R.id.buy)).setOnCheckedChangeListener(new AmountResetCheckListener(view));
        ((AppCompatToggleButton) view.findViewById(R.id.buy)).setChecked(side == OrderSide.Buy);
        ((AppCompatToggleButton) view.findViewById(R.id.sell)).setChecked(side == OrderSide.Sell);
        TextView textView = (MaterialButton) view.findViewById(R.id.place_order);
        // Logged in, the text is the side's localized title plus the coin name for the currency
        // symbol, e.g. "<buy title> <coin name>"; logged out, it asks the user to log in or
        // register.
        if (host.getViewModel().preferences.isLoggedIn()) {
            Context requireContext = host.requireContext();
            buy_label = side.getLocalizedTitle(requireContext) + " " + CoinUtilsKt.getCoinName(currency.getSymbol(), host.requireContext());
        } else {
            buy_label = host.getString(R.string.login_register);
        }
        textView.setText(buy_label);
        ((MaterialButton) view.findViewById(R.id.place_order)).setBackgroundTintList(ColorStateList.valueOf(ColorResources.getColor(host.requireContext(), side.getColor())));
        // These run after the toggles and button are updated, each working from the fragment's own
        // state.
        host.applySuggestedPrice(false);
        host.updateInputHints(view);
        host.refreshBuyMarketFlag();
    }
}
