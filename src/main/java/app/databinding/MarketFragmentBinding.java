/*
 * Holds the views of a market screen: price, change and volume texts, bid, ask, open, close, last
 * and low texts, bid and ask containers, a buy button and a sell row. It also holds four nested
 * bindings, three AmountInputBindingBase and one CryptoAmountBinding. It has a slot for a
 * MarketViewModel that the constructor leaves null. A concrete subclass fills the view references
 * and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.MarketViewModel;

public abstract class MarketFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout askContainer;
    public final TextView askLabel;
    public final AmountInputBindingBase askAmountBinding;
    public final AmountInputBindingBase bidAmountBinding;
    public final ConstraintLayout bidContainer;
    public final TextView bidLabel;
    public final MaterialButton buyButton;
    public final TextView closeLabel;
    public final CryptoAmountBinding cryptoAmountBinding;
    public final MaterialTextView lastLabel;
    public final AmountInputBindingBase limitAmountBinding;
    public final MaterialTextView lowLabel;
    public MarketViewModel marketViewModel;
    public final TextView openLabel;
    public final MaterialTextView bidLabel2;
    public final MaterialTextView bidText;
    public final MaterialTextView changeLabel;
    public final MaterialTextView volumeLabel;
    public final MaterialTextView priceLabel;
    public final LinearLayout sellRow;
    
    /**
     * Parameters run in a different order from the fields, and many share a type. There are eleven
     * text views and three AmountInputBindingBase, so a subclass that swaps, for example,
     * bidAmountBinding and askAmountBinding still compiles but drives the wrong input. The 25 is
     * the number of observable field slots that the base class reserves.
     */
    public MarketFragmentBinding(final Object o, final View view, final MaterialButton buyButton, final LinearLayout sellRow, final MaterialTextView priceLabel, final MaterialTextView changeLabel, final MaterialTextView volumeLabel, final CryptoAmountBinding cryptoAmountBinding, final AmountInputBindingBase bidAmountBinding, final AmountInputBindingBase askAmountBinding, final AmountInputBindingBase limitAmountBinding, final TextView bidLabel, final MaterialTextView bidText, final TextView askLabel, final TextView openLabel, final TextView closeLabel, final MaterialTextView lastLabel, final ConstraintLayout bidContainer, final MaterialTextView bidLabel2, final MaterialTextView lowLabel, final ConstraintLayout askContainer) {
        super(o, view, 25);
        this.buyButton = buyButton;
        this.sellRow = sellRow;
        this.priceLabel = priceLabel;
        this.changeLabel = changeLabel;
        this.volumeLabel = volumeLabel;
        this.cryptoAmountBinding = cryptoAmountBinding;
        this.bidAmountBinding = bidAmountBinding;
        this.askAmountBinding = askAmountBinding;
        this.limitAmountBinding = limitAmountBinding;
        this.bidLabel = bidLabel;
        this.bidText = bidText;
        this.askLabel = askLabel;
        this.openLabel = openLabel;
        this.closeLabel = closeLabel;
        this.lastLabel = lastLabel;
        this.bidContainer = bidContainer;
        this.bidLabel2 = bidLabel2;
        this.lowLabel = lowLabel;
        this.askContainer = askContainer;
    }

    /**
     * This is supplied by the subclass. marketViewModel stays null from construction until
     * something assigns it.
     */
    public abstract void setViewModel(final MarketViewModel viewModel);
}
