/*
 * Back-press handling for the trade screen: an open drawer is closed first, and only when the
 * drawer is closed does back navigate up through the fragment's navigation controller.
 */
package trade;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import com.exbito.app.R;

import io.nordadex.stadroid.market.presentation.trade.TradeFragment;

import app.util.FragmentExtensions;

public final class TradeBackPressedCallback extends OnBackPressedCallback {
    public final View $view;
    public final TradeFragment $fragment;

    public TradeBackPressedCallback(View view, TradeFragment tradeFragment) {
        // Passing true creates the callback enabled, so it takes each back press while it is
        // registered.
        super(true);
        this.$view = view;
        this.$fragment = tradeFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        if (((DrawerLayout) this.$view.findViewById(R.id.drawer_layout)).isOpen()) {
            ((DrawerLayout) this.$view.findViewById(R.id.drawer_layout)).close();
        } else {
            FragmentExtensions.findNavController(this.$fragment).navigateUp();
        }
    }
}
