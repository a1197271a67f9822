/*
 * Binds one swap transaction row, showing destination and source amounts with their currency
 * symbols and icons, the creation time and an exchange rate between the two prices. Three setters
 * store toCurrency, fromCurrency and transaction; each sets its own dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits and writes only the views whose inputs
 * changed. A null transaction leaves every value derived from it null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.card.MaterialCardView;

import app.ui3.BindingAdapters;
import app.ui3.BindingAdaptersKt;
import app.ui3.DateUtilsKt;
import app.util3.AppHelpers;
import io.nordadex.stadroid.more.model.SwapTransaction;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.Price;

import java.math.BigDecimal;

public final class SwapHistoryItemBinding extends SwapTransactionItemBinding {

    /**
     * Places views that have no binding expression at slots 9-14 of the 15-slot array; slots 0-8
     * hold the bound views passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks toCurrency, 0x2 fromCurrency, 0x4 transaction and 0x8 a full rebind.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.swap_arrow_icon, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.guideline2, 11);
        sViewsWithIds.put(R.id.barrier, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.swap_history_question_icon, 14);
    }
    
    public SwapHistoryItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    
    private SwapHistoryItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, (AppCompatTextView)array[6], (AppCompatTextView)array[5], (AppCompatImageView)array[4], (AppCompatTextView)array[3], (AppCompatTextView)array[2], (AppCompatImageView)array[1], (MaterialCardView)array[0], (AppCompatTextView)array[7], (AppCompatTextView)array[8]);
        this.dirtyFlags = -1L;
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.iconImage.setTag((Object)null);
        this.amountText.setTag((Object)null);
        this.valueText.setTag((Object)null);
        this.arrowImage.setTag((Object)null);
        this.cardView.setTag((Object)null);
        this.dateText.setTag((Object)null);
        this.statusText.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Currency toCurrency = this.toCurrency;
        final Currency fromCurrency = this.fromCurrency;
        final SwapTransaction transaction = this.transaction;
        // Any of the four bits set means some view needs updating; zero skips all reads.
        final long n = dirtyFlags & 0xFL;
        BigDecimal destAmount = null;
        BigDecimal sourceAmount;
        String formatDateTime;
        String sourceSymbol;
        String destSymbol;
        Price destPrice;
        Price sourcePrice;
        if (n != 0L) {
            // Mask 0xE is full rebind, transaction or fromCurrency, the inputs of titleText; mask
            // 0xD swaps fromCurrency for toCurrency and feeds amountText.
            if ((dirtyFlags & 0xEL) != 0x0L && transaction != null) {
                destAmount = transaction.getDestAmount();
            }
            if ((dirtyFlags & 0xDL) != 0x0L && transaction != null) {
                sourceAmount = transaction.getSourceAmount();
            }
            else {
                sourceAmount = null;
            }
            // Prices are read whenever anything is dirty, because the exchange rate line at the
            // end uses both of them after every change.
            if (transaction != null) {
                sourcePrice = transaction.getSourcePrice();
                destPrice = transaction.getDestPrice();
            }
            else {
                sourcePrice = null;
                destPrice = null;
            }
            // Mask 0xC is full rebind or transaction only, since symbols and the date depend on
            // the transaction alone. Example: after setFromCurrency only bit 0x2 is set, so n2 is
            // zero and the symbols stay null, but the views that show them are also skipped below.
            final long n2 = dirtyFlags & 0xCL;
            if (n2 != 0L) {
                if (sourcePrice != null) {
                    sourceSymbol = sourcePrice.getCurrencySymbol();
                }
                else {
                    sourceSymbol = null;
                }
                if (destPrice != null) {
                    destSymbol = destPrice.getCurrencySymbol();
                }
                else {
                    destSymbol = null;
                }
            }
            else {
                sourceSymbol = null;
                destSymbol = null;
            }
            if (n2 != 0L) {
                formatDateTime = DateUtilsKt.formatDateTime(transaction != null ? transaction.getCreatedAt() : null);
            }
            else {
                formatDateTime = null;
            }
        }
        else {
            destPrice = null;
            destSymbol = null;
            sourceSymbol = null;
            formatDateTime = null;
            sourcePrice = null;
            sourceAmount = null;
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            BindingAdaptersKt.setSwapAmount(this.titleText, destAmount, destPrice, fromCurrency);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            BindingAdaptersKt.setFormattedText(this.subtitleText, destSymbol);
            BindingAdaptersKt.setImageUrl(this.iconImage, destSymbol);
            BindingAdaptersKt.setFormattedText(this.valueText, sourceSymbol);
            BindingAdaptersKt.setImageUrl(this.arrowImage, sourceSymbol);
            // Exposes the bound transaction on the card view through its tag, so it can be read
            // back from the view.
            this.cardView.setTag((Object)transaction);
            BindingAdapters.setText(this.dateText, formatDateTime);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            // The source amount is formatted with toCurrency, while the destination amount above
            // uses fromCurrency.
            BindingAdaptersKt.setSwapAmount(this.amountText, sourceAmount, sourcePrice, toCurrency);
        }
        if (n != 0L) {
            // Source and destination prices are passed as a pair, followed by toCurrency and then
            // fromCurrency. A missing price leaves the rate empty.
            this.statusText.setText(sourcePrice != null && destPrice != null ? AppHelpers.formatExchangeRate(new kotlin.Pair<>(sourcePrice, destPrice), toCurrency, fromCurrency) : null);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone matches every mask in executeBindings, so the next pass rewrites all
            // views.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public void setFromCurrency(final Currency fromCurrency) {
        this.fromCurrency = fromCurrency;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Property id 8 matches the id that setVariable routes to this setter; ids 29 and 31 below
        // do the same for the other two setters.
        this.notifyPropertyChanged(8);
        this.requestRebind();
    }
    
    @Override
    public void setToCurrency(final Currency toCurrency) {
        this.toCurrency = toCurrency;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(29);
        this.requestRebind();
    }
    
    @Override
    public void setTransaction(final SwapTransaction transaction) {
        this.transaction = transaction;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) { setFromCurrency((Currency) variable); return true; }
        if (29 == variableId) { setToCurrency((Currency) variable); return true; }
        // Ids other than 8, 29 and 31 return false without touching any state.
        if (31 == variableId) { setTransaction((SwapTransaction) variable); return true; }
        return false;
    }
}
