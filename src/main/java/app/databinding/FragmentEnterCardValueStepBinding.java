/*
 * Declares the views of a gift-card value step: a card number field, a PIN field, title,
 * description, price, amount and balance texts, an action button and a close button. It also has a
 * slot for a GiftCardViewModel, which the constructor leaves null. A concrete subclass supplies
 * setViewModel and the view lookup, and callers get an instance through inflate.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public abstract class FragmentEnterCardValueStepBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final TextInputLayout cardNumberInput;
    public final AppCompatImageButton closeButton;
    public final MaterialTextView priceText;
    public final TextInputLayout pinInput;
    public GiftCardViewModel viewModel;
    public final MaterialTextView amountText;
    public final MaterialTextView titleText;
    public final MaterialTextView balanceText;
    public final MaterialTextView descriptionText;
    
    /**
     * Views are passed by position, and that order differs from the field order. A subclass that
     * swaps two parameters of the same type, such as titleText and descriptionText, still compiles
     * but wires the wrong view. The 8 is the number of observable field slots that ViewDataBinding
     * reserves.
     */
    public FragmentEnterCardValueStepBinding(final Object o, final View view, final MaterialButton actionButton, final TextInputLayout cardNumberInput, final TextInputLayout pinInput, final MaterialTextView titleText, final MaterialTextView descriptionText, final MaterialTextView priceText, final AppCompatImageButton closeButton, final MaterialTextView amountText, final MaterialTextView balanceText) {
        super(o, view, 8);
        this.actionButton = actionButton;
        this.cardNumberInput = cardNumberInput;
        this.pinInput = pinInput;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.closeButton = closeButton;
        this.amountText = amountText;
        this.balanceText = balanceText;
    }
    
    public abstract void setViewModel(final GiftCardViewModel viewModel);

    /** The asset field (the step's click on it opens the currency's swap), as the currency click names it. */
    public TextInputLayout getCurrencyInput() { return cardNumberInput; }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     * The result is cast to this type, so the layout must map to a subclass of this binding.
     */
    public static FragmentEnterCardValueStepBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_enter_card_value_step, null, false);
    }
}
