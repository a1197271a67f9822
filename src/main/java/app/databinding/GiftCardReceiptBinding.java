/*
 * Abstract base for a gift card receipt item. It holds the six views a receipt fills in (date,
 * pattern image, status chip, icon, symbol and amount) together with the receipt and currency
 * variables. Both setters are left to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt;
import io.nordadex.stadroid.wallet.data.model.Currency;

public abstract class GiftCardReceiptBinding extends ViewDataBinding {
    public GiftCardReceipt mReceipt;
    public Currency mCurrency;
    public final MaterialTextView dateText;
    public final ShapeableImageView patternImage;
    public final Chip statusChip;
    public final AppCompatImageView iconImage;
    public final MaterialTextView symbolText;
    public final MaterialTextView amountText;

    public GiftCardReceiptBinding(Object bindingComponent, View root
        , MaterialTextView dateText
        , ShapeableImageView patternImage
        , Chip statusChip
        , AppCompatImageView iconImage
        , MaterialTextView symbolText
        , MaterialTextView amountText
    ) {
        // No observable slots are reserved: receipt and currency are plain variables, so changes
        // inside them are not seen until the matching setter is called again.
        super(bindingComponent, root, 0);
        this.dateText = dateText;
        this.patternImage = patternImage;
        this.statusChip = statusChip;
        this.iconImage = iconImage;
        this.symbolText = symbolText;
        this.amountText = amountText;
    }

    public abstract void setCurrency(Currency currency);

    public abstract void setReceipt(GiftCardReceipt receipt);
}
