/*
 * Text watcher for the email sheet that rechecks after every edit and enables the accept button
 * only while the code field holds exactly six characters.
 */
package app.profile.coroutines;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;

public final class OtpLengthWatcher implements TextWatcher {
    public final SubmitEmailBottomSheetFragment this$0;

    @Override
    public final void afterTextChanged(Editable editable) {
        MaterialButton materialButton = (MaterialButton) this.this$0.findViewCached(com.exbito.app.R.id.acceptButton);
        boolean enabled = false;
        // Only the length is tested, not the content. Five or seven characters disable the button,
        // six of any kind enable it, and a null Editable disables it.
        if (editable != null && editable.length() == 6) {
            enabled = true;
        }
        materialButton.setEnabled(enabled);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public OtpLengthWatcher(SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment) {
        this.this$0 = submitEmailBottomSheetFragment;
    }
}
