/*
 * Text watcher for the register form's email or phone field. After each edit it sets the view
 * model's isEmailVerified flag to whether the text is non-empty, and clears any error on the input
 * layout.
 */
package app.authentication.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class EmailTextWatcher implements TextWatcher {
   public final RegisterFragment fragment;
   public final View view;

   public EmailTextWatcher(RegisterFragment fragment, View view) {
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // A null or empty Editable gives false; a single typed character already gives true.
      this.fragment.getRegisterViewModel().isEmailVerified.setValue(!(editable == null || editable.length() == 0));
      TextInputLayout layout = (TextInputLayout)this.view.findViewById(R.id.input_email_phone);
      // findViewById returns null when the layout is not in this view, so the error is cleared
      // only when the layout exists.
      if(layout != null) {
         layout.setError(null);
      }

      if(editable != null) {
         editable.toString();
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
