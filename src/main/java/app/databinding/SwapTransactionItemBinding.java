/*
 * Declares the view references and data fields shared by bindings of a swap transaction list item.
 * The constructor receives the nine views already found in the layout and stores them in public
 * final fields. The transaction and its two currencies live in protected fields that a subclass
 * fills through the three abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.nordadex.stadroid.more.model.SwapTransaction;
import io.nordadex.stadroid.wallet.data.model.Currency;

public abstract class SwapTransactionItemBinding extends ViewDataBinding {
    public final AppCompatImageView arrowImage;
    public final AppCompatTextView amountText;
    public final MaterialCardView cardView;
    public final AppCompatTextView dateText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView statusText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;
    protected Currency fromCurrency;
    protected SwapTransaction transaction;
    protected Currency toCurrency;

    public SwapTransactionItemBinding(Object _bindingComponent, View root
        , AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView iconImage
        , AppCompatTextView amountText, AppCompatTextView valueText, AppCompatImageView arrowImage
        , MaterialCardView cardView, AppCompatTextView dateText, AppCompatTextView statusText
    ) {
        // The 0 passed up is the number of observable local fields, so this base class registers
        // no observers of its own.
        super(_bindingComponent, root, 0);
        this.arrowImage = arrowImage;
        this.amountText = amountText;
        this.cardView = cardView;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }
    /**
     * Each abstract setter is meant to store its value in the matching protected field; this class
     * requires no order among the three calls.
     */
    public abstract void setTransaction(SwapTransaction Transaction);


    public abstract void setFromCurrency(Currency FromCurrency);


    public abstract void setToCurrency(Currency ToCurrency);

}
