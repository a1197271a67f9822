/*
 * Shows or hides a password input's rules panel when the field gains or loses focus. It reads the
 * inner text field and the rules layout through the input's cached view lookup. Any failure along
 * the way is logged instead of thrown, and the panel's visibility is then left unchanged.
 */
package app.widget;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.PasswordInputEditText;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final PasswordInputEditText passwordInput;

    public PasswordFocusListener(PasswordInputEditText passwordInputEditText) {
        this.passwordInput = passwordInputEditText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        PasswordInputEditText passwordInputEditText = this.passwordInput;
        int flags = PasswordInputEditText.NO_FLAGS;
        Intrinsics.checkNotNullParameter(passwordInputEditText, "this$0");
        try {
            // The rules are shown only while the field has focus and already holds text.
            boolean showRules = false;
            if (hasFocus) {
                // If the layout has no inner edit text, it counts as empty and the rules stay
                // hidden.
                EditText editText = ((TextInputLayout) passwordInputEditText.findCachedView(R.id.input_password)).getEditText();
                CharSequence text = editText != null ? editText.getText() : null;
                if (text != null && text.length() != 0) {
                    showRules = true;
                }
            }
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) passwordInputEditText.findCachedView(R.id.layout_password_rules);
            // If the rules layout is missing, this throws, and control passes to the catch below.
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "layout_password_rules");
            // Hidden rules are GONE, so they take up no space.
            linearLayoutCompat.setVisibility(showRules ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Catching every exception stops a bad cast or a missing view from crashing the focus
            // change.
            Timber.e("SentryLog: PasswordInputEditText.setPasswordRulesLayoutVisibility", e);
        }
    }
}
