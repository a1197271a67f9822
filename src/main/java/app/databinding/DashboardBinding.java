package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel;
import io.nordadex.stadroid.wallet.presentation.WalletViewModel;

/**
 * Base binding for the dashboard, exposing its views and the dashboard and wallet view models.
 */
public abstract class DashboardBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final FrameLayout changeContainer;
    public final MaterialTextView changeText;
    public final MaterialCardView chartCard;
    public final MaterialCardView footerCard;
    public final MaterialTextView footerText;
    /**
     * The header is held as its own binding, not as a view.
     */
    public final HeaderBinding headerBinding;
    public final LinearLayout listLayout;
    public final StateViewComponent stateView;
    public final MaterialTextView titleText;
    public final FrameLayout totalContainer;
    public final MaterialTextView totalText;
    public final MaterialTextView valueText;
    public DashboardViewModel dashboardViewModel;
    public WalletViewModel walletViewModel;

    public abstract void setDashboardViewModel(DashboardViewModel dashboardViewModel2);

    public abstract void setWalletViewModel(WalletViewModel walletViewModel2);

    public DashboardBinding(Object _bindingComponent, View _root, HeaderBinding headerBinding2, MaterialTextView totalText, FrameLayout totalContainer, MaterialTextView changeText2, FrameLayout changeContainer2, MaterialTextView valueText, LinearLayout listLayout2, StateViewComponent stateView, MaterialTextView titleText, MaterialCardView chartCard2, MaterialTextView footerText2, MaterialCardView footerCard2) {
        // 13 is the number of observable fields a subclass may track. Its local field ids must
        // stay between 0 and 12.
        super(_bindingComponent, _root, 13);
        this.headerBinding = headerBinding2;
        this.totalText = totalText;
        this.totalContainer = totalContainer;
        this.changeText = changeText2;
        this.changeContainer = changeContainer2;
        this.valueText = valueText;
        this.listLayout = listLayout2;
        this.stateView = stateView;
        this.titleText = titleText;
        this.chartCard = chartCard2;
        this.footerText = footerText2;
        this.footerCard = footerCard2;
    }
}
