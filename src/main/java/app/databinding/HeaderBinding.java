/*
 * Holds the views and current variable values of a data-binding class, and the setters through
 * which callers feed it. The constructor takes views that are already looked up and keeps them in
 * final fields. The protected fields hold the latest variables for a subclass to read when it
 * rebinds, while the abstract setters leave storing and rebinding to that subclass. Callers get an
 * instance from inflate, then hand over LiveData sources and the two action callbacks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Base binding of layout_total_assets, the total-balance header. */
public abstract class HeaderBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final Group groupContent;
    public final DilatingDotsProgressBar progressBar;
    public final MaterialButton secondButton;
    public final MaterialTextView totalBalanceStatus;
    public final DilatingDotsProgressBar secondProgressBar;
    public final ImageButton actionButton;
    public final MaterialTextView totalBalanceUsdTitle;
    public final MaterialTextView totalBalanceUsdTitle2;
    /**
     * A boxed Boolean, so it is null until setExpanded is given a value, not false.
     */
    protected Boolean mExpanded;
    protected LiveData<Boolean> mDescriptionData;
    protected LiveData<String> mTitleData;
    protected LiveData<Boolean> mLoadingData;
    protected LiveData<Boolean> mHintData;
    protected LiveData<Boolean> mVisibleData;
    /**
     * Function0<Unit> is a Kotlin no-argument callback; invoking it returns Unit, which callers
     * ignore.
     */
    protected Function0<Unit> mSecondaryAction;
    protected Function0<Unit> mPrimaryAction;

    protected HeaderBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, Group groupContent,
            DilatingDotsProgressBar progressBar, MaterialButton secondButton, MaterialTextView totalBalanceStatus,
            DilatingDotsProgressBar secondProgressBar, ImageButton actionButton, MaterialTextView totalBalanceUsdTitle,
            MaterialTextView totalBalanceUsdTitle2) {
        // 10 is the number of observable field slots reserved in the base class; local field ids a
        // subclass registers must stay below 10.
        super(bindingComponent, root, 10);
        this.rootLayout = rootLayout;
        this.groupContent = groupContent;
        this.progressBar = progressBar;
        this.secondButton = secondButton;
        this.totalBalanceStatus = totalBalanceStatus;
        this.secondProgressBar = secondProgressBar;
        this.actionButton = actionButton;
        this.totalBalanceUsdTitle = totalBalanceUsdTitle;
        this.totalBalanceUsdTitle2 = totalBalanceUsdTitle2;
    }

    public abstract void setExpanded(Boolean expanded);
    public abstract void setDescription(LiveData<Boolean> description);
    public abstract void setTitle(LiveData<String> title);
    public abstract void setCurrency(LiveData<Currency> currency);
    public abstract void setSubtitle(LiveData<String> subtitle);
    public abstract void setLabel(LiveData<String> label);
    public abstract void setCaption(LiveData<String> caption);
    public abstract void setLoading(LiveData<Boolean> loading);
    public abstract void setHint(LiveData<Boolean> hint);
    public abstract void setShowActions(LiveData<Boolean> showActions);
    public abstract void setSecondaryAction(Function0<Unit> secondaryAction);
    public abstract void setPrimaryAction(Function0<Unit> primaryAction);
    public abstract void resetState();
    // layout_total_assets binds no view to these; the wallet and dashboard screens hand them over all the same.
    public void setOnClearSearch(Function0<Unit> onClearSearch) {}
    public void setIsAuthenticated(LiveData<Boolean> isAuthenticated) {}
    public void setShowAssetsLoading(LiveData<Boolean> showAssetsLoading) {}
    public void setTotalAsset(LiveData<BigDecimal> totalAsset) {}
    public void setNetworkProfit(LiveData<String> networkProfit) {}
    public void setTotalAssetsText(LiveData<String> totalAssetsText) {}
    public void setVisible(LiveData<Boolean> visible) {}
    public void setEnabled(LiveData<Boolean> enabled) {}
    /**
     * A primitive boolean, unlike the other setters, so this one can never receive null.
     */
    public void setHideSmallBalances(boolean hideSmallBalances) {}

    /**
     * Inflates with no parent and attachToParent false, so the caller must add the returned root
     * to a view hierarchy itself. The generic result is taken as HeaderBinding, so the binding
     * registered for this layout must extend this class.
     */
    public static HeaderBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_total_assets, null, false);
    }
}
