/*
 * Holds the four views of one market list row, a favorite button and name, price and change texts,
 * for a subclass that maps them from the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class MarketRowBinding extends ViewDataBinding {
    public final ImageButton favoriteButton;
    public final MaterialTextView marketChange;
    public final MaterialTextView marketName;
    public final MaterialTextView marketPrice;
    
    public MarketRowBinding(final Object o, final View view, final ImageButton favoriteButton, final MaterialTextView marketChange, final MaterialTextView marketName, final MaterialTextView marketPrice) {
        // Zero observable slots means the row observes no LiveData or observable fields.
        super(o, view, 0);
        this.favoriteButton = favoriteButton;
        this.marketChange = marketChange;
        this.marketName = marketName;
        this.marketPrice = marketPrice;
    }
}
