/*
 * Text watcher for the email field of the Google registration form. After each edit it sets
 * isEmailEntered on the fragment's view model to true for any non-empty text and to false for null
 * or empty text. It also clears the input layout's error when that layout is found.
 */
package app.authentication.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class GoogleEmailTextWatcher implements TextWatcher {
   public final RegisterWithGoogleFragment fragment;
   public final View view;

   public GoogleEmailTextWatcher(RegisterWithGoogleFragment fragment, View view) {
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      this.fragment.getViewModel().isEmailEntered.setValue(!(editable == null || editable.length() == 0));
      TextInputLayout layout = (TextInputLayout)this.view.findViewById(R.id.input_email_phone);
      if(layout != null) {
         layout.setError(null);
      }
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
