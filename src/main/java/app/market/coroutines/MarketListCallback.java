package app.market.coroutines;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.exbito.app.R;
import com.google.android.material.navigation.NavigationView;

import aw.Lambda;

import io.nordadex.stadroid.market.presentation.MarketFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment;

import nv.Unit;

import py.Intrinsics;

import zv.Function1;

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
        String str = (String) obj;
        Intrinsics.h(str, "market");
        this.fragment.getViewModel().amountText.setValue("0");
        this.fragment.getViewModel().amountHint.setValue(this.tabsFragment.getString(R.string.amount));
        this.fragment.initNewMarket(str);
        ((DrawerLayout) this.view.findViewById(R.id.drawer_layout)).c((NavigationView) this.view.findViewById(R.id.navigation_view));
        return Unit.INSTANCE;
    }
}
