/*
 * After each edit of the address name field, writes whether the text is non-empty into the view
 * model's isDeletingLiveData.
 */
package addressbook;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment;

public final class AddressNameWatcher implements TextWatcher {
   public final AddCryptocurrencyAddressFragment fragment;

   public AddressNameWatcher(AddCryptocurrencyAddressFragment $receiver) {
      this.fragment = $receiver;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      // A null Editable posts null rather than false. For example, "a" posts true and an empty
      // field posts false.
      this.fragment.getViewModel().isDeletingLiveData().setValue(s != null ? Boolean.valueOf(s.length() > 0) : null);
   }
}
