/*
 * Fills a receipt card from a GiftCardReceipt and a Currency. Each setter stores its value, marks
 * a bit (0x1 receipt, 0x2 currency) and asks for a rebind; invalidateAll sets 0x4 for a full
 * rebind. executeBindings then reads the marked values and updates only the views those bits
 * touch. No observables are registered, so the card changes only through the setters or
 * invalidateAll.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.util.Date;

import ticket.status.TicketStatus;
import app.ui3.BindingAdaptersKt;
import app.ui3.DateUtilsKt;

public final class GiftCardReceiptItemBinding extends GiftCardReceiptBinding {

    /**
     * Only the divider, which has no binding expression, is keyed here. It lands in slot 7, after
     * the root at 0 and the six bound views at 1–6.
     */
    public static final SparseIntArray VIEW_ID_KEYS = new SparseIntArray();
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the full rebind bit.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_ID_KEYS.put(R.id.divider, 7);
    }

    public GiftCardReceiptItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_ID_KEYS));
    }

    private GiftCardReceiptItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (MaterialTextView) bindings[6]
                , (ShapeableImageView) bindings[1]
                , (Chip) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[4]
                );
        this.dateText.setTag(null);
        this.patternImage.setTag(null);
        this.statusChip.setTag(null);
        this.iconImage.setTag(null);
        this.symbolText.setTag(null);
        this.amountText.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are read and cleared together under the lock, so bits set during the pass
            // schedule a new one rather than vanish.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftCardReceipt receipt = mReceipt;
        Currency currency = mCurrency;
        // 0x7 is any change; the stricter 0x5 below means receipt or full rebind and excludes a
        // currency-only change.
        long receiptOrCurrencyDirty = dirtyFlags & 0x7L;
        BigDecimal receiptAmount = null;
        String receiptCurrencySymbol = null;
        String receiptPatternImageUrl = null;
        String receiptStatusGetLocalizedNameContext = null;
        String receiptCreatedAtFormatDateShortDateString = null;
        int receiptStatusGetTextColorContext = 0;
        int receiptStatusGetBackgroundColorContext = 0;

        if (receiptOrCurrencyDirty != 0) {
            // Amount and symbol are read for any change because the amount text below needs both
            // even when only the currency changed.
            if (receipt != null) {
                receiptAmount = receipt.getAmount();
                receiptCurrencySymbol = receipt.getCurrencySymbol();
            }
            // Example: setCurrency alone gives bits 0x2, and 0x2 & 0x5 is 0. The date, image,
            // status, icon and symbol views are left as they are and only the amount is redrawn.
            if ((dirtyFlags & 0x5L) != 0) {
                TicketStatus receiptStatus = null;
                Date receiptCreatedAt = null;
                if (receipt != null) {
                    receiptPatternImageUrl = receipt.getPatternImageUrl();
                    receiptStatus = receipt.getStatus();
                    receiptCreatedAt = receipt.getCreatedAt();
                }
                // A receipt without a status leaves the name null and both colors 0, a fully
                // transparent color int, so the chip gets empty text with transparent text and
                // background.
                if (receiptStatus != null) {
                    receiptStatusGetTextColorContext = receiptStatus.getTextColor(getRoot().getContext());
                    receiptStatusGetLocalizedNameContext = receiptStatus.getLocalizedName(getRoot().getContext());
                    receiptStatusGetBackgroundColorContext = receiptStatus.getBackgroundColor(getRoot().getContext());
                }
                receiptCreatedAtFormatDateShortDateString = DateUtilsKt.formatDateShort(receiptCreatedAt);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, receiptCreatedAtFormatDateShortDateString);
            BindingAdaptersKt.loadImage(this.patternImage, receiptPatternImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusChip, receiptStatusGetLocalizedNameContext);
            this.statusChip.setTextColor(receiptStatusGetTextColorContext);
            // valueOf wraps the single color as a state list, so the chip has the same background
            // in every state.
            this.statusChip.setChipBackgroundColor(ColorStateList.valueOf(receiptStatusGetBackgroundColorContext));
            BindingAdaptersKt.setImageUrl(this.iconImage, receiptCurrencySymbol);
            BindingAdaptersKt.setFormattedText(this.symbolText, receiptCurrencySymbol);
        }
        if (receiptOrCurrencyDirty != 0) {
            // Runs for receipt, currency or full rebind changes; this is the only view that
            // depends on mCurrency.
            BindingAdaptersKt.setAmountWithCurrency(this.amountText, receiptAmount, currency, null, receiptCurrencySymbol);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops pending bits; the full rebind bit alone re-runs every view
            // update.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void setCurrency(Currency currency) {
        this.mCurrency = currency;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 7 is the variable id setVariable routes to setCurrency, and 11 is the one it routes to
        // setReceipt.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setReceipt(GiftCardReceipt receipt) {
        this.mReceipt = receipt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is ever reported here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id not listed returns false; a value of the wrong type fails the cast with
        // ClassCastException.
        if (7 == variableId) { setCurrency((Currency) variable); return true; }
        if (11 == variableId) { setReceipt((GiftCardReceipt) variable); return true; }
        return false;
    }
}
