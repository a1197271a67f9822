/*
 * Back-press handler for the address book screen. If the search section is visible, back closes
 * the search by clicking its dismiss view. Otherwise it navigates up with the fragment's nav
 * controller.
 */
package addressbook;

import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import app.util.FragmentExtensions;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment;

public final class SearchBackCallback extends OnBackPressedCallback {
   public final View $rootView;
   public final MyAddressBookFragment fragment;

   public SearchBackCallback(View rootView, MyAddressBookFragment fragment) {
      // Passing true enables the callback from the start, so it catches back presses as soon as it
      // is registered.
      super(true);
      this.$rootView = rootView;
      this.fragment = fragment;
   }

   @Override
   public final void handleOnBackPressed() {
      View searchSection = this.$rootView.findViewById(R.id.search_section);
      boolean searchVisible;
      // A missing search_section view counts as not visible, so back then navigates up.
      if (searchSection != null && searchSection.getVisibility() == View.VISIBLE) {
         searchVisible = true;
      } else {
         searchVisible = false;
      }

      if (searchVisible) {
         ((TextView)this.$rootView.findViewById(R.id.dismiss_search)).performClick();
      } else {
         FragmentExtensions.findNavController(this.fragment).navigateUp();
      }

   }
}
