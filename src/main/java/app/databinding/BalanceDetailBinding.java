/*
 * Abstract data-binding base that holds four view references handed in by a concrete binding, plus
 * a protected view-model field; the concrete subclass supplies setViewModel and all binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BalanceDetailBinding extends ViewDataBinding {
    public final io.nordadex.stadroid.ui.widget.CollapsibleToolbar detailsHeaderLayout;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView view2;
    // variables
    protected io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel viewModel;

    public BalanceDetailBinding(Object _bindingComponent, View _root
        , io.nordadex.stadroid.ui.widget.CollapsibleToolbar detailsHeaderLayout
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView view2) {
        // The 2 passed to ViewDataBinding reserves two observable-field slots, which a subclass
        // fills by index when it registers listeners.
        super(_bindingComponent, _root, 2);
        this.detailsHeaderLayout = detailsHeaderLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.view2 = view2;
    }
    /**
     * A subclass implementation is expected to store the model and mark bindings dirty; nothing in
     * this class calls it.
     */
    public abstract void setViewModel(io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel ViewModel);
}
