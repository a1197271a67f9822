/*
 * Formats a donation into three texts: the net amount with the currency symbol, the charity name
 * and the short creation date. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings then recomputes only the texts whose inputs changed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.charity.data.model.DonationResponse;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.util.Date;

import app.banking.ui.StringUtilsKt;
import app.ui3.DateUtilsKt;
import app.ui3.TradeUtilsKt;
import app.ui3.BindingAdapters;
import text.StringUtils;

public final class DonationInfoBindingImpl extends DonationInfoBinding {
    /**
     * Bits: 1 donation, 2 currency, 4 full invalidation. The constructor's invalidateAll replaces
     * -1 with 4.
     */
    public long dirtyFlags = -1L;

    public DonationInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 views: the root layout at index 0, then the date, charity name and amount texts at
        // indices 1, 2 and 3, matching the casts below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private DonationInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (MaterialTextView) views[3], (MaterialTextView) views[2], (MaterialTextView) views[1]);
        this.amountText.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        this.charityNameText.setTag(null);
        this.dateText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to here.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls in both masks, 7 and 5, so every text is rewritten on the next pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setDonation(DonationResponse Donation) {
        this.donation = Donation;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setCurrency(Currency Currency) {
        this.currency = Currency;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DonationResponse donation = this.donation;
        Currency currency = this.currency;
        Date donationGetCreatedAt = null;
        String createdAtText = null;
        String amountWithSymbol = null;
        String charityName;
        // bit 1: donation, bit 2: currency
        if ((dirtyFlags & 7) != 0) {
            BigDecimal viewDonationGetNetAmount = donation != null ? donation.getNetAmount() : null;
            String viewCurrencyGetSymbol = currency != null ? currency.getSymbol() : null;
            // The amount needs both inputs, hence mask 7. The text is the formatted net amount
            // with trailing zeros stripped, then a space, then the currency symbol.
            amountWithSymbol = StringUtils.concat(StringUtils.concat(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(viewDonationGetNetAmount, currency)), " "), viewCurrencyGetSymbol);
            // 5 = 4 | 1, because the name and the date depend on the donation alone. For example,
            // setCurrency alone leaves dirtyFlags at 2, so 2 & 5 = 0 and only the amount text is
            // rewritten.
            if ((dirtyFlags & 5) != 0) {
                if (donation != null) {
                    charityName = donation.getCharityName();
                    donationGetCreatedAt = donation.getCreatedAt();
                } else {
                    // With no donation, the name and the date input both stay null.
                    charityName = null;
                }
                createdAtText = DateUtilsKt.formatDateShort(donationGetCreatedAt);
            } else {
                charityName = null;
            }
        } else {
            charityName = null;
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setText(this.amountText, amountWithSymbol);
        }
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setText(this.charityNameText, charityName);
            BindingAdapters.setText(this.dateText, createdAtText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 9 and 7 match the ones the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (9 == variableId) { setDonation((DonationResponse) variable); return true; }
        if (7 == variableId) { setCurrency((Currency) variable); return true; }
        return false;
    }
}
