/*
 * Callback contract that hands a MyAddressBookFragment to the implementer through
 * onFragmentAttached.
 */
package addressbook;

import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment;

public interface FragmentCallback {
   void onFragmentAttached(MyAddressBookFragment fragment);
}
