/*
 * Declares the binding for a balance overview layout. It holds six view references that the
 * constructor fixes once, and three bound variables: balanceOverview, currency and hidden. A
 * concrete subclass implements the abstract setters and pushes those values into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;

public abstract class BalanceOverviewBinding extends ViewDataBinding {
    public final TextView balanceLabel;

    public BalanceOverview balanceOverview;

    public Currency currency;

    public Boolean hidden;
    public final AppCompatImageView balanceIcon;
    public final TextView valueText;
    public final AppCompatImageView valueIcon;
    public final ConstraintLayout rootLayout;
    public final TextView currencyText;

    public BalanceOverviewBinding(Object bindingComponent, View view, TextView balanceLabel, AppCompatImageView balanceIcon,
            TextView valueText, AppCompatImageView valueIcon, ConstraintLayout rootLayout, TextView currencyText) {
        // Passes 0 as the local field count, so this base registers no observables of its own;
        // subclasses must supply the views in this argument order.
        super(bindingComponent, view, 0);
        this.balanceLabel = balanceLabel;
        this.balanceIcon = balanceIcon;
        this.valueText = valueText;
        this.valueIcon = valueIcon;
        this.rootLayout = rootLayout;
        this.currencyText = currencyText;
    }

    public abstract void setBalanceOverview(BalanceOverview balanceOverview);

    public abstract void setCurrency(Currency currency);

    public abstract void setHidden(Boolean hidden);

}
