/*
 * A no-argument callback that shows the keyboard-change error string in a snackbar on a password
 * input.
 */
package app.widget;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.PasswordInputEditText;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class KeyboardLanguageWarning extends Lambda implements Function0 {
    public final PasswordInputEditText passwordInput;

    public KeyboardLanguageWarning(PasswordInputEditText passwordInputEditText) {
        super(0);
        this.passwordInput = passwordInputEditText;
    }

    @Override
    public final Object invoke() {
        // The input itself is the snackbar's anchor view and also supplies the context used to
        // resolve the message.
        View view = this.passwordInput;
        SnackbarHelper.showSnackbar(view, view.getContext().getString(R.string.error_change_keyboard_to_en));
        return Unit.INSTANCE;
    }
}
