/*
 * Text watcher for the email sheet that rechecks after every edit and enables the send-code button
 * only while the typed text passes ChartDateFormatter.isValidEmail. The other two callbacks do
 * nothing.
 */
package app.profile.coroutines;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;

import format.ChartDateFormatter;

public final class EmailValidationWatcher implements TextWatcher {
    public final SubmitEmailBottomSheetFragment this$0;

    /**
     * A null Editable is turned into the text "null" by String.valueOf before validation.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        ((MaterialButton) this.this$0.findViewCached(com.exbito.app.R.id.sendCode)).setEnabled(ChartDateFormatter.isValidEmail(String.valueOf(editable)));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public EmailValidationWatcher(SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment) {
        this.this$0 = submitEmailBottomSheetFragment;
    }
}
