/*
 * Supplies the charity screen's options menu. The menu is inflated only when isVerified accepts
 * the fragment's user repository, so unverified users see no items. Selecting the history item
 * navigates from the charity fragment to the charity history fragment.
 */
package app.charity;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.exbito.app.R;

import io.nordadex.stadroid.more.charity.presentation.CharityFragment;

public final class CharityMenuProvider implements MenuProvider {

    public final CharityFragment fragment;

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_charity_history) {
            // ActionOnlyNavDirections carries only the action id and no arguments.
            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_charityFragment_to_charityHistoryFragment);
            NavHostFragment.findNavController(this.fragment).navigate(directions);
            // true marks the item as handled; any other item returns false so the host or other
            // providers may handle it.
            return true;
        }
        return false;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        CharityFragment fragment = this.fragment;
        boolean authentication = io.nordadex.stadroid.profile.banking.presentation.AddBankCardSupportKt.isVerified(fragment.getViewModel().getUserRepository());
        if (authentication) {
            menuInflater.inflate(R.menu.charity_menu, menu);
        }
    }

    @Override
    public void onMenuClosed(Menu menu) {
    }

    @Override
    public void onPrepareMenu(Menu menu) {
    }

    public CharityMenuProvider(CharityFragment fragment) {
        this.fragment = fragment;
    }

}
