package app.ui4;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.exbito.app.R;

/**
 * This transformation is used to hide balances. It replaces the balances with the
 * hide-balance replacement string.
 */
public final class HideBalanceTransformation extends PasswordTransformationMethod {
    @Override
    public java.lang.CharSequence getTransformation(java.lang.CharSequence source, View view) {
        String string = view.getContext().getString(R.string.hide_balance_replacement);
        return string;
    }
}
