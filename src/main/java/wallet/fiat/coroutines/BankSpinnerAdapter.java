/*
 * Renders each account string with its bank logo and an optional pin marker, and the drop-down
 * list uses the same rows as the closed spinner. The logo name comes from the bank list, matched
 * by IBAN when the account starts with "IR" and by card number otherwise. Accounts and pinFlags
 * are read at the same position, so both lists must have the same length and order.
 */
package wallet.fiat.coroutines;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import app.ext.ViewKt;
import views.ViewInflater;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.ui.BankingKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the rows of the bank account spinner.
 */
public final class BankSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * One flag per account at the same index as the adapter's items; true shows the pin view and
     * false hides it with GONE.
     */
    public final List<Boolean> pinFlags;
    /**
     * Bank entries that are searched for the account's logo name.
     */
    public final List<BankIIN> banks;

    public BankSpinnerAdapter(Context context,
                              List<String> accounts,
                              List<Boolean> pinFlags,
                              List<BankIIN> banks) {
        super(context, R.layout.row_bank_card_spinner, accounts);
        this.pinFlags = pinFlags;
        this.banks = banks;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        String icon = null;
        String account = getItem(position);
        // Accounts starting with "IR" are IBANs, the others card numbers
        if (account != null && kotlin.text.StringsKt.startsWith(account, "IR", false)) {
            String item = getItem(position);
            if (item != null) {
                icon = BankingKt.findIconByIban(item, banks);
            }
        } else {
            String item = getItem(position);
            if (item != null) {
                icon = BankingKt.findIconByPan(item, banks);
            }
        }

        // A recycled row is reused, and only its text, logo and pin visibility are overwritten;
        // without one, a fresh row_bank_card_spinner view is inflated and filled the same way.
        if (convertView != null) {
            ((MaterialTextView) convertView.findViewById(R.id.account_number)).setText(getItem(position));
            ImageView bankLogo = convertView.findViewById(R.id.bank_logo);
            Intrinsics.checkNotNullExpressionValue(bankLogo, "convertView.bank_logo");

            // icon can still be null here when no bank matched or the item was null, and it is
            // passed on unchanged.
            ViewKt.loadDrawableByName(bankLogo, icon);

            View pinImageView = convertView.findViewById(R.id.pin);
            Intrinsics.checkNotNullExpressionValue(pinImageView, "convertView.pin");
            // Visibility is set both ways because a reused row may still show the previous
            // account's pin state.
            pinImageView.setVisibility(pinFlags.get(position) ? View.VISIBLE : View.GONE);
            return convertView;
        } else {
            View view = ViewInflater.inflate(parent, R.layout.row_bank_card_spinner);
            ((MaterialTextView) view.findViewById(R.id.account_number)).setText(getItem(position));

            ImageView bankLogo = view.findViewById(R.id.bank_logo);
            Intrinsics.checkNotNullExpressionValue(bankLogo, "view.bank_logo");

            ViewKt.loadDrawableByName(bankLogo, icon);
            View pinImageView = view.findViewById(R.id.pin);
            Intrinsics.checkNotNullExpressionValue(pinImageView, "view.pin");
            pinImageView.setVisibility(pinFlags.get(position) ? View.VISIBLE : View.GONE);
            return view;
        }
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Drop-down rows are built by getView, so they look exactly like the selected row.
        return getView(position, convertView, parent);
    }
}
