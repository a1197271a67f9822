/*
 * Holds the three text views of a donation row plus the donation and currency values that a
 * subclass binds into them; the constructor only stores the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.charity.data.model.DonationResponse;
import io.nordadex.stadroid.wallet.data.model.Currency;

public abstract class DonationInfoBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialTextView amountText;
    public final MaterialTextView charityNameText;
    public final MaterialTextView dateText;
    /**
     * Public fields set by the subclass setters; both stay null until a setter runs.
     */
    public Currency currency;
    public DonationResponse donation;

    public abstract void setCurrency(Currency currency);

    public abstract void setDonation(DonationResponse donationResponse);

    public DonationInfoBinding(Object _bindingComponent, View _root, MaterialTextView amountText2, MaterialTextView charityNameText2, MaterialTextView dateText2) {
        // 0 local observable fields, so neither value is watched for internal changes, and a new
        // donation or currency must go through a setter to update the texts.
        super(_bindingComponent, _root, 0);
        this.amountText = amountText2;
        this.charityNameText = charityNameText2;
        this.dateText = dateText2;
    }
}
