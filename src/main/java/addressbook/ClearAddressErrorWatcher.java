/*
 * Clears the error shown on the address input once the watched text becomes empty. Any error stays
 * while text remains.
 */
package addressbook;

import android.text.Editable;
import android.text.TextWatcher;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class ClearAddressErrorWatcher implements TextWatcher {
   public final AddCryptocurrencyAddressFragment fragment;

   public ClearAddressErrorWatcher(AddCryptocurrencyAddressFragment $receiver) {
      this.fragment = $receiver;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public void afterTextChanged(Editable text) {
      // Null and zero length both count as empty, and setError(null) removes the message. Typing
      // "abc" changes nothing.
      if (text == null || text.length() == 0) {
         TextInputLayout addressInput = (TextInputLayout)this.fragment.getCachedView(R.id.input_address);
         addressInput.setError((CharSequence)null);
      }

   }
}
