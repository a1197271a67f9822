/*
 * Callback invoked with a market name picked from the market list. It resets the amount text and
 * hint, switches the fragment to that market and closes the navigation drawer.
 */
package app.market.coroutines;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.exbito.app.R;
import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.market.presentation.MarketFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class MarketListCallback extends Lambda implements Function1 {
    public final MarketFragment fragment;
    public final MarketTabsFragment tabsFragment;
    public final View view;

    public MarketListCallback(MarketFragment marketFragment, MarketTabsFragment marketTabsFragment, View view2) {
        super(1);
        this.fragment = marketFragment;
        this.tabsFragment = marketTabsFragment;
        this.view = view2;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong argument type fails the cast, and a null fails the check that follows.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "market");
        // The amount is reset to "0" and the hint restored from the amount string before the
        // market changes, so text entered for the previous market does not carry over.
        this.fragment.getViewModel().amountText.setValue("0");
        this.fragment.getViewModel().amountHint.setValue(this.tabsFragment.getString(R.string.amount));
        // initNewMarket runs before the drawer closes. The drawer and its navigation view are
        // found in the view given at construction.
        this.fragment.initNewMarket(str);
        ((DrawerLayout) this.view.findViewById(R.id.drawer_layout)).closeDrawer((NavigationView) this.view.findViewById(R.id.navigation_view));
        // Returns Unit because a Kotlin Function1 used as a plain callback has no meaningful
        // result.
        return Unit.INSTANCE;
    }
}
