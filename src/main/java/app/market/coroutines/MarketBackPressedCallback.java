/*
 * Back-press handler bound to the view that holds the market drawer and to the fragment whose nav
 * controller it uses. It intercepts back presses while it is registered.
 */
package app.market.coroutines;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import com.exbito.app.R;

import app.util.FragmentExtensions;

import io.nordadex.stadroid.market.presentation.MarketFragment;

public final class MarketBackPressedCallback extends OnBackPressedCallback {
    public final View $drawerHost;
    public final MarketFragment this$0;

    public MarketBackPressedCallback(View view, MarketFragment marketFragment) {
        // Passing true makes the callback enabled from construction, and nothing here disables it.
        super(true);
        this.$drawerHost = view;
        this.this$0 = marketFragment;
    }

    // Closes the market drawer if it is open, otherwise navigates up.
    @Override
    public final void handleOnBackPressed() {
        // The drawer is looked up on each press, so the view must still contain drawer_layout when
        // back is pressed.
        if (((DrawerLayout) this.$drawerHost.findViewById(R.id.drawer_layout)).isOpen()) {
            ((DrawerLayout) this.$drawerHost.findViewById(R.id.drawer_layout)).close();
        } else {
            FragmentExtensions.findNavController(this.this$0).t();
        }
    }
}
