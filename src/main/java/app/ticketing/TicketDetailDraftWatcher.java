/*
 * Text watcher that copies the message input into the detail view model's draft. Only
 * afterTextChanged acts, once per edit.
 */
package app.ticketing;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;

/**
 * Mirrors every change of the message input into the view model's draft.
 */
public final class TicketDetailDraftWatcher implements TextWatcher {
    public final TicketDetailFragment fragment;

    public TicketDetailDraftWatcher(TicketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override public void afterTextChanged(Editable s) {
        // Each edit overwrites the draft with the full current text, not only the changed part.
        fragment.getViewModel().draft.setValue(String.valueOf(s));
    }
}
