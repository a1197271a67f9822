/*
 * Text watcher for the password field of the Google registration form. After each edit it sets
 * isPasswordEntered to true for non-empty text and to false for null or empty text. It then clears
 * the error on the password input layout, which it reaches through findCachedView on the
 * et_password field. Both views must exist in this view, since they are used without a null check.
 */
package app.authentication.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment;
import io.nordadex.stadroid.ui.widget.PasswordInputEditText;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class PasswordTextWatcher implements TextWatcher {
   public final RegisterWithGoogleFragment fragment;
   public final View view;

   public PasswordTextWatcher(RegisterWithGoogleFragment fragment, View view) {
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      this.fragment.getViewModel().isPasswordEntered.setValue(!(editable == null || editable.length() == 0));
      ((TextInputLayout)((PasswordInputEditText)this.view.findViewById(R.id.et_password)).findCachedView(R.id.input_password)).setError(null);
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
