/*
 * Declares the typed view references and two view model slots for a dashboard screen binding,
 * leaving the setters and the binding work to a concrete subclass. The constructor only stores the
 * views it is handed, so every view field is fixed once construction ends. Both view model fields
 * stay null until a subclass setter fills them.
 */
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

public abstract class DashboardBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final FrameLayout middleContainer;
    public final MaterialTextView topText;
    public final MaterialCardView chartCard;
    public final MaterialCardView footerCard;
    public final MaterialTextView footerText;
    public final HeaderBinding headerBinding;
    public final LinearLayout listLayout;
    public final StateViewComponent stateView;
    public final MaterialTextView titleText;
    public final FrameLayout topContainer;
    public final MaterialTextView middleText;
    public final MaterialTextView altText;
    /**
     * Protected so a subclass setter can store the current model; nothing in this class assigns it
     * or mWalletViewModel, so both read null until such a setter runs.
     */
    protected DashboardViewModel mDashboardViewModel;
    protected WalletViewModel mWalletViewModel;

    public abstract void setDashboardViewModel(DashboardViewModel dashboardViewModel2);

    public abstract void setWalletViewModel(WalletViewModel walletViewModel2);

    /**
     * Each argument goes straight into the field it names, with no null check, so the caller must
     * pass the views in exactly the order this signature lists.
     */
    public DashboardBinding(Object _bindingComponent, View _root, HeaderBinding headerBinding2, MaterialTextView middleText, FrameLayout topContainer, MaterialTextView topText2, FrameLayout middleContainer2, MaterialTextView altText, LinearLayout listLayout2, StateViewComponent stateView, MaterialTextView titleText, MaterialCardView chartCard2, MaterialTextView footerText2, MaterialCardView footerCard2) {
        // 13 is the local observable field count handed to ViewDataBinding, which sizes the table
        // of listener slots the base class keeps for watched values.
        super(_bindingComponent, _root, 13);
        this.headerBinding = headerBinding2;
        this.middleText = middleText;
        this.topContainer = topContainer;
        this.topText = topText2;
        this.middleContainer = middleContainer2;
        this.altText = altText;
        this.listLayout = listLayout2;
        this.stateView = stateView;
        this.titleText = titleText;
        this.chartCard = chartCard2;
        this.footerText = footerText2;
        this.footerCard = footerCard2;
    }
}
