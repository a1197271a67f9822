/*
 * After each edit of a new-ticket input field, sets the view model's isSubmitting value to whether
 * the text holds any non-whitespace character; the other two hooks do nothing.
 */
package app.ticketing;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment;

import kotlin.text.StringsKt;

public final class NewTicketFilterWatcher implements TextWatcher {
    public final NewTicketFragment fragment;

    public NewTicketFilterWatcher(NewTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int unsetId = NewTicketFragment.UNSET_ID;
        // Null or blank text gives false: "  " gives false, while " a" gives true.
        this.fragment.getViewModel().isSubmitting.setValue(Boolean.valueOf(!(editable == null || StringsKt.isBlank(editable))));
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
