/*
 * Keeps an editable text at most maxLines lines long by cutting lines off the end after each edit.
 */
package app.banking.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

public final class LineLimitWatcher implements TextWatcher {
    private final int maxLines;

    public LineLimitWatcher(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trims the text back once it has more than maxLines lines
        if (editable != null && StringsKt.lines(editable).size() > this.maxLines) {
            // Deletes from the last newline to the end, which drops one line per pass; the delete
            // re-runs afterTextChanged until the count fits, e.g. maxLines 2 turns "a\nb\nc" into
            // "a\nb".
            editable.delete(StringsKt.lastIndexOf(editable, "\n", kotlin.text.StringsKt.getLastIndex(editable), false), editable.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
