/*
 * Keeps the view model's withdrawal address in step with the address text field, and labels the
 * field with a saved address name when the text matches one. Only afterTextChanged does work; the
 * other two callbacks are empty.
 */
package app.withdraw.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationAddressWatcher implements TextWatcher {
    public final DestinationInfoFragment fragment;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public DestinationAddressWatcher(DestinationInfoFragment destinationInfoFragment) {
        this.fragment = destinationInfoFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int zero = DestinationInfoFragment.ZERO;
        // The address is stored on every edit, before the lookup, so it is current even when there
        // are no saved addresses.
        this.fragment.getViewModel().withdrawAddress.setValue(String.valueOf(editable));

        // With an empty saved list, the chip is left untouched rather than cleared.
        if (!this.fragment.addresses.isEmpty()) {

            CryptocurrencyAddress chosenAddress = null;
            // The first saved address whose text is exactly equal wins. The comparison is
            // case-sensitive and does not trim, so " abc" does not match "abc".
            Iterator<CryptocurrencyAddress> it = this.fragment.addresses.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object candidate = it.next();
                if (Intrinsics.areEqual(((CryptocurrencyAddress) candidate).getAddress(), String.valueOf(editable))) {
                    chosenAddress = (CryptocurrencyAddress) candidate;
                    break;
                }
            }

            // Null is passed when nothing matches, so updateAddressNameChip is called on every
            // edit while saved addresses exist.
            this.fragment.updateAddressNameChip(chosenAddress!= null ? chosenAddress.getName() : null);

        }

    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
