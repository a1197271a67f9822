/*
 * Abstract base for a market screen laid out in a drawer. It holds the drawer, the menu and search
 * buttons, title and subtitle texts and the fragment container, plus the MarketViewModel variable
 * whose setter a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.MarketViewModel;

public abstract class MarketDrawerBinding extends ViewDataBinding {
    public static final int ZERO;
    public MarketViewModel mViewModel;
    public final DrawerLayout drawerLayout;
    public final ImageButton menuButton;
    public final ImageButton searchButton;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    public final FragmentContainerView container;

    static {
        ZERO = 0;
    }

    public MarketDrawerBinding(Object bindingComponent, View root
        , DrawerLayout drawerLayout
        , ImageButton menuButton
        , ImageButton searchButton
        , MaterialTextView title
        , MaterialTextView subtitle
        , FragmentContainerView container
    ) {
        // Two observable slots are reserved; this count sizes the slot array, so a subclass may
        // register only ids 0 and 1.
        super(bindingComponent, root, 2);
        this.drawerLayout = drawerLayout;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
    }

    public abstract void setViewModel(MarketViewModel viewModel);
}
