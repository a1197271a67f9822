/*
 * Removes the error on the address input layout when the watched text is emptied. Non-empty text
 * leaves the error as it is.
 */
package addressbook;

import android.text.Editable;
import android.text.TextWatcher;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class ClearAddressErrorWatcherAlt implements TextWatcher {
   public final AddCryptocurrencyAddressFragment fragment;

   public ClearAddressErrorWatcherAlt(AddCryptocurrencyAddressFragment $receiver) {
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
      // The layout is fetched with getCachedView on every empty edit and used without a null
      // check, so that view must exist.
      if (text == null || text.length() == 0) {
         TextInputLayout addressInput = (TextInputLayout)this.fragment.getCachedView(R.id.input_address);
         addressInput.setError((CharSequence)null);
      }

   }
}
