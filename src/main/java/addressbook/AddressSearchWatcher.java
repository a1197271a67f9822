/*
 * Sends each edit of the search box to the fragment's filterAddresses, so the address list is
 * filtered again on every change.
 */
package addressbook;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment;

public final class AddressSearchWatcher implements TextWatcher {
   public final MyAddressBookFragment fragment;

   public AddressSearchWatcher(MyAddressBookFragment $receiver) {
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
      // String.valueOf gives the fragment the current text as a plain String.
      this.fragment.filterAddresses(String.valueOf(text));
   }
}
