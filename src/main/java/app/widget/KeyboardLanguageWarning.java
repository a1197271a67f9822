package app.widget;

import android.view.View;

import aw.k_2;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.PasswordInputEditText;

import nv.m_2;

import zv.a_2;

/**
 * Shows the switch-to-English-keyboard message through SnackbarHelper, using the password field as
 * the view.
 */
public final class KeyboardLanguageWarning extends k_2 implements a_2 {
    public final PasswordInputEditText passwordInput;

    public KeyboardLanguageWarning(PasswordInputEditText passwordInputEditText) {
        super(0);
        this.passwordInput = passwordInputEditText;
    }

    @Override
    public final Object invoke() {
        View view = this.passwordInput;
        SnackbarHelper.showSnackbar(view, view.getContext().getString(R.string.error_change_keyboard_to_en));
        return m_2.a;
    }
}
