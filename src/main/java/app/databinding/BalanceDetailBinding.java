package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the balance detail screen. Subclasses implement setViewModel and may observe up
 * to two fields.
 */
public abstract class BalanceDetailBinding extends ViewDataBinding {
    public final io.nordadex.stadroid.ui.widget.CollapsibleToolbar toolbar;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final androidx.appcompat.widget.AppCompatTextView listItemDateText;
    public final androidx.appcompat.widget.AppCompatTextView listItemDateText2;
    // variables
    public io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel mViewModel;

    public BalanceDetailBinding(Object _bindingComponent, View _root
        , io.nordadex.stadroid.ui.widget.CollapsibleToolbar toolbar
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatTextView listItemDateText
        , androidx.appcompat.widget.AppCompatTextView listItemDateText2) {
        // Room for two observed fields, so subclasses may use local field ids 0 and 1.
        super(_bindingComponent, _root, 2);
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.listItemDateText = listItemDateText;
        this.listItemDateText2 = listItemDateText2;
    }
    public abstract void setViewModel(io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel ViewModel);
}
