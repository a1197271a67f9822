/*
 * Handles a tap on an address suggestion in the withdrawal destination form. It writes the tapped
 * text into the address field. When a saved address with exactly that text carries a tag, and the
 * fragment's selected network supports tagged transactions, it also fills the tag input. The saved
 * addresses come from the adapter's suggestions list and the network from the fragment's view
 * model, so both must be current when the tap arrives. If the fragment has no view, both field
 * updates are skipped.
 */
package app.withdraw.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.exbito.app.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.ui3.SuggestionAdapter;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment;

import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

public final class AddressSuggestionClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies both the list of saved addresses searched below and the visible text for a tapped
     * position.
     */
    public final SuggestionAdapter $autoSuggestAdapter;
    public final DestinationInfoFragment $destinationFragment;

    public AddressSuggestionClickListener(SuggestionAdapter suggestionAdapter, DestinationInfoFragment destinationInfoFragment) {
        this.$autoSuggestAdapter = suggestionAdapter;
        this.$destinationFragment = destinationInfoFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object candidate;
        SuggestionAdapter suggestionAdapter = this.$autoSuggestAdapter;
        DestinationInfoFragment destinationInfoFragment = this.$destinationFragment;
        Intrinsics.checkNotNullParameter(suggestionAdapter, "$autoSuggestAdapter");
        Intrinsics.checkNotNullParameter(destinationInfoFragment, "this$0");
        List suggestions = suggestionAdapter.suggestions;
        // A null list fails the instanceof test and stays null, so no lookup runs and no tag can
        // be filled.
        if (!(suggestions instanceof List)) {
            suggestions = null;
        }
        CryptocurrencyAddress cryptocurrencyAddress = null;
        if (suggestions != null) {
            // Last saved address matching the picked suggestion
            ListIterator listIterator = suggestions.listIterator(suggestions.size());
            // Walks from the end, so among entries with equal addresses the last one wins. Each
            // element must be a CryptocurrencyAddress or the cast throws. If nothing matches,
            // candidate ends as null.
            while (true) {
                if (listIterator.hasPrevious()) {
                    candidate = listIterator.previous();
                    if (Intrinsics.areEqual(((CryptocurrencyAddress) candidate).getAddress(), suggestionAdapter.getVisibleItem(position))) {
                        break;
                    }
                } else {
                    candidate = null;
                    break;
                }
            }
            cryptocurrencyAddress = (CryptocurrencyAddress) candidate;
        }
        View rootView = destinationInfoFragment.getView();
        // The address text is written even when no saved address matched, so a suggestion still
        // fills the field.
        MaterialAutoCompleteTextView materialAutoCompleteTextView = rootView == null ? null : (MaterialAutoCompleteTextView) rootView.findViewById(R.id.address_autocomplete);
        if (materialAutoCompleteTextView != null) {
            materialAutoCompleteTextView.setText(suggestionAdapter.getVisibleItem(position));
        }
        String tag = cryptocurrencyAddress == null ? null : cryptocurrencyAddress.getTag();
        boolean supportsTag = false;
        // The tag is written only for a matching address with a non-null tag, on a network whose
        // getSupportTaggedTransaction is true. Otherwise the tag input keeps whatever it held.
        if (tag != null) {
            CryptocurrencyNetwork network = destinationInfoFragment.getViewModel().selectedNetwork.getValue();
            if (network != null && network.getSupportTaggedTransaction()) {
                supportsTag = true;
            }
            if (supportsTag) {
                View tagRootView = destinationInfoFragment.getView();
                TextView textView = null;
                TextInputLayout textInputLayout = tagRootView == null ? null : (io.nordadex.stadroid.ui.widget.TextInputLayout) tagRootView.findViewById(R.id.tag_input);
                if (textInputLayout != null) {
                    textView = textInputLayout.getEditText();
                }
                if (textView != null) {
                    textView.setText(tag);
                }
            }
        }
    }
}
