/*
 * Supplies the trade screen's options menu through the MenuProvider contract: it inflates
 * trade_menu and handles two of its items. Choosing a market toggles the drawer in the given view.
 * The tutorial item passes AppUrls.buySellBlogPath to openCustomTabFromFragment with the fragment.
 * Other items are left unhandled.
 */
package trade;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.exbito.app.R;
import com.google.android.material.navigation.NavigationView;

import app.di3.AppUrls;
import app.ext.FragmentKt;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TradeMenuListener implements androidx.core.view.MenuProvider {

    public final View view;
    public final TradeFragment fragment;

    public TradeMenuListener(View view, TradeFragment tradeFragment) {
        this.view = view;
        this.fragment = tradeFragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.trade_menu, menu);
    }

    /**
     * No menu state is changed before the menu is shown.
     */
    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        // The drawer is looked up again for each check and call, so the view must still contain
        // drawer_layout and navigation_view.
        if (itemId == R.id.action_choose_market) {
            // Toggle the market drawer
            if (((DrawerLayout) this.view.findViewById(R.id.drawer_layout)).isOpen()) {
                ((DrawerLayout) this.view.findViewById(R.id.drawer_layout)).close();
            } else {
                ((DrawerLayout) this.view.findViewById(R.id.drawer_layout)).openDrawer((NavigationView) this.view.findViewById(R.id.navigation_view));
            }
            return true;
        }
        // Returning false for unknown items lets other menu handlers process them.
        if (itemId != R.id.action_tutorial_link) {
            return false;
        }
        FragmentKt.openCustomTabFromFragment(this.fragment, AppUrls.buySellBlogPath);
        return true;
    }

    /**
     * Nothing is done when the menu closes.
     */
    @Override
    public final void onMenuClosed(Menu menu) {
    }
}
