/*
 * Handles a tap on a row of the trade screen's popup menu. Rows 0 and 1 open a deposit screen for
 * the base or quote currency by building a deep-link URI and passing it to the navigation
 * controller. The symbol decides between the fiat and the crypto deposit destination. Row 2
 * toggles the trade layout mode. The popup is dismissed after every tap except a deposit row
 * tapped while logged out.
 */
package trade;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.exbito.app.R;

import bundles.BundleUtils;
import app.util.FragmentExtensions;
import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkRequest;
import app.messages.SnackbarUtils;
import deeplink.DeepLinksKt;
import kotlin.Pair;

public final class TradeCurrencyItemClickListener implements AdapterView.OnItemClickListener {
    public final TradeFragment fragment;
    public final View anchor;
    public final ListPopupWindow popup;

    public TradeCurrencyItemClickListener(TradeFragment fragment, View anchor, ListPopupWindow popup) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        TradeFragment host = this.fragment;
        View anchor = this.anchor;
        ListPopupWindow popup = this.popup;
        // Deposit rows need a logged-in user; otherwise a snackbar asks for login and the method
        // returns before dismissing, so the menu stays shown.
        if (position == 0 || position == 1) {
            if (!host.getViewModel().preferences.isLoggedIn()) {
                View requireView = host.requireView();
                SnackbarUtils.showMessage(requireView, "requireView()", R.string.please_login_first, requireView);
                return;
            }
            String symbol;
            if (position == 0) {
                Currency currency = (Currency) host.getViewModel().baseCurrency.getValue();
                symbol = currency != null ? currency.getSymbol() : null;
            } else {
                Currency currency2 = (Currency) host.getViewModel().quoteCurrency.getValue();
                symbol = currency2 != null ? currency2.getSymbol() : null;
            }
            NavController navController = FragmentExtensions.findNavController(host);
            NavDeepLinkRequest directions;
            // Fiat symbols go to the fiat deposit destination with an empty bundle, so no symbol
            // is carried; other symbols go to the crypto deposit screen with the symbol as an
            // argument.
            if (LogicKt.isFiatSymbol(symbol)) {
                Uri.Builder fiatBuilder = new Uri.Builder().scheme("android-app");
                DeepLinksKt.appendDestination(FiatDepositFragment.class, fiatBuilder, new Bundle());
                Uri uri = fiatBuilder.build();
                directions = NavDeepLinkRequest.Builder.fromUri(uri).build();
            } else {
                // Deep link to the deposit screen with the symbol as query argument
                Class<DepositFragment> target = DepositFragment.class;
                Bundle bundle = BundleUtils.bundleOf(new Pair<String, Object>("symbol", symbol));
                Uri.Builder builder = new Uri.Builder().scheme("android-app");
                // Each key returned by appendDestination is looked up in the bundle and added as a
                // query parameter through String.valueOf. A symbol of BTC gives symbol=BTC, and a
                // null symbol gives the text null.
                Iterable keys = DeepLinksKt.appendDestination(target, builder, bundle);
                if (keys != null) {
                    for (String key : (Iterable<String>) keys) {
                        builder.appendQueryParameter(key, String.valueOf(bundle.get(key)));
                    }
                }
                Uri uri = builder.build();
                directions = NavDeepLinkRequest.Builder.fromUri(uri).build();
            }
            navController.navigate(directions, (androidx.navigation.NavOptions) null);
        } else if (position == 2) {
            // Toggle between the fragment's layoutMode and 0: a saved mode of 0 with layoutMode 2
            // applies 2, and a saved mode of 2 applies 0.
            host.applyLayoutMode(anchor, host.getViewModel().preferences.getTradeLayoutMode() == 0 ? host.layoutMode : 0);
        }
        popup.dismiss();
    }
}
