/*
 * After each edit of a new-ticket input field, sets the view model's isContentValid value to
 * whether the text is non-empty; the other two hooks do nothing.
 */
package app.ticketing;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment;

public final class NewTicketValidityWatcher implements TextWatcher {
    public final NewTicketFragment fragment;

    public NewTicketValidityWatcher(NewTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int unsetId = NewTicketFragment.UNSET_ID;
        // Only the length is checked, so whitespace counts: " " gives true, while null or "" gives
        // false.
        this.fragment.getViewModel().isContentValid.setValue(Boolean.valueOf(!(editable == null || editable.length() == 0)));
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
