/*
 * Copies the text of a new-ticket input field into the view model's title value: after each edit
 * it stores the whole current text, and the before-change and on-change hooks do nothing.
 */
package app.ticketing;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment;

public final class NewTicketTitleWatcher implements TextWatcher {
    public final NewTicketFragment fragment;

    public NewTicketTitleWatcher(NewTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        int unsetId = NewTicketFragment.UNSET_ID;
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        this.fragment.getViewModel().title.setValue(String.valueOf(s));
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
