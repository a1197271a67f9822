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

/**
 * When a suggested address is picked, fills the address field. If the matching saved entry has a
 * tag and the network supports tagged transactions, it also fills the tag field.
 */
public final class AddressSuggestionClickListener implements AdapterView.OnItemClickListener {
    public final SuggestionAdapter $autoSuggestAdapter;
    public final DestinationInfoFragment $destinationFragment;

    public AddressSuggestionClickListener(SuggestionAdapter suggestionAdapter, DestinationInfoFragment destinationInfoFragment) {
        this.$autoSuggestAdapter = suggestionAdapter;
        this.$destinationFragment = destinationInfoFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Object obj;
        SuggestionAdapter suggestionAdapter = this.$autoSuggestAdapter;
        DestinationInfoFragment destinationInfoFragment = this.$destinationFragment;
        Intrinsics.checkNotNullParameter(suggestionAdapter, "$autoSuggestAdapter");
        Intrinsics.checkNotNullParameter(destinationInfoFragment, "this$0");
        // If the suggestions are not a list, no saved entry is matched, but the address text is
        // still set.
        List list = suggestionAdapter.suggestions;
        if (!(list instanceof List)) {
            list = null;
        }
        CryptocurrencyAddress cryptocurrencyAddress = null;
        if (list != null) {
            // Last saved address matching the picked suggestion
            ListIterator listIterator = list.listIterator(list.size());
            // The search runs from the end, so with duplicate addresses the last saved entry and
            // its tag win.
            while (true) {
                if (listIterator.hasPrevious()) {
                    obj = listIterator.previous();
                    // Entries are matched on the visible text at position i, not on an index into
                    // suggestions.
                    if (Intrinsics.areEqual(((CryptocurrencyAddress) obj).getAddress(), suggestionAdapter.getVisibleItem(i))) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            cryptocurrencyAddress = (CryptocurrencyAddress) obj;
        }
        View view2 = destinationInfoFragment.getView();
        MaterialAutoCompleteTextView materialAutoCompleteTextView = view2 == null ? null : (MaterialAutoCompleteTextView) view2.findViewById(R.id.address_autocomplete);
        if (materialAutoCompleteTextView != null) {
            materialAutoCompleteTextView.setText(suggestionAdapter.getVisibleItem(i));
        }
        // With no match or no tag, the tag field is left as it was, not cleared.
        String tag = cryptocurrencyAddress == null ? null : cryptocurrencyAddress.getTag();
        boolean z = false;
        if (tag != null) {
            CryptocurrencyNetwork value = destinationInfoFragment.getViewModel().selectedNetwork.getValue();
            if (value != null && value.getSupportTaggedTransaction()) {
                z = true;
            }
            if (z) {
                View view3 = destinationInfoFragment.getView();
                TextView textView = null;
                TextInputLayout textInputLayout = view3 == null ? null : (io.nordadex.stadroid.ui.widget.TextInputLayout) view3.findViewById(R.id.tag_input);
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
