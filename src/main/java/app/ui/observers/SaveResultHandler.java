/*
 * A single-argument function object receives a Boolean save outcome and shows a success or failure
 * snackbar anchored on the held view.
 */
package app.ui.observers;

import android.view.View;

import com.exbito.app.R;

import app.widget.SnackbarHelper;
import io.nordadex.stadroid.authentication.login.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows whether saving succeeded.
 */
public final class SaveResultHandler extends Lambda implements Function1 {
    public final LoginFragment fragment;
    public final View view;

    @Override
    public final Object invoke(Object obj) {
        // Unboxing a null argument throws NullPointerException, so the caller must pass true or
        // false.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // An outcome that arrives while the fragment is not added is dropped without any message.
        if (this.fragment.isAdded()) {
            if (booleanValue) {
                SnackbarHelper.showSuccess(this.view, R.string.saved_successfully);
            } else {
                SnackbarHelper.showError(this.view, R.string.failed_to_save);
            }
        }
        return Unit.INSTANCE;
    }

    public SaveResultHandler(LoginFragment loginFragment, View view) {
        super(1);
        this.fragment = loginFragment;
        this.view = view;
    }
}
